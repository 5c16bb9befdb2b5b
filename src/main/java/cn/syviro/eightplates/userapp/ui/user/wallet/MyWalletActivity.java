/*
 * Shows the wallet balance and the consume bill list beneath it. The assets presenter fetches the
 * balance on creation and reports back through initAssetsMoney, and the bill fragment replaces the
 * contents of frame_content at the same time. An AssetEvent on the RxBus, handled on the main
 * thread, reloads both the bill list and the balance. The subscription is made on the first
 * onStart and released in onDestroy, which clears everything RxBus holds for this activity.
 */
package cn.syviro.eightplates.userapp.ui.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.AssetEvent;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.AssetsContract;
import cn.syviro.eightplates.userapp.mvp.presenter.AssetsPresenter;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MyWalletActivity extends BaseActivity implements AssetsContract.View {

    @BindView(R.id.frame_content)
    FrameLayout mFrameLayout;

    @BindView(R.id.text_balance_money)
    TextView mBalanceText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private ConsumeBillFragment consumeBillFragment;
    private AssetsContract.Presenter mPresenter;
    private Subscription mAssetSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);

        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered on the first onStart and only removed in onDestroy, so later starts reuse it.
        if (mAssetSubscription == null) {
            registerAssetEvent();
        }
    }

    private void initView() {
        mToolbar.setNavigationOnClickListener(view -> finish());

        //初始化资产界面presenter
        mPresenter = new AssetsPresenter(this);
        // First balance load. Later loads come only from AssetEvent.
        mPresenter.getAssetsInfo();

        //账单界面
        consumeBillFragment = new ConsumeBillFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_content, consumeBillFragment);
        fragmentTransaction.commit();
        // Runs the replace right away instead of on a later main-loop pass.
        fragmentManager.executePendingTransactions();


    }

    private void registerAssetEvent(){
        Subscription msgSubscription = RxBus.getDefault().toObserverable(AssetEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The list reloads from page 1, as pull-to-refresh would, before the balance
                    // is fetched again.
                    consumeBillFragment.onRefresh();
                    mPresenter.getAssetsInfo();
                });

        mAssetSubscription = msgSubscription;
        // Registering under this activity lets onDestroy drop it with a single unSubscribe(this)
        // call.
        RxBus.getDefault().addSubscription(this, msgSubscription);
    }



    @Override
    public void initAssetsMoney(double totalMoney, int currency) {
        // Prefixes the yen sign to the amount as formatted by OrderBean.getMoneyNot.
        mBalanceText.setText("¥"+ OrderBean.getMoneyNot(totalMoney));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every subscription RxBus keeps for this activity, including the asset one.
        RxBus.getDefault().unSubscribe(this);
    }

    @OnClick(R.id.btn_top_up)
    public void onTopUpClick(){
        TopUpActivity.newInstance(getContext());
    }

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }


    /**
     * Part of AssetsContract.View. This screen ignores promotion pages.
     */
    @Override
    public void initPromotePageData(List<PromoteBillBean> pageData) {

    }

    /**
     * Part of AssetsContract.View. Income totals are not shown on this screen.
     */
    @Override
    public void setTotalIncome(String day, String week, String month) {

    }
}

/*
 * Shows a refreshable list of extension entries loaded through EarningDetailPresenter. onCreate
 * binds the views, creates the presenter and adapter in initView, then calls setRefresh, which
 * requests the list. The presenter answers through initExtentionList, which replaces the adapter
 * rows and stops the spinner. Pull-to-refresh repeats the same request. An AssetEvent subscription
 * is registered on each onStart and released through RxBus in onDestroy.
 */
package cn.syviro.eightplates.userapp.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.library.widget.AppToolber;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.AssetEvent;
import cn.syviro.eightplates.userapp.model.user.promotion.EarningBillBean;
import cn.syviro.eightplates.userapp.mvp.contract.EarningDetailContract;
import cn.syviro.eightplates.userapp.mvp.presenter.EarningDetailPresenter;
import cn.syviro.eightplates.userapp.ui.extension.bean.InviteBeanList;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ExtensionListActivity extends BaseActivity implements EarningDetailContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.setOnRefreshListener)
    SwipeRefreshLayout setOnRefreshListener;
    @BindView(R.id.toolber)
    AppToolber toolber;
    private EarningDetailPresenter mPresenter;
    private ExtensionListAdapter extensionListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extension_list_activity);
        ButterKnife.bind(this);
        // initView has to come first, because setRefresh calls the presenter created there.
        initView();
        setRefresh();
    }
    @Override
    protected void onStart() {
        super.onStart();
        registerAssetEvent();
    }

    /**
     * The adapter starts empty and is filled only when initExtentionList delivers data.
     */
    private void initView() {
        mPresenter = new EarningDetailPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        extensionListAdapter = new ExtensionListAdapter(this,new ArrayList<>());
        recyclerView.setAdapter(extensionListAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Only the right-hand view reacts visibly, by showing a toast; a title click keeps the
        // base behavior.
        toolber.setListener(new AppToolber.Listener(){
            @Override
            public void onClickTitle() {
                super.onClickTitle();

            }

            @Override
            public void onClickRightView1(View v) {
                super.onClickRightView1(v);
                ToastUtils.showToast("点击了右边");
            }
        });

    }
    private void registerAssetEvent() {
        Subscription subscription = RxBus.getDefault()
                .toObserverable(AssetEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                });
        // Keyed by this activity, so the unSubscribe(this) call in onDestroy releases it.
        RxBus.getDefault().addSubscription(this, subscription);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }
    /**
     * Takes no extras; the screen loads its whole list from the presenter.
     */
    public static void newInstance(Context context){
        Intent intent = new Intent(context,ExtensionListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The earnings, promotion, total-income and enterprise callbacks of EarningDetailContract.View
     * leave this screen unchanged; initExtentionList is the callback that updates it.
     */
    @Override
    public void initPageData(List<EarningBillBean> dataList) {

    }

    @Override
    public void setMoreData(List<EarningBillBean> dataList) {

    }
    @Override
    public void initPromotePageData(List<PromoteBillBean> promoteBillBeans) {

    }

    @Override
    public void setMorePromoteData(List<PromoteBillBean> promoteBillBeans) {

    }

    @Override
    public void setTotalIncome(String totalIncome) {

    }

    @Override
    public void initExtentionList(List<ExtentionList.DataBean> extentionList) {
        // Replaces the rows rather than appending, so each refresh shows only the latest response.
        extensionListAdapter.setNewData(extentionList);
        closeRefresh();
    }

    @Override
    public void EnterPriseListSuccess(List<InviteBeanList.DataBean> dataBeans) {

    }

    @Override
    public void EnterPriseInviteAddSuccess(BaseResp baseResp) {

    }

    @Override
    public void EnterPriseInviteDelSuccess(BaseResp baseResp) {

    }

    /**
     * Pull-to-refresh runs the same load as the first display.
     */
    @Override
    public void onRefresh() {
        setRefresh();
    }
    private void setRefresh(){
        // Setting the listener again on each refresh replaces the previous one, so this activity
        // stays the only listener.
        setOnRefreshListener.setOnRefreshListener(this);
        // The spinner appears 500 ms after the request starts, and closeRefresh hides it 500 ms
        // after the response. A reply at 200 ms therefore shows the spinner at 500 ms and hides it
        // at 700 ms.
        setOnRefreshListener.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOnRefreshListener.setRefreshing(true);
            }
        },500);
        mPresenter.getExtensionList();
    }
    private void closeRefresh() {
        setOnRefreshListener.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOnRefreshListener.setRefreshing(false);
            }
        }, 500);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExtentionList.DataBean dataBean = (ExtentionList.DataBean) adapter.getData().get(position);
        dataBean.getId();
    }

}

/*
 * Shows a pull-to-refresh list of ExtentionList records, fetched through
 * CommunityHeadDiscountRecordPresenter and shown by a WithdrawalListAdapter. onCreate binds the
 * views, builds the presenter and the list, and then calls setRefresh. setRefresh schedules the
 * spinner to appear after half a second and asks the presenter for data. The presenter answers
 * through initExtentionList, which replaces the adapter's data and hides the spinner half a second
 * later. Pulling down runs the same setRefresh path. An AssetEvent subscription is added to RxBus
 * in onStart, and this activity's subscriptions are removed in onDestroy.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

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

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.library.widget.AppToolber;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.AssetEvent;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.ludish.pst.CommunityHeadDiscountRecordContract;
import cn.syviro.eightplates.userapp.ui.ludish.pst.CommunityHeadDiscountRecordPresenter;
import cn.syviro.eightplates.userapp.ui.user.partner.CashWithdrawalBankActivity;
import cn.syviro.eightplates.userapp.ui.user.partner.adapter.WithdrawalListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the presenter's view, the swipe layout's refresh listener and an adapter child-click
 * listener.
 */
public class CommunityHeadDiscountRecordListActivity extends BaseActivity implements CommunityHeadDiscountRecordContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.toolber)
    AppToolber toolber;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.setOnRefreshListener)
    SwipeRefreshLayout setOnRefreshListener;
    private WithdrawalListAdapter withdrawalListAdapter;
    /**
     * Created in initView; every data request goes through it.
     */
    private CommunityHeadDiscountRecordPresenter mPresenter;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, CommunityHeadDiscountRecordListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_withdrawal_list_activity);
        ButterKnife.bind(this);
        // initView must run before setRefresh, because setRefresh calls mPresenter, which initView
        // creates.
        initView();
        setRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to this screen adds another subscription under
        // this activity.
        registerAssetEvent();
    }

    private void initView() {
        mPresenter = new CommunityHeadDiscountRecordPresenter(this);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts empty; rows appear only when initExtentionList delivers data.
        withdrawalListAdapter = new WithdrawalListAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(withdrawalListAdapter);
        // Puts a 10 dp gap between items, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(10, this)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        toolber.setListener(new AppToolber.Listener() {
            @Override
            public void onClickTitle() {
                super.onClickTitle();
            }

            @Override
            public void onClickRightView1(View view) {
                super.onClickRightView1(view);
                // Tapping the toolbar's first right-side view opens CashWithdrawalBankActivity.
                CashWithdrawalBankActivity.newInstance(CommunityHeadDiscountRecordListActivity.this);
            }
        });

    }

    /**
     * 事件
     */
    private void registerAssetEvent() {
        Subscription subscribe = RxBus.getDefault().toObserverable(AssetEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AssetEvent>() {
                    @Override
                    public void call(AssetEvent assetEvent) {

                    }
                });
        // Keyed by this activity so the unSubscribe call in onDestroy can release it.
        RxBus.getDefault().addSubscription(this, subscribe);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }

    @Override
    public void initExtentionList(List<ExtentionList.DataBean> list) {
        // Replaces the whole list rather than appending, so each refresh shows only the latest
        // result.
        withdrawalListAdapter.setNewData(list);
        // Every delivered list stops the spinner that setRefresh started.
        closeRefresh();
    }

    @Override
    public void onRefresh() {
        // Triggered by the user's pull gesture; it reuses the same load path as the first screen
        // opening.
        setRefresh();
    }

    /**
     * 刷新
     * 开始刷新
     */
    private void setRefresh() {
        // Assigned on every refresh; each call sets this activity again as the only listener.
        setOnRefreshListener.setOnRefreshListener(this);
        // The spinner shows 500 ms after the request below is sent. Both posts use the same delay
        // and run in order. If setRefresh runs at time 0 and the reply arrives at 200 ms, the show
        // runs at 500 ms and the hide at 700 ms, so the spinner does not stay on.
        setOnRefreshListener.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOnRefreshListener.setRefreshing(true);
            }
        }, 500);
        // Starts the load; the result comes back asynchronously through initExtentionList.
        mPresenter.getExtensionList();
    }

    /**
     * 刷新
     * 停止刷新
     */
    private void closeRefresh() {
        // Delayed by the same 500 ms so this hide cannot run before the show posted by setRefresh.
        setOnRefreshListener.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOnRefreshListener.setRefreshing(false);
            }
        }, 500);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data list, and each item is cast to
        // ExtentionList.DataBean.
        ExtentionList.DataBean dataBean = (ExtentionList.DataBean) adapter.getData().get(position);
        dataBean.getId();
    }
}

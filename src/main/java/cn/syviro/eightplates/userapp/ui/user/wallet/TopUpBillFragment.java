/*
 * Paged list of top-up bill records, driven by BillRecorderPresenter through the InitPageContract
 * view callbacks. Refresh reloads page one and replaces the list; load-more increments mPage and
 * appends. A bus subscription to AssetEvent makes the presenter restart whenever assets change.
 * The presenter and the bus subscriptions are released in onDestroy.
 */
package cn.syviro.eightplates.userapp.ui.user.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syviro.eightplates.library.ui.SwipeRefreshFragment;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.AssetEvent;
import cn.syviro.eightplates.userapp.model.user.walllet.BillBean;
import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.mvp.presenter.BillRecorderPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.viewholder.TopUpViewHolder;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 充值账单
 */

public class TopUpBillFragment extends SwipeRefreshFragment implements InitPageContract.View {
    /**
     * Both codes are passed to the presenter's bindData to select top-up bills in yuan.
     */
    private static final String BILL_TOP_UP = "1";
    private static final String CURRENCY_YUAN = "1";
    private EfficientRecyclerAdapter<BillBean> mAdapter;
    private InitPageContract.Presenter mPresenter;
    /**
     * The last requested page; it starts at 1 on refresh and increases by one per load-more.
     */
    private int mPage;
    /**
     * Kept so onStart can tell whether a live subscription already exists.
     */
    private Subscription mAssetSubscription;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in initView, so refresh callbacks assume onActivityCreated has
        // already run.
        mPresenter = new BillRecorderPresenter(this);
        mPresenter.bindData(BILL_TOP_UP, CURRENCY_YUAN);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The adapter starts with an empty list; rows are filled only by the presenter callbacks.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_topup_bill,
                TopUpViewHolder.class, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A subscription is registered on the first onStart and removed only in onDestroy.
        if (mAssetSubscription == null || mAssetSubscription.isUnsubscribed()) {
            registerAssetEvent();
        }
    }

    @Override
    public void onRefresh() {
        // Resets the page counter so the next load-more asks for page 2; getPageList itself takes
        // no page number.
        mPage = 1;
        mPresenter.getPageList();
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initPageData(List data) {
        finishRefresh();
        // A null result stops the refresh indicator but keeps the current rows; otherwise the rows
        // are replaced.
        if(data != null) {
            mAdapter.clear();
            mAdapter.addAll(data);
        }
    }

    @Override
    public void setMoreData(List data) {
        finishLoadMore();
        // Null means no further pages, so load-more is disabled.
        if(data == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        } else {
            // A short page is treated as the last one: 7 rows disable load-more and show the
            // toast, but are still appended.
            if(data.size() < 12) {
                mRefreshLayout.setEnableLoadmore(false);
                ToastUtils.showToast(getString(R.string.toast_no_more_data));
            }
            mAdapter.addAll(data);
        }
    }

    /**
     * 监听账户资产变更事件
     */
    private void registerAssetEvent() {
        Subscription subscription = RxBus.getDefault()
                .toObserverable(AssetEvent.class)
                .observeOn(Schedulers.io())
                .subscribe(event -> mPresenter.start());
        mAssetSubscription = subscription;
        // Registered under this fragment so onDestroy can remove it with the fragment's other bus
        // subscriptions.
        RxBus.getDefault().addSubscription(this, subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's own work before the bus subscriptions are dropped.
        mPresenter.unSubscribe();
        // Unregisters every bus subscription keyed to this fragment, including the one added in
        // onStart.
        RxBus.getDefault().unSubscribe(this);
    }
}

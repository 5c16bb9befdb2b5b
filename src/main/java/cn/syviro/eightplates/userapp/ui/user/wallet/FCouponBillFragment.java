/*
 * Shows the food-coupon bill list with paging, filtered by a time chosen in the host activity. The
 * presenter is created, bound with CURRENCY_YUAN and "0" and started inside initView, ahead of the
 * base class's own view setup. Refresh and load-more then drive it the same way as the consume
 * bill list. setSelectTime hands a new time to the presenter and reloads through the base class's
 * initData.
 */
package cn.syviro.eightplates.userapp.ui.user.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syviro.eightplates.library.ui.SwipeRefreshFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.walllet.BillBean;
import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.mvp.presenter.BillRecorderPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.viewholder.ConsumeBillViewHolder;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FCouponBillFragment extends SwipeRefreshFragment implements InitPageContract.View {

    private static final String CURRENCY_YUAN = "2";

    private EfficientRecyclerAdapter<BillBean> mAdapter;

    private int mPage;
    private BillRecorderPresenter mPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Creating the presenter here, rather than in onActivityCreated, means it already exists
        // once initView returns, which setSelectTime and the refresh callbacks rely on.
        mPresenter = new BillRecorderPresenter(this);
        mPresenter.bindData(CURRENCY_YUAN,"0");
        mPresenter.start();

        super.initView(view, savedInstanceState);

        mAdapter = new EfficientRecyclerAdapter<BillBean>(R.layout.item_fcoupon_bill, ConsumeBillViewHolder.class, new ArrayList());
        mAdapter.setOnItemClickListener((adapter, view1, bean, position) -> {
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Callable only after initView has created mPresenter. The host calls it with the string
     * picked in its date popup.
     */
    public void setSelectTime(String date){
        mPresenter.setSelectTime(date);
        initData();
    }


    @Override
    public void onRefresh() {
        mPage = 1;
        mRefreshLayout.setEnableLoadmore(true);
        mPresenter.getPageList();
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initPageData(List pageData) {
        finishRefresh();

        // Unlike the consume bill list, a null page leaves the current rows in place.
        if (pageData != null) {
            mAdapter.clear();
            mAdapter.addAll(pageData);
        }
    }

    @Override
    public void setMoreData(List pageMoreData) {
        finishLoadMore();

        if (pageMoreData == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }

        // Fewer than 12 items ends load-more and shows the toast, but those items are still
        // appended.
        if (pageMoreData.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }

        mAdapter.addAll(pageMoreData);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();

    }


}

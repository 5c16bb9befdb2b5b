/*
 * Shows the wallet's bill list in a vertical list, one page at a time. The presenter is created
 * once the host activity exists and is bound with CURRENCY_YUAN and "0". Pull-to-refresh resets
 * the page counter to 1 and asks for the page list, while load-more bumps the counter and passes
 * it on. Results return through initPageData, which replaces the rows, and setMoreData, which
 * appends rows and turns load-more off when a page runs short.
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

public class ConsumeBillFragment extends SwipeRefreshFragment implements InitPageContract.View {
    private static final String CURRENCY_YUAN = "1";

    private InitPageContract.Presenter mPresenter;
    private EfficientRecyclerAdapter<BillBean> mAdapter;

    /**
     * Last page number requested. Refresh sets it to 1, and each load-more adds one before
     * requesting.
     */
    private int mPage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mPresenter = new BillRecorderPresenter(this);
        mPresenter.bindData(CURRENCY_YUAN,"0");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mAdapter = new EfficientRecyclerAdapter<BillBean>(R.layout.item_consume_bill, ConsumeBillViewHolder.class, new ArrayList());
        mAdapter.setOnItemClickListener((adapter, view1, bean, position) -> {


        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        // Re-enabled here because a short or null page in setMoreData switches it off.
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

        // Clearing happens before the null check, so a null result leaves the list empty.
        mAdapter.clear();
        if (pageData != null) {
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

        // Example: 12 items keep load-more on, while 5 items turn it off and show the toast, yet
        // all 5 are still appended.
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

/*
 * Fragment version of the refresh list screen, without a toolbar: it inflates a fixed layout with
 * a pull-to-refresh wrapper, a RecyclerView and an empty-state panel. onViewCreated finds the
 * views and calls initView, which sets up the list, header, footer and refresh listener. initView
 * then starts a refresh that reaches the subclass's onRefresh. Subclasses end each load with
 * finishRefresh or finishLoadMore and choose between setEmptyDataImg and setContentLayout.
 */
package cn.syviro.eightplates.library.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.syviro.eightplates.library.R;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public abstract class SwipeRefreshFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_refresh_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.twinkling_refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mEmptyLayout = view.findViewById(R.id.fragment_no_data_layout);
        emptyImageView = view.findViewById(R.id.load_no_data_img);
        emptyTextView = view.findViewById(R.id.load_no_data_text);
        emptyUIView=view.findViewById(R.id.load_no_data_view);
        // The views are found before initView, since it uses them at once.
        initView(view, savedInstanceState);
    }

    public void initView(View view, Bundle savedInstanceState) {
        // Binds the annotated fields of this fragment from the given view.
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ProgressLayout headerView = new ProgressLayout(getContext());
        mRefreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(getContext());
        mRefreshLayout.setBottomView(loadingView);

        mRefreshLayout.setOverScrollRefreshShow(false);
        mRefreshLayout.setOverScrollBottomShow(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                SwipeRefreshFragment.this.onLoadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Each refresh re-enables load-more, which setEmptyDataImg turns off.
                mRefreshLayout.setEnableLoadmore(true);
                SwipeRefreshFragment.this.onRefresh();
            }
        });

        initData();
    }

    protected void initData() {
        // This triggers the listener's onRefresh, so the first load starts as soon as the view
        // exists; override it to prevent that.
        mRefreshLayout.startRefresh();
    }

    protected void onLoadMore() {

    }

    public abstract void onRefresh();

    protected void setEmptyDataImg(int res, int emptytext) {
        emptyImageView.setImageResource(res);
        emptyTextView.setText(getText(emptytext));
        mEmptyLayout.setVisibility(View.VISIBLE);
        // Load-more stays off until setContentLayout or the next refresh.
        mRefreshLayout.setEnableLoadmore(false);
    }

    protected void setContentLayout() {
        // INVISIBLE hides the panel while keeping its space in the layout.
        mEmptyLayout.setVisibility(View.INVISIBLE);
        mRefreshLayout.setEnableLoadmore(true);
    }

    protected void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
        }
    }

    protected void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    // UI Views
    public TwinklingRefreshLayout mRefreshLayout;
    /**
     * These fields stay null until onViewCreated, so the helpers above that use them without a
     * check must not run before then.
     */
    public RecyclerView mRecyclerView;
    public RelativeLayout mEmptyLayout;
    public ImageView emptyImageView;
    public TextView emptyTextView;
    public View emptyUIView;
}

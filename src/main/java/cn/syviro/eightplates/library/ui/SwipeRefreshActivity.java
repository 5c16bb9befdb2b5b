/*
 * Base list screen that places a pull-to-refresh layout around a RecyclerView, with an empty-state
 * panel, under the toolbar. onCreate sets the layout, finds the views, configures the refresh
 * header and load-more footer, and starts a refresh at once, which reaches the subclass's
 * onRefresh. Subclasses load data there and in onLoadMore, then must call finishRefresh or
 * finishLoadMore to stop the indicator. They switch between the empty panel and the list with
 * setEmptyDataImg and setContentLayout.
 */
package cn.syviro.eightplates.library.ui;

import android.os.Bundle;
import android.view.View;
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

public abstract class SwipeRefreshActivity extends BaseToolbarActivity {

    // UI Views
    public TwinklingRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public RelativeLayout mEmptyLayout;
    public ImageView emptyImageView;
    public TextView emptyTextView;
    public View emptyUIView;
    public View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout from provideContentView must contain every id looked up below; a missing id
        // leaves that field null.
        setContentView(provideContentView());
        mRefreshLayout = findViewById(R.id.twinkling_refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmptyLayout = findViewById(R.id.fragment_no_data_layout);
        emptyImageView = findViewById(R.id.load_no_data_img);
        emptyTextView = findViewById(R.id.load_no_data_text);
        emptyUIView=findViewById(R.id.load_no_data_view);
        view = findViewById(R.id.view);
        initUiAndListener();
    }
    protected int provideContentView() {
        return R.layout.fragment_refresh_list;
    }

    public void initUiAndListener() {
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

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
                SwipeRefreshActivity.this.onLoadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Each refresh re-enables load-more, undoing setEmptyDataImg, since a refresh may
                // bring data back.
                mRefreshLayout.setEnableLoadmore(true);
                SwipeRefreshActivity.this.onRefresh();
            }
        });

        initData();
    }

    protected void initData() {
        // Starting a refresh here triggers the listener's onRefresh and so the first data load;
        // override this to skip it.
        mRefreshLayout.startRefresh();
    }

    protected void onLoadMore(){

    }

    public abstract void onRefresh() ;


    /**
     * res is a drawable resource and emptytext a string resource id; load-more is turned off while
     * the empty panel shows.
     */
    protected void setEmptyDataImg(int res, int emptytext) {
        emptyImageView.setImageResource(res);
        emptyTextView.setText(getText(emptytext));
        mEmptyLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnableLoadmore(false);

    }

    protected void setContentLayout() {
        // INVISIBLE hides the empty panel but keeps its place in the layout.
        mEmptyLayout.setVisibility(View.INVISIBLE);
        mRefreshLayout.setEnableLoadmore(true);
    }

    protected void finishRefresh() {
        // The null check lets this run before the views are found without throwing.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
        }
    }

    protected void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

}

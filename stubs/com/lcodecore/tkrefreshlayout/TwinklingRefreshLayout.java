// Stand-in for TwinklingRefreshLayout (not served by Maven Central): a layout around one scrolling child; pulling down at the top refreshes, pulling up at the bottom loads more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final int mTouchSlop;
    private View mHeaderView;
    private View mBottomView;
    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(ProgressLayout headerView) {
        mHeaderView = replaceEdgeView(mHeaderView, headerView, Gravity.TOP, mRefreshing);
    }

    public void setBottomView(LoadingView bottomView) {
        mBottomView = replaceEdgeView(mBottomView, bottomView, Gravity.BOTTOM, mLoadingMore);
    }

    private View replaceEdgeView(View old, View view, int gravity, boolean shown) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(shown ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
        return view;
    }

    /** This layout draws no over-scroll bounce after a fling, so there is no header/footer to show for it. */
    public void setOverScrollRefreshShow(boolean show) {
    }

    public void setOverScrollBottomShow(boolean show) {
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /** Refreshes on the next loop pass, so a listener set right after this call still hears it. */
    public void startRefresh() {
        post(this::beginRefresh);
    }

    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.setVisibility(GONE);
        }
    }

    private void beginRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        if (mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        if (mBottomView != null) {
            mBottomView.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mBottomView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = getContentView();
        return mEnableRefresh && !mRefreshing && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = getContentView();
        return mEnableLoadmore && !mLoadingMore && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                return (dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                // Here any release more than the touch slop from the down point starts a refresh
                // or load at once; the library moves the content with the finger and starts one
                // only once the pull passes the header or footer height.
                if (dy > mTouchSlop && canPullDown()) {
                    beginRefresh();
                } else if (dy < -mTouchSlop && canPullUp()) {
                    beginLoadMore();
                }
                return true;
        }
        return true;
    }
}

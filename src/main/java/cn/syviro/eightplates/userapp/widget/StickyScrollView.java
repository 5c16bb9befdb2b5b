/*
 * Pins tagged descendants over the top edge by drawing an extra copy of the view, never by moving
 * it. Each layout gathers the tagged views again. Each layout or scroll picks the view to pin and
 * its push-up offset. dispatchDraw paints that copy over the content, and dispatchTouchEvent uses
 * the same offset to route gestures that start on it.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView whose descendants tagged "sticky" (android:tag containing "sticky") stay pinned at
 * the top once scrolled past; the next sticky view pushes the pinned one up. Touches on the pinned
 * copy go to the sticky view itself. Scroll changes are reported to a ScrollViewListener.
 */
public class StickyScrollView extends ScrollView {

    public static final String STICKY_TAG = "sticky";

    public interface ScrollViewListener {
        void onScrollChanged(StickyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private final List<View> mStickyViews = new ArrayList<>();
    private ScrollViewListener mScrollViewListener;
    private View mCurrentSticky;
    /**
     * Zero or negative: how far the next sticky view pushes the pinned copy above the top edge.
     */
    private int mStickyOffset;
    private boolean mRedirectTouch;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Collected afresh on every layout, so tag changes take effect after the next layout pass.
        mStickyViews.clear();
        if (getChildCount() > 0) {
            collectStickyViews(getChildAt(0));
        }
        updateCurrentSticky();
    }

    private void collectStickyViews(View view) {
        Object tag = view.getTag();
        // Children of a sticky view are not searched, so sticky tags nested inside it are ignored.
        if (tag instanceof String && ((String) tag).contains(STICKY_TAG)) {
            mStickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectStickyViews(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateCurrentSticky();
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    private void updateCurrentSticky() {
        int scrollY = getScrollY();
        View current = null;
        int currentTop = Integer.MIN_VALUE;
        int nextTop = Integer.MAX_VALUE;
        for (View view : mStickyViews) {
            if (view.getVisibility() != VISIBLE) continue;
            int top = topInContent(view);
            // The pinned view is the lowest one already scrolled past. The next view is the
            // nearest one whose top is at or below scrollY, so a view exactly at the top stays
            // unpinned.
            if (top < scrollY && top > currentTop) {
                current = view;
                currentTop = top;
            } else if (top >= scrollY && top < nextTop) {
                nextTop = top;
            }
        }
        mCurrentSticky = current;
        mStickyOffset = 0;
        if (current != null && nextTop != Integer.MAX_VALUE) {
            // Example: scrollY 500, pinned height 80 and next top 560 give -20, drawing the copy
            // 20 px higher; a next top of 700 gives 120, which is capped to 0.
            mStickyOffset = Math.min(0, nextTop - scrollY - current.getHeight());
        }
        invalidate();
    }

    private int topInContent(View view) {
        int top = 0;
        View v = view;
        while (v != null && v != this) {
            // Sums getTop up to this view, giving content coordinates that can be compared with
            // getScrollY.
            top += v.getTop();
            v = (View) v.getParent();
        }
        return top;
    }

    private int leftInContent(View view) {
        int left = 0;
        View v = view;
        while (v != null && v != this) {
            left += v.getLeft();
            v = (View) v.getParent();
        }
        return left;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentSticky == null) return;
        canvas.save();
        // View.draw paints at the view's own origin, so the canvas is moved to the view's content
        // left and to the visible top plus the offset.
        canvas.translate(leftInContent(mCurrentSticky), getScrollY() + mStickyOffset);
        canvas.clipRect(0, 0, mCurrentSticky.getWidth(), mCurrentSticky.getHeight());
        mCurrentSticky.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // ev.getY is measured from the visible top, so the band that counts runs from
            // mStickyOffset to mStickyOffset plus the view's height.
            mRedirectTouch = mCurrentSticky != null
                    && ev.getY() >= mStickyOffset
                    && ev.getY() < mStickyOffset + mCurrentSticky.getHeight();
        }
        if (mRedirectTouch && mCurrentSticky != null) {
            MotionEvent local = MotionEvent.obtain(ev);
            // Turns the event into the sticky view's own coordinates: x becomes content x minus
            // its left, and y is moved back by the offset.
            local.offsetLocation(getScrollX() - leftInContent(mCurrentSticky), -mStickyOffset);
            boolean handled = mCurrentSticky.dispatchTouchEvent(local);
            local.recycle();
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && !handled) {
                // Nothing on the pinned view wants the touch, so the scroll view takes the stream.
                mRedirectTouch = false;
            } else {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    mRedirectTouch = false;
                }
                // A handled stream never reaches the ScrollView, so drags that start on the pinned
                // copy do not scroll it.
                return handled;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

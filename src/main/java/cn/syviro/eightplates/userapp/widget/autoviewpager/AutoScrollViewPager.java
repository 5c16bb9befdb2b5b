/*
 * Turns a ViewPager into a timed banner. A Runnable on a main-looper Handler advances one page and
 * then reposts itself. mAutoScroll records whether scrolling is wanted; touch, detach and attach
 * only pause and resume the Handler around that flag. At construction the pager's private Scroller
 * is swapped by reflection for one that stretches every scroll duration by a settable factor.
 */
package cn.syviro.eightplates.userapp.widget.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Banner ViewPager that advances one page every interval and wraps to the first page after the
 * last. Touching it pauses the advance; releasing resumes it. The page change animation can be
 * slowed with setScrollFactgor.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int DEFAULT_INTERVAL = 1500;

    /**
     * Bound to the main looper, so the advance, which calls setCurrentItem, runs on the UI thread
     * whichever thread created the view.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Reposts after the page change, so the next advance comes a full interval later.
            // stopAutoScroll and onDetachedFromWindow break this chain by removing the Runnable.
            mHandler.postDelayed(this, mInterval);
        }
    };

    private int mInterval = DEFAULT_INTERVAL;
    private boolean mAutoScroll;
    /**
     * Set only when a touch paused an active auto scroll, so lifting the finger resumes it but
     * never starts scrolling that was off.
     */
    private boolean mPausedByTouch;
    private FactorScroller mScroller;

    public AutoScrollViewPager(Context context) {
        super(context);
        installScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller();
    }

    /**
     * Starts advancing a page every delayMs milliseconds; the interval is kept for startAutoScroll().
     */
    public void startAutoScroll(int delayMs) {
        mInterval = delayMs;
        startAutoScroll();
    }

    /**
     * Starts (or resumes) advancing with the last interval.
     */
    public void startAutoScroll() {
        mAutoScroll = true;
        // Removes any pending advance before posting, so repeated starts don't stack extra
        // advances.
        mHandler.removeCallbacks(mAdvance);
        mHandler.postDelayed(mAdvance, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mAdvance);
    }

    /**
     * Multiplies the duration of page change animations by factor (1 keeps the normal speed).
     */
    public void setScrollFactgor(double factor) {
        if (mScroller != null) {
            mScroller.factor = factor;
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter, one page or none there is nothing to advance to. The Runnable still
        // reposts, so scrolling starts once pages arrive.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            // Jumps back to the first page without the long animation across every page.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // ACTION_DOWN also sets mAutoScroll false through stopAutoScroll. UP or CANCEL turns it
        // back on and waits a fresh full interval. The event always reaches super, so swiping
        // still works.
        if (action == MotionEvent.ACTION_DOWN && mAutoScroll) {
            mPausedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPausedByTouch) {
            mPausedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a reattach, resumes only if scrolling was on when the view was detached.
        if (mAutoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps mAutoScroll so the advance resumes when the view is attached again (list rows).
        mHandler.removeCallbacks(mAdvance);
        super.onDetachedFromWindow();
    }

    private void installScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // Reuses ViewPager's static interpolator, so the easing curve stays the same and only
            // the duration changes.
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            mScroller = new FactorScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, mScroller);
        } catch (Exception e) {
            // Without the field the pager keeps its own scroller and the factor has no effect.
            e.printStackTrace();
        }
    }

    private static class FactorScroller extends Scroller {
        double factor = 1;

        FactorScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Example: a 600 ms page change with factor 2 runs for 1200 ms. The cast to int
            // truncates any fraction.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}

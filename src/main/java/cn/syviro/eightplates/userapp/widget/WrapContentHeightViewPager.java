/*
 * Sizes a ViewPager to the height of one page. measureCurrentView stores the page and requests a
 * new layout. onMeasure then measures that page and passes its height, as an exact size, on to the
 * normal ViewPager measuring.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager as tall as its current page. The adapter reports the page with measureCurrentView
 * when the primary page changes; until then the pager measures as a normal ViewPager.
 */
public class WrapContentHeightViewPager extends ViewPager {

    private View mCurrentView;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a height that is not already fixed is replaced. The page is measured at the pager's
        // width with no height limit, then padding is added. Example: a 200 px page with 8 px top
        // and 8 px bottom padding makes the pager exactly 216 px tall.
        if (mCurrentView != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = mCurrentView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

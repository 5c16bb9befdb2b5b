/*
 * Page transformer that shrinks each page and pulls it toward the centre as its centre moves away
 * from the ViewPager's centre, giving neighbouring pages a carousel look. The pull is scaled from
 * 80 dp converted to pixels.
 */
package cn.syviro.eightplates.userapp.ui.fileter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CustPagerTransformer implements ViewPager.PageTransformer {
    private int maxTranslateOffsetX;
    private ViewPager viewPager;
    public CustPagerTransformer(Context context) {
        this.maxTranslateOffsetX = dp2px(context, 80);
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (viewPager == null) {
            // The pager is taken from the parent of the first page transformed, so pages must be
            // direct children of the ViewPager.
            viewPager = (ViewPager) view.getParent();
        }

        // 两边视图滑动
        // (View中心在ViewPager中的位置 - ViewPager宽度 / 2) * 0.1 / ViewPager宽度
        int leftInScreen = view.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;
        // Example: a pager 1000 px wide with a page centre at 1500 px gives offsetX 1000,
        // offsetRate 0.1 and scale 0.9, and at density 2 (160 px maximum) a translation of -16 px;
        // the centred page keeps scale 1.
        float offsetRate = (float) offsetX * 0.1f / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }
    }

    private int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}

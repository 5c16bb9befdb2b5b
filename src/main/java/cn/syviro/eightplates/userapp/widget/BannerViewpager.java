/*
 * Keeps a banner pager from fighting a vertical scroller by claiming a gesture only when it is
 * clearly horizontal. Both touch methods share the raw start point recorded on ACTION_DOWN.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

//处理轮播图横向滑动与竖向滑动之间的事件冲突
public class BannerViewpager extends ViewPager {

    public BannerViewpager(Context context) {
        super(context);
    }

    public BannerViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int beginY;
    private int beginX;
    private float gTouchStartX, gTouchStartY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    beginY = (int) event.getRawY();
                    beginX = (int) event.getRawX();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    int endY = (int) event.getRawY();
                    int endX = (int) event.getRawX();
                    // A mostly vertical move is refused without reaching ViewPager. For example,
                    // from a start at 100,100, a move to 110,160 is refused. Any other move falls
                    // through to super.
                    if (Math.abs(endY - beginY) > Math.abs(endX - beginX)) {
                        return false;
                    }
                }
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 不直接return，而是判断当前是横向滚动还是竖向滚动
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gTouchStartX = event.getX();
                gTouchStartY = event.getY();
                // The raw start is also recorded here because onTouchEvent may never see this DOWN
                // when a child takes it.
                beginY = (int) event.getRawY();
                beginX = (int) event.getRawX();
                // 如果viewGroup不消费ACTION_DOWN，则同一序列的其他事件都不会来
                super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float touchEndX = event.getX();
                float touchEndY = event.getY();
                float x = Math.abs(touchEndX - gTouchStartX);
                float y = Math.abs(touchEndY - gTouchStartY);
                // The pager intercepts only when the move is more than twice as wide as it is
                // tall. With dx 30 and dy 10, 20 < 30, so the pager takes it. With dy 20, 40 is
                // not less than 30, so the child keeps the event.
                if (y * 2 < x) {
                    // 如果是横向滚动,则拦截事件，将事件交给自己处理
                    return true;
                } else {
                    // 如果是竖向滚动，则不拦截事件，将事件交给子View处理
                    return false;
                }
        }
        return false;
    }


}

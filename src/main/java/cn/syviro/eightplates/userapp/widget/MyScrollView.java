/*
 * A ScrollView that takes over a touch gesture only when the gesture moves more vertically than
 * horizontally, leaving horizontal swipes to its children.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

  private GestureDetector mGestureDetector;
  View.OnTouchListener mGestureListener;

  public MyScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mGestureDetector = new GestureDetector(context, new YScrollDetector());
    setFadingEdgeLength(0);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
      // Because of &&, the detector only sees events the ScrollView itself would intercept, and
      // both must agree.
      return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
  }


  class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
    /**
     * With distanceY 10 and distanceX 4 this returns true; with distanceX 12 it returns false.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
      //只有Y轴滚动的距离大于X轴时才拦截
      return Math.abs(distanceY) > Math.abs(distanceX);
    }
  }

}

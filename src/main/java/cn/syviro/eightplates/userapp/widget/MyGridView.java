/*
 * A GridView that lays out all of its rows at full height instead of scrolling them, so it can sit
 * inside a scrolling parent.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	  public MyGridView(Context context, AttributeSet attrs) {
	  super(context, attrs);
	  }
	 public MyGridView(Context context){
	  super(context);
	 }
	 public MyGridView(Context context, AttributeSet attrs, int defStyle) {
	  super(context, attrs, defStyle);
	  }
	  @Override
	 public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	   // MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a MeasureSpec.
	   super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	  }
}

/*
 * Looks up the comment activity's view pager, segment tab layout and back image by id on a root
 * view, stores them in the activity's fields, and sets those fields back to null when unbind is
 * called.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.flyco.tablayout.SegmentTabLayout;

public class LuDishOrderCommentActivity_ViewBinding implements Unbinder {
  private LuDishOrderCommentActivity target;

  public LuDishOrderCommentActivity_ViewBinding(LuDishOrderCommentActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LuDishOrderCommentActivity_ViewBinding(LuDishOrderCommentActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LuDishOrderCommentActivity target = this.target;
    // Only the first unbind clears the fields, because this.target is nulled; any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.segmentTabLayout = null;
    target.ivBack = null;
  }
}

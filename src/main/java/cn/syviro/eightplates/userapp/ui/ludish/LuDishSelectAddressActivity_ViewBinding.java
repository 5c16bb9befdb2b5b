/*
 * Fills the address activity's view pager, segment tab layout and back image fields from a root
 * view by id, and clears them in unbind so the binding no longer points at the activity.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.flyco.tablayout.SegmentTabLayout;

public class LuDishSelectAddressActivity_ViewBinding implements Unbinder {
  private LuDishSelectAddressActivity target;

  public LuDishSelectAddressActivity_ViewBinding(LuDishSelectAddressActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LuDishSelectAddressActivity_ViewBinding(LuDishSelectAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LuDishSelectAddressActivity target = this.target;
    // A second unbind throws, because this.target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.segmentTabLayout = null;
    target.ivBack = null;
  }
}

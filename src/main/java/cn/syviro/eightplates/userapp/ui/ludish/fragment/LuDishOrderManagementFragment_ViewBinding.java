/*
 * Binds the order-management fragment's tab strip and view pager to views found under the given
 * root view, and clears both fields again on unbind.
 */
package cn.syviro.eightplates.userapp.ui.ludish.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.flyco.tablayout.SlidingTabLayout;

public class LuDishOrderManagementFragment_ViewBinding implements Unbinder {
  private LuDishOrderManagementFragment target;

  public LuDishOrderManagementFragment_ViewBinding(LuDishOrderManagementFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LuDishOrderManagementFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Binds the order list activity's tab layout and view pager from a root view by id, and nulls both
 * fields again in unbind.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.google.android.material.tabs.TabLayout;

public class LuDishOrderListActivity_ViewBinding implements Unbinder {
  private LuDishOrderListActivity target;

  public LuDishOrderListActivity_ViewBinding(LuDishOrderListActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LuDishOrderListActivity_ViewBinding(LuDishOrderListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in its message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LuDishOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

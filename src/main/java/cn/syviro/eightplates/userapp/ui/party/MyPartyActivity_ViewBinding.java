/*
 * Binds MyPartyActivity's tab layout and view pager to their views, and sets them back to null on
 * unbind, which throws if called a second time.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.google.android.material.tabs.TabLayout;

public class MyPartyActivity_ViewBinding implements Unbinder {
  private MyPartyActivity target;

  public MyPartyActivity_ViewBinding(MyPartyActivity target) {
    // Binds through the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyPartyActivity_ViewBinding(MyPartyActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyPartyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Binds MyJoinPartyActivity's tab layout and view pager fields to their views, and sets both back
 * to null on unbind, which may be called once only.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.google.android.material.tabs.TabLayout;

public class MyJoinPartyActivity_ViewBinding implements Unbinder {
  private MyJoinPartyActivity target;

  public MyJoinPartyActivity_ViewBinding(MyJoinPartyActivity target) {
    // Uses the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyJoinPartyActivity_ViewBinding(MyJoinPartyActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyJoinPartyActivity target = this.target;
    // Guards against a second unbind: target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

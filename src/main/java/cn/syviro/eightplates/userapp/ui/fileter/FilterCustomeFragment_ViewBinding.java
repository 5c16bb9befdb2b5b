/*
 * Binds the fragment's viewPager field to the required view with id viewpager inside the given
 * root view, and unbind clears that field; a second unbind throws because the first one nulls the
 * stored target.
 */
package cn.syviro.eightplates.userapp.ui.fileter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class FilterCustomeFragment_ViewBinding implements Unbinder {
  private FilterCustomeFragment target;

  public FilterCustomeFragment_ViewBinding(FilterCustomeFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FilterCustomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}

/*
 * Butter Knife binding that finds the required ViewPager with id viewpager and stores it in the
 * activity's field. The one-argument constructor searches from the window's decor view. unbind
 * clears the field and throws if run twice.
 */
package cn.syviro.eightplates.userapp.ui.fileter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class FilterCustomeActivity_ViewBinding implements Unbinder {
  private FilterCustomeActivity target;

  @UiThread
  public FilterCustomeActivity_ViewBinding(FilterCustomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterCustomeActivity_ViewBinding(FilterCustomeActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FilterCustomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}

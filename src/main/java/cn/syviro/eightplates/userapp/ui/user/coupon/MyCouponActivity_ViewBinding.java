/*
 * Assigns the activity's switch row and switch to the views with ids layout_switch_use and
 * switch_setting, then releases them in unbind; unbind throws if it is called twice.
 */
package cn.syviro.eightplates.userapp.ui.user.coupon;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the layout must hold both
    // views even when the row stays hidden.
    target.mLayoutSwitch = Utils.findRequiredViewAsType(source, R.id.layout_switch_use, "field 'mLayoutSwitch'", RelativeLayout.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_setting, "field 'mSwitchCompat'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check.
    this.target = null;

    target.mLayoutSwitch = null;
    target.mSwitchCompat = null;
  }
}

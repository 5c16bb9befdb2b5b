/*
 * Wires the cookCoupon text view of a MyCookCouponActivity to its layout view and clears it again.
 * The binder holds the activity only until unbind, and a second unbind throws.
 */
package cn.syviro.eightplates.userapp.ui.user.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class MyCookCouponActivity_ViewBinding implements Unbinder {
  private MyCookCouponActivity target;

  @UiThread
  public MyCookCouponActivity_ViewBinding(MyCookCouponActivity target) {
    // Looks up the view in the activity's window decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCookCouponActivity_ViewBinding(MyCookCouponActivity target, View source) {
    this.target = target;

    target.cookCoupon = Utils.findRequiredViewAsType(source, R.id.cook_coupon, "field 'cookCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCookCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cookCoupon = null;
  }
}

/*
 * Binds PurchaseFCouponActivity's two image views, the amount grid, the amount field and the
 * submit button. It wires the button's clicks to onSubmitClick, and unbind clears all five fields
 * and the listener. The view lookups happen once, in the two-argument constructor.
 */
package cn.syviro.eightplates.userapp.ui.user.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PurchaseFCouponActivity_ViewBinding implements Unbinder {
  private PurchaseFCouponActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View viewSubmit;

  public PurchaseFCouponActivity_ViewBinding(PurchaseFCouponActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseFCouponActivity_ViewBinding(final PurchaseFCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mIconSdv = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'mIconSdv'", SimpleDraweeView.class);
    target.mAvatarSdv = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'mAvatarSdv'", SimpleDraweeView.class);
    target.mAmountRv = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'mAmountRv'", RecyclerView.class);
    target.mAmountEdit = Utils.findRequiredViewAsType(source, R.id.edit_coupon_amount, "field 'mAmountEdit'", EditText.class);
    // A single lookup serves both the button field and its click handler.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmitButton' and method 'onSubmitClick'");
    // castView fails if the view with this id is not a Button.
    target.mSubmitButton = Utils.castView(view, R.id.button_submit, "field 'mSubmitButton'", Button.class);
    viewSubmit = view;
    // The debouncing listener filters rapid repeat taps on submit, limiting duplicate payment
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseFCouponActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconSdv = null;
    target.mAvatarSdv = null;
    target.mAmountRv = null;
    target.mAmountEdit = null;
    target.mSubmitButton = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

/*
 * Binds the top-up activity's two image views, amount list, amount edit and submit button, and
 * routes submit clicks to onSubmitClick through a debouncing listener; unbind nulls the fields and
 * detaches that listener.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class LuDishTopUpActivity_ViewBinding implements Unbinder {
  private LuDishTopUpActivity target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after the
   * activity's fields are cleared.
   */
  private View submitButtonView;

  public LuDishTopUpActivity_ViewBinding(LuDishTopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuDishTopUpActivity_ViewBinding(LuDishTopUpActivity target, View source) {
    this.target = target;

    target.mIconSdv = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'mIconSdv'", SimpleDraweeView.class);
    target.mAvatarSdv = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'mAvatarSdv'", SimpleDraweeView.class);
    target.mAmountRv = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'mAmountRv'", RecyclerView.class);
    target.mAmountEdit = Utils.findRequiredViewAsType(source, R.id.edit_coupon_amount, "field 'mAmountEdit'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button.
    View view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmitButton' and method 'onSubmitClick'");
    target.mSubmitButton = Utils.castView(view, R.id.button_submit, "field 'mSubmitButton'", Button.class);
    submitButtonView = view;
    // The debouncing listener ignores a click that arrives before the previous one's re-enable has
    // run, so a fast double tap reaches onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    LuDishTopUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconSdv = null;
    target.mAvatarSdv = null;
    target.mAmountRv = null;
    target.mAmountEdit = null;
    target.mSubmitButton = null;

    // Removing the listener drops its reference to the activity.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}

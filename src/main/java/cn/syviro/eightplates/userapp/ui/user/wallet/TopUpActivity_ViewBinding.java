/*
 * Binds TopUpActivity's image views, amount grid, amount field and submit button. It routes submit
 * clicks to onSubmitClick, and unbind clears the fields and removes the listener. The lookups run
 * once per constructor call, and unbind may run only once.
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

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewSubmit;

  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Needs the content view already set, because lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    target.mIconSdv = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'mIconSdv'", SimpleDraweeView.class);
    target.mAvatarSdv = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'mAvatarSdv'", SimpleDraweeView.class);
    target.mAmountRv = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'mAmountRv'", RecyclerView.class);
    target.mAmountEdit = Utils.findRequiredViewAsType(source, R.id.edit_coupon_amount, "field 'mAmountEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmitButton' and method 'onSubmitClick'");
    // Fails if the submit id resolves to a view that is not a Button.
    target.mSubmitButton = Utils.castView(view, R.id.button_submit, "field 'mSubmitButton'", Button.class);
    viewSubmit = view;
    // Repeat taps are debounced before onSubmitClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    // Throws on a second call; target is nulled first to enforce this.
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

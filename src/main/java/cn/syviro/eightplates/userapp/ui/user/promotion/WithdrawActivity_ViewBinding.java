/*
 * Binds the withdraw screen's views and click handlers in the ButterKnife style. The constructor
 * finds each required view under the source root and assigns it to the activity's field. It gives
 * three views a debounced listener that calls the matching activity handler. Those views are kept
 * in fields so unbind can detach their listeners and clear every reference. Calling unbind a
 * second time throws.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private WithdrawActivity target;

  private View view2131297269;

  private View view2131296401;

  private View view2131297403;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // With the decor view as the root, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mAccountText = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'mAccountText'", TextView.class);
    target.mAmountEdit = Utils.findRequiredViewAsType(source, R.id.edit_withdraw_amount, "field 'mAmountEdit'", EditText.class);
    target.mTotalEarningText = Utils.findRequiredViewAsType(source, R.id.text_earning_amount, "field 'mTotalEarningText'", TextView.class);
    target.mValidateCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_validate_code, "field 'mValidateCodeEdit'", EditText.class);
    // text_get_code is both a field and a click target, so it is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'mGetCodeText' and method 'onGetCodeClick'");
    target.mGetCodeText = Utils.castView(view, R.id.text_get_code, "field 'mGetCodeText'", TextView.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_withdraw, "field 'buttonWithdraw' and method 'onWithdrawClick'");
    target.buttonWithdraw = Utils.castView(view, R.id.button_withdraw, "field 'buttonWithdraw'", Button.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawClick();
      }
    });
    // text_withdraw_all has only a click handler and no field, so it is only kept for unbind.
    view = Utils.findRequiredView(source, R.id.text_withdraw_all, "method 'onAllClick'");
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Because target is cleared below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountText = null;
    target.mAmountEdit = null;
    target.mTotalEarningText = null;
    target.mValidateCodeEdit = null;
    target.mGetCodeText = null;
    target.buttonWithdraw = null;

    // Detaching the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
  }
}

/*
 * Wires BindBankCardActivity's view fields by id and sends clicks on tv_nextsetp and
 * rl_select_bank to its onClick, keeping both views so unbind can detach their listeners.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  private View view7f090571;

  private View view7f090316;

  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    // Uses the window's decor view as the lookup root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
    target.editBankcardNo = Utils.findRequiredViewAsType(source, R.id.edit_bankcard_no, "field 'editBankcardNo'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // tv_nextsetp is both the tvNextSetp field and a click source, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_nextsetp, "field 'tvNextSetp' and method 'onClick'");
    target.tvNextSetp = Utils.castView(view, R.id.tv_nextsetp, "field 'tvNextSetp'", TextView.class);
    view7f090571 = view;
    // DebouncingOnClickListener forwards a click and ignores further clicks until a reset it posts
    // to the main thread has run, so two quick taps give one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editBankName = Utils.findRequiredViewAsType(source, R.id.edit_bank, "field 'editBankName'", TextView.class);
    // rl_select_bank has no field in the activity; it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.rl_select_bank, "method 'onClick'");
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindBankCardActivity target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsername = null;
    target.editBankcardNo = null;
    target.editPhone = null;
    target.tvNextSetp = null;
    target.editBankName = null;

    // Removing the listeners stops the views from pointing back to the activity after unbind.
    view7f090571.setOnClickListener(null);
    view7f090571 = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
  }
}

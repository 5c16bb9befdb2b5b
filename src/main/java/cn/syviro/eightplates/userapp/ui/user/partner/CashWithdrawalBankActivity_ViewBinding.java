/*
 * Binds CashWithdrawalBankActivity's seven view fields by id and sends clicks on tv_withdrawal,
 * tv_withdrawal_all_money and rl_addbank_card to its single onClick, which tells them apart by
 * view id. The three clickable views are also kept here so unbind can remove their listeners.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class CashWithdrawalBankActivity_ViewBinding implements Unbinder {
  private CashWithdrawalBankActivity target;

  private View view7f0905f0;

  private View view7f0905f1;

  private View view7f0902e2;

  public CashWithdrawalBankActivity_ViewBinding(CashWithdrawalBankActivity target) {
    // Looks views up under the window's decor view, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public CashWithdrawalBankActivity_ViewBinding(final CashWithdrawalBankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // mismatch shows up at bind time rather than on first use.
    target.tvBankNmae = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankNmae'", TextView.class);
    target.tvBankEndnum = Utils.findRequiredViewAsType(source, R.id.tv_bank_endnum, "field 'tvBankEndnum'", TextView.class);
    target.tvWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_money, "field 'tvWithdrawalMoney'", EditText.class);
    // A view that is both a field and a click source is found once, cast into the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onClick'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    view7f0905f0 = view;
    // DebouncingOnClickListener forwards one click and ignores others until its posted reset runs,
    // so a double tap yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_all_money, "field 'tvWithDrawalAllMoney' and method 'onClick'");
    target.tvWithDrawalAllMoney = Utils.castView(view, R.id.tv_withdrawal_all_money, "field 'tvWithDrawalAllMoney'", TextView.class);
    view7f0905f1 = view;
    // Clicks here also reach onClick; what they do depends only on the switch in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addbank_card, "field 'rlAddbankCard' and method 'onClick'");
    target.rlAddbankCard = Utils.castView(view, R.id.rl_addbank_card, "field 'rlAddbankCard'", RelativeLayout.class);
    view7f0902e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlDesPlayBankinfo gets no listener, so unbind only nulls its field.
    target.rlDesPlayBankinfo = Utils.findRequiredViewAsType(source, R.id.rl_desplay_bankinfo, "field 'rlDesPlayBankinfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CashWithdrawalBankActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankNmae = null;
    target.tvBankEndnum = null;
    target.tvWithdrawalMoney = null;
    target.tvWithdrawal = null;
    target.tvWithDrawalAllMoney = null;
    target.rlAddbankCard = null;
    target.rlDesPlayBankinfo = null;

    // Removing the listeners drops the references from the views back to the activity.
    view7f0905f0.setOnClickListener(null);
    view7f0905f0 = null;
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
  }
}

/*
 * Binds the activity's annotated fields to the views with matching ids under a root view, and
 * routes clicks on the recharge and pay buttons to its onClick. The constructor looks up each
 * view, checks its type and stores it on the target. unbind reverses this once, nulling the fields
 * and removing both click listeners.
 */
package cn.syviro.eightplates.userapp.ui.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class ConfirmPaymentActivity_ViewBinding implements Unbinder {
  private ConfirmPaymentActivity target;

  private View viewRechargeBalance;

  private View viewOrder;

  /**
   * Uses the window's decor view as root, so the content view must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  public ConfirmPaymentActivity_ViewBinding(ConfirmPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmPaymentActivity_ViewBinding(final ConfirmPaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has another type;
    // the quoted text names the field in that message.
    target.payGrideView = Utils.findRequiredViewAsType(source, R.id.payGrideView, "field 'payGrideView'", GridView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_account_balance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tv_account_balance'", TextView.class);
    target.tv_editPrice = Utils.findRequiredViewAsType(source, R.id.tv_editPrice, "field 'tv_editPrice'", EditText.class);
    // The view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_recharge_balance, "field 'tv_recharge_balance' and method 'onClick'");
    target.tv_recharge_balance = Utils.castView(view, R.id.tv_recharge_balance, "field 'tv_recharge_balance'", TextView.class);
    viewRechargeBalance = view;
    // The debouncing listener ignores a click that arrives while another is still pending in the
    // same frame, then forwards to the activity's single onClick, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'onClick'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmPaymentActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payGrideView = null;
    target.tv_order_price = null;
    target.tv_account_balance = null;
    target.tv_editPrice = null;
    target.tv_recharge_balance = null;
    target.tv_order = null;
    target.view = null;
    target.rl_root = null;
    target.tv_yue = null;

    // Removing the listeners drops their reference to the activity.
    viewRechargeBalance.setOnClickListener(null);
    viewRechargeBalance = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}

/*
 * Connects a PaymentActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and hooks click listeners onto four of them, all forwarding
 * to the activity's rl_ali method; unbind later reverses this. The four clickable views are also
 * kept in this object's own fields, because unbind needs them to detach the listeners after the
 * activity's fields have been cleared. Binding must happen after the activity's content view is
 * set, since every lookup is required to succeed.
 */
package cn.syviro.eightplates.userapp.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private PaymentActivity target;

  private View viewTvOrder;

  private View viewRlBalance;

  private View viewRlWechat;

  private View viewRlAlipay;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity layout.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the description string in its message if the id is absent
    // or the view has a different type.
    target.tv_order_price=Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_account_balance=Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tv_account_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'rl_ali'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    viewTvOrder = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks and passes on the clicked view,
    // so the single rl_ali handler receives taps from all four views and can tell them apart by
    // the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rl_ali(clickedView);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivBalance=Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    target.ivWechat=Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAlipay=Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_balance, "field 'rlBalance' and method 'rl_ali'");
    target.rlBalance = Utils.castView(view, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    viewRlBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rl_ali(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'rl_ali'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    viewRlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rl_ali(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'rl_ali'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    viewRlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rl_ali(clickedView);
      }
    });
    target.tv_supplement=Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'tv_supplement'", TextView.class);
    target.ll_refund_price=Utils.findRequiredViewAsType(source, R.id.ll_refund_price, "field 'll_refund_price'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // The first call nulls target, so a second call throws here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_price = null;
    target.tv_account_balance = null;
    target.tv_order = null;
    target.view = null;
    target.ivBalance = null;
    target.ivWechat = null;
    target.ivAlipay = null;
    target.rlBalance = null;
    target.rlWechat = null;
    target.rlAlipay = null;
    target.tv_supplement = null;
    target.ll_refund_price = null;

    // Listeners are removed through the saved view references because the activity's fields were
    // just set to null; this also releases the anonymous listeners, which hold the activity.
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewRlBalance.setOnClickListener(null);
    viewRlBalance = null;
    viewRlWechat.setOnClickListener(null);
    viewRlWechat = null;
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
  }
}

/*
 * Binds the views of the full payment screen into fields of a PayActivity and routes clicks on
 * nine of them to its handlers, in the ButterKnife binding style. Besides the order, balance and
 * payment-channel views, it binds the rl_yearfee and ll_invoice rows, the et_invoicetitle input,
 * ll_recharge and tv_call_phone. The constructor does all lookups and listener attachment in one
 * pass under a root view. unbind reverses both, may be called only once, and must clear exactly
 * the fields and listeners the constructor set.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as its guard against a second
   * call.
   */
  private PayActivity target;

  /**
   * Raw references to the nine clickable views, kept so unbind can detach their listeners
   * independently of the target's fields.
   */
  private View rlMoreView;
  private View llBalanceView;
  private View rlAliView;
  private View rlWechatView;
  private View tvPayView;
  private View tvTopUpView;
  private View rlYearfeeView;
  private View llInvoiceView;
  private View tvCallPhoneView;

  /**
   * Searches from the window's decor view, so setContentView must have run before this constructor
   * or the required lookups throw.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below throws if its id is missing or the view has another type, so the layout
   * must hold all of these ids with matching view classes.
   */
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // view is reassigned before each use, so the blocks below carry no dependency on one another's
    // order.
    View view;
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.sdv_package = Utils.findRequiredViewAsType(source, R.id.sdv_package, "field 'sdv_package'", SimpleDraweeView.class);
    target.tv_package_name = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tv_package_name'", TextView.class);
    target.mOrderInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_info, "field 'mOrderInfoLayout'", LinearLayout.class);
    // Clickable views are found raw, cast for the target field, saved for unbind, then given a
    // listener that forwards to the target method.
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'mMoreLayout' and method 'rl_more'");
    target.mMoreLayout = Utils.castView(view, R.id.rl_more, "field 'mMoreLayout'", RelativeLayout.class);
    rlMoreView = view;
    // The debouncing listener ignores clicks that land before its posted re-enable runs, so a
    // rapid double tap calls rl_more once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_more(p0);
      }
    });
    target.mPayTipsText = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mPayTipsText'", TextView.class);
    target.mCouponCountText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'mCouponCountText'", TextView.class);
    target.tv_orimoney = Utils.findRequiredViewAsType(source, R.id.tv_orimoney, "field 'tv_orimoney'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance' and method 'll_balance'");
    target.ll_balance = Utils.castView(view, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_balance(p0);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_balance_not_enough = Utils.findRequiredViewAsType(source, R.id.tv_balance_not_enough, "field 'tv_balance_not_enough'", TextView.class);
    target.iv_balance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'iv_balance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ali, "field 'rl_ali' and method 'rl_ali'");
    target.rl_ali = Utils.castView(view, R.id.rl_ali, "field 'rl_ali'", RelativeLayout.class);
    rlAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_ali(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rl_wechat' and method 'rl_wechat'");
    target.rl_wechat = Utils.castView(view, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_wechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'tv_pay'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_up, "field 'tv_top_up' and method 'tv_top_up'");
    target.tv_top_up = Utils.castView(view, R.id.tv_top_up, "field 'tv_top_up'", TextView.class);
    tvTopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_top_up(p0);
      }
    });
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    // rl_yearfee follows the same find, cast, keep and listen sequence as the payment rows above.
    view = Utils.findRequiredView(source, R.id.rl_yearfee, "field 'rl_yearfee' and method 'rl_yearfee'");
    target.rl_yearfee = Utils.castView(view, R.id.rl_yearfee, "field 'rl_yearfee'", RelativeLayout.class);
    rlYearfeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_yearfee(p0);
      }
    });
    target.iv_yearfee = Utils.findRequiredViewAsType(source, R.id.iv_yearfee, "field 'iv_yearfee'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'll_invoice' and method 'll_invoice'");
    // ll_invoice is cast to RelativeLayout, so the layout element with this id must be a
    // RelativeLayout or the cast throws.
    target.ll_invoice = Utils.castView(view, R.id.ll_invoice, "field 'll_invoice'", RelativeLayout.class);
    llInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_invoice(p0);
      }
    });
    target.ll_recharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'll_recharge'", LinearLayout.class);
    // et_invoicetitle and ll_recharge are bound only as fields; no listener is attached to either.
    target.et_invoicetitle = Utils.findRequiredViewAsType(source, R.id.et_invoicetitle, "field 'et_invoicetitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tv_call_phone' and method 'tv_call_phone'");
    target.tv_call_phone = Utils.castView(view, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, tv_call_phone takes no argument, so the clicked view is not
        // forwarded.
        target.tv_call_phone();
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy keeps the target usable for the field clearing below.
    this.target = null;

    // The fields cleared here must stay in step with those assigned in the constructor.
    target.sdv = null;
    target.sdv_package = null;
    target.tv_package_name = null;
    target.mOrderInfoLayout = null;
    target.mMoreLayout = null;
    target.mPayTipsText = null;
    target.mCouponCountText = null;
    target.tv_orimoney = null;
    target.tv_time = null;
    target.tv_phone = null;
    target.tv_site = null;
    target.ll_balance = null;
    target.tv_balance = null;
    target.tv_balance_not_enough = null;
    target.iv_balance = null;
    target.rl_ali = null;
    target.rl_wechat = null;
    target.tv_pay = null;
    target.tv_top_up = null;
    target.tv_hour = null;
    target.rl_yearfee = null;
    target.iv_yearfee = null;
    target.ll_invoice = null;
    target.ll_recharge = null;
    target.et_invoicetitle = null;
    target.tv_call_phone = null;

    // Detaching each listener releases the anonymous listener's hold on the target before the
    // saved view reference is dropped.
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    rlAliView.setOnClickListener(null);
    rlAliView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvTopUpView.setOnClickListener(null);
    tvTopUpView = null;
    rlYearfeeView.setOnClickListener(null);
    rlYearfeeView = null;
    llInvoiceView.setOnClickListener(null);
    llInvoiceView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
  }
}

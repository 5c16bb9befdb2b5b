/*
 * Wires the views of a coupon payment screen into fields of a PayActivityCoupon and routes clicks
 * on six of them to its handler methods, in the ButterKnife binding style. The constructor looks
 * up each required view by id under a root view and stores it on the target. For clickable views
 * it also keeps the raw view in a private field and attaches a debouncing listener that calls the
 * matching method. unbind may run only once; it nulls the target's bound fields and removes those
 * six listeners.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PayActivityCoupon_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind and is null afterwards, which is how a second unbind call
   * is detected.
   */
  private PayActivityCoupon target;

  /**
   * Each clickable view is kept here as well as on the target, so unbind can still detach its
   * listener after the target's field has been cleared.
   */
  private View rlMoreView;
  private View llBalanceView;
  private View rlAliView;
  private View rlWechatView;
  private View tvPayView;
  private View tvTopUpView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public PayActivityCoupon_ViewBinding(PayActivityCoupon target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has another type, so the layout must
   * contain every id below; the message string names the field or method that needed it.
   */
  public PayActivityCoupon_ViewBinding(final PayActivityCoupon target, View source) {
    this.target = target;

    View view;
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.sdv_package = Utils.findRequiredViewAsType(source, R.id.sdv_package, "field 'sdv_package'", SimpleDraweeView.class);
    target.tv_package_name = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tv_package_name'", TextView.class);
    target.mOrderInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_info, "field 'mOrderInfoLayout'", LinearLayout.class);
    // Clickable views follow one pattern: a raw lookup whose message names both the field and the
    // handler, a cast for the field, a saved raw reference for unbind, then a listener.
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'mMoreLayout' and method 'rl_more'");
    target.mMoreLayout = Utils.castView(view, R.id.rl_more, "field 'mMoreLayout'", RelativeLayout.class);
    rlMoreView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_more(p0);
      }
    });
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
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
    // tv_hour is bound last but, like the other display-only views, gets no listener.
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivityCoupon target = this.target;
    // A second call throws instead of silently doing nothing, since the target reference is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared; the local copy keeps the target
    // reachable for the rest of this method.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to the constructor must
    // be added here too.
    target.sdv = null;
    target.sdv_package = null;
    target.tv_package_name = null;
    target.mOrderInfoLayout = null;
    target.mMoreLayout = null;
    target.tv_description = null;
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

    // Removing each listener drops the anonymous listener's captured reference to the target; the
    // view reference is cleared right after.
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
  }
}

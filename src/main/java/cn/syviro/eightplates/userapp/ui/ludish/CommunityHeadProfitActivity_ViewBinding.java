/*
 * Connects CommunityHeadProfitActivity to its layout and undoes that connection later. The
 * constructor looks up eight views by id, stores them in the activity's fields, and gives four
 * clickable views a listener that forwards to target.onClick. Those four views are also kept in
 * fields of this object so unbind can detach their listeners. unbind clears every field it set and
 * throws if called a second time.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.user.partner.wight.ViewPagerForScrollView;

import com.flyco.tablayout.SlidingTabLayout;

public class CommunityHeadProfitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private CommunityHeadProfitActivity target;

  /**
   * This and the next three fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131296374;

  private View view2131296814;

  private View view2131296813;

  private View view2131297037;

  @UiThread
  public CommunityHeadProfitActivity_ViewBinding(CommunityHeadProfitActivity target) {
    // With no root view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityHeadProfitActivity_ViewBinding(final CommunityHeadProfitActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.text_balance_money, "field 'balanceMoney'", TextView.class);
    target.tvTotalVipnum = Utils.findRequiredViewAsType(source, R.id.tv_total_vipnum, "field 'tvTotalVipnum'", TextView.class);
    target.tvTodayVipnum = Utils.findRequiredViewAsType(source, R.id.tv_today_vipnum, "field 'tvTodayVipnum'", TextView.class);
    target.tvTodayVipeat = Utils.findRequiredViewAsType(source, R.id.tv_today_vipeat, "field 'tvTodayVipeat'", TextView.class);
    target.tvTotalVipeat = Utils.findRequiredViewAsType(source, R.id.tv_total_vipeat, "field 'tvTotalVipeat'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPagerForScrollView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_lookdetails, "method 'onClick'");
    view2131296374 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partner_wallet, "method 'onClick'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parner_withdrawal, "method 'onClick'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_promoters, "method 'onClick'");
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHeadProfitActivity target = this.target;
    // Guards against a second unbind, which would otherwise null out fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.balanceMoney = null;
    target.tvTotalVipnum = null;
    target.tvTodayVipnum = null;
    target.tvTodayVipeat = null;
    target.tvTotalVipeat = null;
    target.viewPager = null;
    target.tablayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
  }
}

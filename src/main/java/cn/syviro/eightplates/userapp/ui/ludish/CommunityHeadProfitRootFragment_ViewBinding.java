/*
 * Binds seven view fields of a CommunityHeadProfitRootFragment to views in a given root view,
 * sends clicks from four more views to the fragment's onClick, and undoes all of it in unbind. The
 * constructor needs a source view whose layout holds every id it looks up, because each lookup is
 * required and throws otherwise. The four clickable views are kept in fields only so unbind can
 * detach their listeners. Each binding can be unbound once.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.user.partner.wight.ViewPagerForScrollView;

import com.flyco.tablayout.SlidingTabLayout;

public class CommunityHeadProfitRootFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null and uses that null to mark the binding as already
   * cleared.
   */
  private CommunityHeadProfitRootFragment target;

  /**
   * Holds the details button so unbind can remove its listener; the three view fields below do the
   * same for their own ids.
   */
  private View view2131296422;

  private View view2131297332;

  private View view2131297305;

  private View view2131297273;

  public CommunityHeadProfitRootFragment_ViewBinding(final CommunityHeadProfitRootFragment target,
      View source) {
    this.target = target;

    // Scratch reference reused for each click target: it is looked up, saved in its field, then
    // given a listener.
    View view;
    // Each lookup throws if the id is absent or the view is not of the requested type; the quoted
    // text names the field in that error.
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.text_balance_money, "field 'balanceMoney'", TextView.class);
    target.tvTotalVipnum = Utils.findRequiredViewAsType(source, R.id.tv_total_vipnum, "field 'tvTotalVipnum'", TextView.class);
    target.tvTodayVipnum = Utils.findRequiredViewAsType(source, R.id.tv_today_vipnum, "field 'tvTodayVipnum'", TextView.class);
    target.tvTodayVipeat = Utils.findRequiredViewAsType(source, R.id.tv_today_vipeat, "field 'tvTodayVipeat'", TextView.class);
    target.tvTotalVipeat = Utils.findRequiredViewAsType(source, R.id.tv_total_vipeat, "field 'tvTotalVipeat'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", cn.syviro.eightplates.userapp.ui.user.partner.wight.ViewPagerForScrollView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_lookdetails, "method 'onClick'");
    view2131296422 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches onClick once. All four listeners pass the tapped view, so the fragment's
    // single onClick can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partner_wallet, "method 'onClick'");
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parner_withdrawal, "method 'onClick'");
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_promoters, "method 'onClick'");
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fragment's fields can still be
    // nulled below.
    CommunityHeadProfitRootFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding on to a destroyed view hierarchy.
    target.balanceMoney = null;
    target.tvTotalVipnum = null;
    target.tvTodayVipnum = null;
    target.tvTodayVipeat = null;
    target.tvTotalVipeat = null;
    target.viewPager = null;
    target.tablayout = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment through the anonymous listeners.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
  }
}

/*
 * Wires PartnerRecommendProfitActivity's bound view fields and its onClick handler to views found
 * under a root view. The constructor looks up each required view by id, stores it in the
 * activity's field, and gives the five clickable views a debouncing listener that forwards to
 * target.onClick. Those five views are also kept here so unbind can remove their listeners. unbind
 * clears the activity's fields and the listeners, and may run only once per binding.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.user.partner.wight.ViewPagerForScrollView;

import com.flyco.tablayout.SlidingTabLayout;

public class PartnerRecommendProfitActivity_ViewBinding implements Unbinder {
    private PartnerRecommendProfitActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View view7f090076;
    private View view7f09022e;
    private View view7f09022d;
    private View view7f0902ff;
    private View view7f09030d;

    /**
     * Uses the window's decor view as the root, so any view in the activity's layout can be found.
     */
    public PartnerRecommendProfitActivity_ViewBinding(PartnerRecommendProfitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartnerRecommendProfitActivity_ViewBinding(final PartnerRecommendProfitActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field if the id is missing or the view has another
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // This view is both a field and a click target, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.btn_lookdetails, "field 'btnLookDetails' and method 'onClick'");
        target.btnLookDetails = Utils.castView(view, R.id.btn_lookdetails, "field 'btnLookDetails'", Button.class);
        view7f090076 = view;
        // The debouncing listener filters rapid repeat clicks before calling the activity's
        // handler with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.text_balance_money, "field 'balanceMoney'", TextView.class);
        target.tvTotalVipnum = Utils.findRequiredViewAsType(source, R.id.tv_total_vipnum, "field 'tvTotalVipnum'", TextView.class);
        target.tvTodayVipnum = Utils.findRequiredViewAsType(source, R.id.tv_today_vipnum, "field 'tvTodayVipnum'", TextView.class);
        target.tvTodayVipeat = Utils.findRequiredViewAsType(source, R.id.tv_today_vipeat, "field 'tvTodayVipeat'", TextView.class);
        target.tvTotalVipeat = Utils.findRequiredViewAsType(source, R.id.tv_total_vipeat, "field 'tvTotalVipeat'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPagerForScrollView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        // The wallet, withdrawal, juniors and promoter rows have no field in the activity; they
        // are looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.ll_partner_wallet, "method 'onClick'");
        view7f09022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_parner_withdrawal, "method 'onClick'");
        view7f09022d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_junior, "method 'onClick'");
        view7f0902ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_promoters, "method 'onClick'");
        view7f09030d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PartnerRecommendProfitActivity target = this.target;
        // A second unbind on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding no longer refers to the activity.
        this.target = null;

        target.toolbar = null;
        target.btnLookDetails = null;
        target.balanceMoney = null;
        target.tvTotalVipnum = null;
        target.tvTodayVipnum = null;
        target.tvTodayVipeat = null;
        target.tvTotalVipeat = null;
        target.viewPager = null;
        target.tablayout = null;

        // Removing the listeners drops their references to the activity held by the views.
        view7f090076.setOnClickListener(null);
        view7f090076 = null;
        view7f09022e.setOnClickListener(null);
        view7f09022e = null;
        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
        view7f0902ff.setOnClickListener(null);
        view7f0902ff = null;
        view7f09030d.setOnClickListener(null);
        view7f09030d = null;
    }
}

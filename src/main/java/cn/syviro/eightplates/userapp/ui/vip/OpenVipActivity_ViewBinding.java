/*
 * Butter Knife view binding for OpenVipActivity. The constructor finds every view the activity
 * uses and stores it in the activity's fields. It routes clicks on six views to the activity's
 * single onClick(View) through debouncing listeners, and keeps each clicked view in its own field
 * so unbind() can remove the listener later. unbind() nulls every field and listener, and it may
 * run only once.
 */
package cn.syviro.eightplates.userapp.ui.vip;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
  /**
   * target is null after unbind(); that null is how a repeated unbind() is detected.
   */
  private OpenVipActivity target;
  /**
   * These click-target views are kept only so unbind() can clear their listeners.
   */
  private View viewTvOpnevip;
  private View viewRlVipSelect;
  private View viewTvProtocal;
  private View viewRlOrderSelect;
  private View viewTvFirstProtocal;
  private View viewTvOrderOrVip;

  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    // Uses the window's decor view as the root of all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    // One reused local holds each click target through its lookup, cast and listener setup.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.ll_first_pay = Utils.findRequiredViewAsType(source, R.id.ll_first_pay, "field 'll_first_pay'", LinearLayout.class);
    target.ll_second_pay = Utils.findRequiredViewAsType(source, R.id.ll_second_pay, "field 'll_second_pay'", LinearLayout.class);
    target.vipGview = Utils.findRequiredViewAsType(source, R.id.vipGview, "field 'vipGview'", GridView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    // Views that are both a field and a click target are found once as a plain View, then cast for
    // the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_vip_select, "field 'rl_vip_select' and method 'onClick'");
    target.rl_vip_select = Utils.castView(view, R.id.rl_vip_select, "field 'rl_vip_select'", RelativeLayout.class);
    // Kept so unbind() can clear this listener.
    viewRlVipSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click targets pass the clicked view to the same method, so onClick must tell
        // them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_select, "field 'rl_order_select' and method 'onClick'");
    target.rl_order_select = Utils.castView(view, R.id.rl_order_select, "field 'rl_order_select'", RelativeLayout.class);
    viewRlOrderSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_vip_isselect = Utils.findRequiredViewAsType(source, R.id.iv_vip_isselect, "field 'iv_vip_isselect'", ImageView.class);
    target.iv_order_isselect = Utils.findRequiredViewAsType(source, R.id.iv_order_isselect, "field 'iv_order_isselect'", ImageView.class);
    target.tvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_viptip, "field 'tvVipTip'", TextView.class);
    target.tvImportantTip = Utils.findRequiredViewAsType(source, R.id.tv_importanttip, "field 'tvImportantTip'", TextView.class);
    target.rlvipDes = Utils.findRequiredViewAsType(source, R.id.rl_vipdes, "field 'rlvipDes'", RelativeLayout.class);
    target.tv_call_phone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
    // tv_order_or_vip is both a field and a click target, wired the same way as rl_vip_select.
    view = Utils.findRequiredView(source, R.id.tv_order_or_vip, "field 'tv_order_or_vip' and method 'onClick'");
    target.tv_order_or_vip = Utils.castView(view, R.id.tv_order_or_vip, "field 'tv_order_or_vip'", TextView.class);
    viewTvOrderOrVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_protocal, "field 'tv_first_protocal' and method 'onClick'");
    target.tv_first_protocal = Utils.castView(view, R.id.tv_first_protocal, "field 'tv_first_protocal'", TextView.class);
    viewTvFirstProtocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are plain fields with no listeners.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_viptime_tip = Utils.findRequiredViewAsType(source, R.id.tv_viptime_tip, "field 'tv_viptime_tip'", TextView.class);
    target.tv_vipdata = Utils.findRequiredViewAsType(source, R.id.tv_vipdata, "field 'tv_vipdata'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    // tv_opnevip and tv_protocal have no field in the activity; only their views are kept here,
    // for clearing the listener.
    view = Utils.findRequiredView(source, R.id.tv_opnevip, "method 'onClick'");
    viewTvOpnevip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocal, "method 'onClick'");
    viewTvProtocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenVipActivity target = this.target;
    // A second call fails here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view reference so the activity no longer holds views after unbinding.
    target.ll_first_pay = null;
    target.ll_second_pay = null;
    target.vipGview = null;
    target.tv_order_price = null;
    target.tv_vip_price = null;
    target.rl_vip_select = null;
    target.rl_order_select = null;
    target.iv_vip_isselect = null;
    target.iv_order_isselect = null;
    target.tvVipTip = null;
    target.tvImportantTip = null;
    target.rlvipDes = null;
    target.tv_call_phone = null;
    target.tv_order_or_vip = null;
    target.tv_first_protocal = null;
    target.llTime = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.tv_viptime_tip = null;
    target.tv_vipdata = null;
    target.tv_day = null;

    // Every view that got a listener in the constructor has it removed here; a click target added
    // to the constructor needs a matching pair of lines here.
    viewTvOpnevip.setOnClickListener(null);
    viewTvOpnevip = null;
    viewRlVipSelect.setOnClickListener(null);
    viewRlVipSelect = null;
    viewTvProtocal.setOnClickListener(null);
    viewTvProtocal = null;
    viewRlOrderSelect.setOnClickListener(null);
    viewRlOrderSelect = null;
    viewTvFirstProtocal.setOnClickListener(null);
    viewTvFirstProtocal = null;
    viewTvOrderOrVip.setOnClickListener(null);
    // After this the binding holds no views and cannot be used again.
    viewTvOrderOrVip = null;
  }
}

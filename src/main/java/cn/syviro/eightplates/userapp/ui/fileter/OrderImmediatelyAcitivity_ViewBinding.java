/*
 * Wires every view that OrderImmediatelyAcitivity uses and routes seven clickable views to its
 * single onClick method. The constructor looks up each view by id in source and casts it into the
 * activity's field. For each clickable view it also keeps the view in a field of its own, so that
 * unbind can later detach the listener. unbind reverses both steps over the same set of fields,
 * and the target field doubles as the marker that the binding is still live.
 */
package cn.syviro.eightplates.userapp.ui.fileter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds OrderImmediatelyAcitivity's views and routes its clicks to onClick; unbind() undoes it
 * and may run only once. The arrival-time row is bound by its raw id 2131296991, as in the class.
 */
public class OrderImmediatelyAcitivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign of a second call.
   */
  private OrderImmediatelyAcitivity target;

  /**
   * Each of these view fields holds a clickable view only so that unbind can remove its listener
   * afterwards.
   */
  private View viewTvServiceTime;

  private View viewLlAddress;

  private View viewRlAddress;

  private View viewTvSubmit;

  private View viewRlSommelier;

  private View viewRlWaiter;

  private View view2131296991;

  public OrderImmediatelyAcitivity_ViewBinding(OrderImmediatelyAcitivity target) {
    // With only the activity given, views are looked up in its window's decor view, so the content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderImmediatelyAcitivity_ViewBinding(final OrderImmediatelyAcitivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description when the id is missing, so a
    // layout that lacks any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime' and method 'onClick'");
    target.tvServiceTime = Utils.castView(view, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    viewTvServiceTime = view;
    // DebouncingOnClickListener drops a click that follows another too closely, including a click
    // on the other bound views, so a double tap reaches onClick once. Every listener passes the
    // tapped view, so onClick has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields that are not clickable need only a lookup and a cast; findRequiredViewAsType throws
    // when the view is missing or is of another class.
    target.TvSommeliersCost = Utils.findRequiredViewAsType(source, R.id.tv_sommeliers_cost, "field 'TvSommeliersCost'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDefalut = Utils.findRequiredViewAsType(source, R.id.tv_defalut, "field 'tvDefalut'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCookName = Utils.findRequiredViewAsType(source, R.id.tv_cook_name, "field 'tvCookName'", TextView.class);
    // The view at this id must be a SimpleDraweeView, otherwise the cast fails.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", SimpleDraweeView.class);
    target.tvCookCost = Utils.findRequiredViewAsType(source, R.id.tv_cook_cost, "field 'tvCookCost'", TextView.class);
    target.tvCookNum = Utils.findRequiredViewAsType(source, R.id.tv_cook_num, "field 'tvCookNum'", TextView.class);
    target.tvWaiterCost = Utils.findRequiredViewAsType(source, R.id.tv_waiter_cost, "field 'tvWaiterCost'", TextView.class);
    target.tvWaiterNum = Utils.findRequiredViewAsType(source, R.id.tv_waiter_num, "field 'tvWaiterNum'", TextView.class);
    target.tvSommeliers = Utils.findRequiredViewAsType(source, R.id.tv_sommeliers, "field 'tvSommeliers'", TextView.class);
    target.tvServerMoney = Utils.findRequiredViewAsType(source, R.id.tv_server_money, "field 'tvServerMoney'", TextView.class);
    target.tvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount, "field 'tvVipDiscount'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvSubTiltle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubTiltle'", TextView.class);
    target.tvComodityTotal = Utils.findRequiredViewAsType(source, R.id.tv_commodity_total, "field 'tvComodityTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sommelier and waiter rows have no field in the activity; they are looked up only to
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.rl_sommelier, "method 'onClick'");
    viewRlSommelier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waiter, "method 'onClick'");
    viewRlWaiter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the sommelier and waiter rows, this one gets no field. The number is used directly as
    // the id, so it must stay equal to the row's id in the layout in use.
    view = Utils.findRequiredView(source, 2131296991, "method 'onClick'");
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderImmediatelyAcitivity target = this.target;
    // A second unbind throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding counts as released from this point on.
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree.
    target.tvServiceTime = null;
    target.TvSommeliersCost = null;
    target.tvArriveTime = null;
    target.llAddress = null;
    target.rlAddress = null;
    target.tvDefalut = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvCookName = null;
    target.imageAvatar = null;
    target.tvCookCost = null;
    target.tvCookNum = null;
    target.tvWaiterCost = null;
    target.tvWaiterNum = null;
    target.tvSommeliers = null;
    target.tvServerMoney = null;
    target.tvVipDiscount = null;
    target.tvRealPay = null;
    target.tvSubTiltle = null;
    target.tvComodityTotal = null;
    target.tvPrice = null;
    target.tvSubmit = null;

    // Each listener captures target, so removing it stops the views from holding the activity
    // after unbind; the stored view is then dropped too.
    viewTvServiceTime.setOnClickListener(null);
    viewTvServiceTime = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewRlSommelier.setOnClickListener(null);
    viewRlSommelier = null;
    viewRlWaiter.setOnClickListener(null);
    viewRlWaiter = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
  }
}

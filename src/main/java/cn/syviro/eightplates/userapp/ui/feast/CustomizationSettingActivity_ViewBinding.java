/*
 * Finds each view of the customization-setting screen in a root view, stores it in the activity's
 * fields, and wires six clickable views to the activity's handler methods of the same names. The
 * constructor does all the binding at once. unbind reverses it by nulling the activity fields and
 * detaching every listener. unbind works only once, because it clears its own target before
 * anything else.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class CustomizationSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private CustomizationSettingActivity target;

  /**
   * The views that get click listeners are kept here so unbind can detach them later. The activity
   * itself holds no field for these views.
   */
  private View llCouponCustonView;

  private View llWaiterView;

  private View llTeaMasterView;

  private View tvEditView;

  private View llMatchDishView;

  private View tvGoPayView;

  /**
   * Uses the window's decor view as the root, so every id below must exist somewhere in the
   * activity's whole window.
   */
  public CustomizationSettingActivity_ViewBinding(CustomizationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Precondition: source must contain every id listed below with the expected view type. Otherwise
   * a lookup throws, binding stops part way, and the fields assigned before the failure stay set.
   */
  public CustomizationSettingActivity_ViewBinding(final CustomizationSettingActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable lookup in turn; only the per-view fields keep a lasting reference.
    View view;
    target.tv_waiter_price = Utils.findRequiredViewAsType(source, R.id.tv_waiter_price, "field 'tv_waiter_price'", TextView.class);
    target.tv_tea_master_price = Utils.findRequiredViewAsType(source, R.id.tv_tea_master_price, "field 'tv_tea_master_price'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    target.tv_service_count = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tv_service_count'", TextView.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    target.tv_real_money = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tv_real_money'", TextView.class);
    target.tv_privilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tv_privilege'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_count_cold_dish = Utils.findRequiredViewAsType(source, R.id.tv_count_cold_dish, "field 'tv_count_cold_dish'", TextView.class);
    target.tv_count_hot_dish = Utils.findRequiredViewAsType(source, R.id.tv_count_hot_dish, "field 'tv_count_hot_dish'", TextView.class);
    target.tv_count_staple_dish = Utils.findRequiredViewAsType(source, R.id.tv_count_staple_dish, "field 'tv_count_staple_dish'", TextView.class);
    target.recycler_view_scene = Utils.findRequiredViewAsType(source, R.id.recycler_view_scene, "field 'recycler_view_scene'", RecyclerView.class);
    target.recycler_view_taste = Utils.findRequiredViewAsType(source, R.id.recycler_view_taste, "field 'recycler_view_taste'", RecyclerView.class);
    target.recycler_view_remark = Utils.findRequiredViewAsType(source, R.id.recycler_view_remark, "field 'recycler_view_remark'", RecyclerView.class);
    // The quoted text passed to each lookup is used only to build the error message when that id
    // is missing or has the wrong type.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon_custon, "method 'll_coupon_custon'");
    llCouponCustonView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls the activity handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view straight through, so the handler receives the ll_coupon_custon
        // view itself.
        target.ll_coupon_custon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waiter, "method 'll_waiter'");
    llWaiterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_waiter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tea_master, "method 'll_tea_master'");
    llTeaMasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tea_master(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_edit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_dish, "method 'll_match_dish'");
    llMatchDishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_match_dish(p0);
      }
    });
    // The pay button is debounced like the others, so a quick double tap cannot fire tv_go_pay
    // twice in a row.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'tv_go_pay'");
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_go_pay(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizationSettingActivity target = this.target;
    // A second call fails here, because the first call cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.tv_waiter_price = null;
    target.tv_tea_master_price = null;
    target.tv_detail = null;
    target.tv_price = null;
    target.tv_contact = null;
    target.tv_coupon_name = null;
    target.tv_service_price = null;
    target.tv_service_count = null;
    target.tv_service_money = null;
    target.tv_real_money = null;
    target.tv_privilege = null;
    target.tv_address = null;
    target.tv_count_cold_dish = null;
    target.tv_count_hot_dish = null;
    target.tv_count_staple_dish = null;
    target.recycler_view_scene = null;
    target.recycler_view_taste = null;
    target.recycler_view_remark = null;
    target.et = null;

    // Listeners are removed through the saved views, not the activity's fields. Each anonymous
    // listener captures target, so detaching it cuts the view's link back to the activity.
    llCouponCustonView.setOnClickListener(null);
    llCouponCustonView = null;
    llWaiterView.setOnClickListener(null);
    llWaiterView = null;
    llTeaMasterView.setOnClickListener(null);
    llTeaMasterView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llMatchDishView.setOnClickListener(null);
    llMatchDishView = null;
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
  }
}

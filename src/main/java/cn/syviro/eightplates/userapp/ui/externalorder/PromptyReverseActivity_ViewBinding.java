/*
 * Connects each @BindView field of PromptyReverseActivity to its view and clears them again. A
 * constructor finds every id under a source view, by default the window's decor view, and casts it
 * to the field's type. unbind sets the fields back to null, so the binding stops holding the
 * activity's views.
 */
package cn.syviro.eightplates.userapp.ui.externalorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PromptyReverseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared.
   */
  private PromptyReverseActivity target;

  public PromptyReverseActivity_ViewBinding(PromptyReverseActivity target) {
    // The decor view is the root of the whole window, so it can find any id set by setContentView,
    // which therefore has to run first, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public PromptyReverseActivity_ViewBinding(PromptyReverseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, and the quoted field name goes into that message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", SimpleDraweeView.class);
    target.tvTaocanName = Utils.findRequiredViewAsType(source, R.id.tv_taocan_name, "field 'tvTaocanName'", TextView.class);
    target.tvSubTiltle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubTiltle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvWaiterNum = Utils.findRequiredViewAsType(source, R.id.tv_waiter_num, "field 'tvWaiterNum'", TextView.class);
    target.tvCookNum = Utils.findRequiredViewAsType(source, R.id.tv_cook_num, "field 'tvCookNum'", TextView.class);
    // None of these bindings is optional, so every id must exist under the source view.
    target.tvComodityTotal = Utils.findRequiredViewAsType(source, R.id.tv_commodity_total, "field 'tvComodityTotal'", TextView.class);
    target.tvCookCost = Utils.findRequiredViewAsType(source, R.id.tv_cook_cost, "field 'tvCookCost'", TextView.class);
    target.tvWaiterCost = Utils.findRequiredViewAsType(source, R.id.tv_waiter_cost, "field 'tvWaiterCost'", TextView.class);
    target.tvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount, "field 'tvVipDiscount'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    PromptyReverseActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding releases the activity itself too.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.imageAvatar = null;
    target.tvTaocanName = null;
    target.tvSubTiltle = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvPeopleNum = null;
    target.tvWaiterNum = null;
    target.tvCookNum = null;
    target.tvComodityTotal = null;
    target.tvCookCost = null;
    target.tvWaiterCost = null;
    target.tvVipDiscount = null;
    target.tvRealPay = null;
    target.tvSubmit = null;
  }
}

/*
 * Binds the text, list and button fields of MallOrderDetailActivity to its layout views. It also
 * routes taps on the two buttons to onLeftButtonClick and onRightButtonClick. The button views are
 * kept in fields of their own, so unbind can remove the listeners as well as clear the activity's
 * fields. Views come from the decor view or from a given root.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class MallOrderDetailActivity_ViewBinding implements Unbinder {
  private MallOrderDetailActivity target;

  /**
   * Held only so that unbind can detach the click listeners set on these views.
   */
  private View leftButtonView;
  private View rightButtonView;

  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallOrderDetailActivity_ViewBinding(final MallOrderDetailActivity target, View source) {
    this.target = target;

    target.mUsernameText = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'mUsernameText'", TextView.class);
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mAddressText'", TextView.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mPhoneText'", TextView.class);
    target.mGoodsRv = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mGoodsRv'", RecyclerView.class);
    target.mOrderCountText = Utils.findRequiredViewAsType(source, R.id.text_order_count, "field 'mOrderCountText'", TextView.class);
    target.mOrderPriceText = Utils.findRequiredViewAsType(source, R.id.text_order_price, "field 'mOrderPriceText'", TextView.class);
    target.mOrderNumberText = Utils.findRequiredViewAsType(source, R.id.text_order_number, "field 'mOrderNumberText'", TextView.class);
    target.mCreateTimeText = Utils.findRequiredViewAsType(source, R.id.text_create_time, "field 'mCreateTimeText'", TextView.class);
    target.mOrderStatusText = Utils.findRequiredViewAsType(source, R.id.text_order_status, "field 'mOrderStatusText'", TextView.class);
    View view;
    // The button is first looked up as a plain View, so one reference can be cast for the field
    // and also receive the listener. The message names both uses in case the id is missing.
    view = Utils.findRequiredView(source, R.id.button_left, "field 'mLeftButton' and method 'onLeftButtonClick'");
    // castView throws if the view found is not a Button.
    target.mLeftButton = Utils.castView(view, R.id.button_left, "field 'mLeftButton'", Button.class);
    leftButtonView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has finished
    // dispatching, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler through the final constructor parameter that the anonymous class
        // captures, not through the field.
        target.onLeftButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right, "field 'mRightButton' and method 'onRightButtonClick'");
    target.mRightButton = Utils.castView(view, R.id.button_right, "field 'mRightButton'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MallOrderDetailActivity target = this.target;
    // Only one unbind is allowed, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameText = null;
    target.mAddressText = null;
    target.mPhoneText = null;
    target.mGoodsRv = null;
    target.mOrderCountText = null;
    target.mOrderPriceText = null;
    target.mOrderNumberText = null;
    target.mCreateTimeText = null;
    target.mOrderStatusText = null;
    target.mLeftButton = null;
    target.mRightButton = null;

    // The listeners are removed so the button views no longer reach the activity through them.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}

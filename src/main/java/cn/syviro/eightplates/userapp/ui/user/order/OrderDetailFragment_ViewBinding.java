/*
 * Connects OrderDetailFragment's annotated view fields and title click handler to a view
 * hierarchy. The constructor looks up each view by id, checks its type and assigns it straight
 * into the fragment's package-private fields. It then installs a click listener on the title
 * layout that calls onTitleClick. unbind reverses this once: it drops the reference to the
 * fragment, nulls every bound field and detaches the listener. A second call throws.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.TableLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a repeated unbind.
   */
  private OrderDetailFragment target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View layoutOrderTitle;

  public OrderDetailFragment_ViewBinding(
      final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type raises an error that quotes
    // the description string, naming the field it was meant for.
    target.mOrderIcon = Utils.findRequiredViewAsType(source, R.id.sdv_order_icon, "field 'mOrderIcon'", SimpleDraweeView.class);
    target.mOrderNameText = Utils.findRequiredViewAsType(source, R.id.text_order_name, "field 'mOrderNameText'", TextView.class);
    target.mOrderPriceText = Utils.findRequiredViewAsType(source, R.id.text_order_price, "field 'mOrderPriceText'", TextView.class);
    target.mFeastBriefText = Utils.findRequiredViewAsType(source, R.id.text_feast_brief, "field 'mFeastBriefText'", TextView.class);
    target.mTimeTable = Utils.findRequiredViewAsType(source, R.id.table_time, "field 'mTimeTable'", TableLayout.class);
    target.mLocalityTable = Utils.findRequiredViewAsType(source, R.id.table_locality, "field 'mLocalityTable'", TableLayout.class);
    target.mQualityTable = Utils.findRequiredViewAsType(source, R.id.table_quality, "field 'mQualityTable'", TableLayout.class);
    target.mServerTable = Utils.findRequiredViewAsType(source, R.id.table_server, "field 'mServerTable'", TableLayout.class);
    target.mTeaMasterTable = Utils.findRequiredViewAsType(source, R.id.table_tea_master, "field 'mTeaMasterTable'", TableLayout.class);
    target.mCouponTable = Utils.findRequiredViewAsType(source, R.id.table_coupon, "field 'mCouponTable'", TableLayout.class);
    target.mTipsTable = Utils.findRequiredViewAsType(source, R.id.table_tips, "field 'mTipsTable'", TableLayout.class);
    target.mTotalPriceText = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'mTotalPriceText'", TextView.class);
    target.mDiscountPriceText = Utils.findRequiredViewAsType(source, R.id.text_discount, "field 'mDiscountPriceText'", TextView.class);
    target.mPayPriceText = Utils.findRequiredViewAsType(source, R.id.text_pay_money, "field 'mPayPriceText'", TextView.class);
    target.mNumberTable = Utils.findRequiredViewAsType(source, R.id.table_number, "field 'mNumberTable'", TableLayout.class);
    target.mOrderTimeTable = Utils.findRequiredViewAsType(source, R.id.table_order_time, "field 'mOrderTimeTable'", TableLayout.class);
    target.mRemarkTable = Utils.findRequiredViewAsType(source, R.id.table_remark, "field 'mRemarkTable'", TableLayout.class);
    target.mStatusTable = Utils.findRequiredViewAsType(source, R.id.table_status, "field 'mStatusTable'", TableLayout.class);
    // The title layout is looked up only as a View because it needs no cast; its description names
    // the handler method instead of a field.
    view = Utils.findRequiredView(source, R.id.layout_order_title, "method 'onTitleClick'");
    layoutOrderTitle = view;
    // The debouncing listener drops a click that follows another before the first has been
    // handled, so a double tap does not open the food list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // The target is cleared on the first call, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, the binding counts as cleared even if a later
    // step fails.
    this.target = null;

    target.mOrderIcon = null;
    target.mOrderNameText = null;
    target.mOrderPriceText = null;
    target.mFeastBriefText = null;
    target.mTimeTable = null;
    target.mLocalityTable = null;
    target.mQualityTable = null;
    target.mServerTable = null;
    target.mTeaMasterTable = null;
    target.mCouponTable = null;
    target.mTipsTable = null;
    target.mTotalPriceText = null;
    target.mDiscountPriceText = null;
    target.mPayPriceText = null;
    target.mNumberTable = null;
    target.mOrderTimeTable = null;
    target.mRemarkTable = null;
    target.mStatusTable = null;

    // Detaching the listener drops the view's hold on the anonymous listener, which captures the
    // fragment.
    layoutOrderTitle.setOnClickListener(null);
    layoutOrderTitle = null;
  }
}

/*
 * Connects ReserveActivity to its order form layout. The constructor looks up each view by id,
 * stores it in the activity, and gives thirteen views debounced click listeners; unbind clears the
 * fields and removes the listeners. Seven views share the activity's onClick, which gets the
 * clicked view and must tell them apart by it: ll_contacts, ll_cook, ll_phone, ll_site, ll_waiter,
 * ll_driver_meal and text_service_tips. The other handlers each serve one view: ll_time,
 * ll_waiter_win, ll_num_people, ll_coupon_custon, the view found by a numeric id, and tv_go_pay.
 * Build it after the content view is set, and unbind once.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of ReserveActivity and wires their click handlers (ButterKnife's generated form).
 */
public class ReserveActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and calling unbind again throws.
   */
  private ReserveActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners; none of them is a
   * field on the activity.
   */
  private View llTimeClick;
  private View llContactsClick;
  private View llCookClick;
  private View llPhoneClick;
  private View llSiteClick;
  private View llWaiterClick;
  private View llDriverMealClick;
  private View textServiceTipsClick;
  private View llWaiterWinClick;
  private View llNumPeopleClick;
  private View llCouponCustonClick;
  /**
   * Named after the numeric id used to find its view below.
   */
  private View view2131296751;
  private View tvGoPayClick;

  public ReserveActivity_ViewBinding(ReserveActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes a required lookup throw, so the layout must
   * keep every id used here.
   */
  public ReserveActivity_ViewBinding(final ReserveActivity target, View source) {
    this.target = target;

    View view;
    // The views up to mServiceIntroText are only stored on the activity and get no listeners.
    target.tv_cookVip_price = Utils.findRequiredViewAsType(source, R.id.tv_cookVip_price, "field 'tv_cookVip_price'", TextView.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tv_contacts'", TextView.class);
    target.tv_cook_num = Utils.findRequiredViewAsType(source, R.id.tv_cook_num, "field 'tv_cook_num'", TextView.class);
    target.tv_cook_price = Utils.findRequiredViewAsType(source, R.id.tv_cook_price, "field 'tv_cook_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_orimoney = Utils.findRequiredViewAsType(source, R.id.tv_orimoney, "field 'tv_orimoney'", TextView.class);
    target.recycler_view_remark = Utils.findRequiredViewAsType(source, R.id.recycler_view_remark, "field 'recycler_view_remark'", RecyclerView.class);
    // et_taste is the only editable field bound here.
    target.et_taste = Utils.findRequiredViewAsType(source, R.id.et_taste, "field 'et_taste'", EditText.class);
    target.tv_waiter_num = Utils.findRequiredViewAsType(source, R.id.tv_waiter_num, "field 'tv_waiter_num'", TextView.class);
    target.tv_waiter_price = Utils.findRequiredViewAsType(source, R.id.tv_waiter_price, "field 'tv_waiter_price'", TextView.class);
    target.tv_waiter_win_num = Utils.findRequiredViewAsType(source, R.id.tv_waiter_win_num, "field 'tv_waiter_win_num'", TextView.class);
    target.tv_waiter_win_price = Utils.findRequiredViewAsType(source, R.id.tv_waiter_win_price, "field 'tv_waiter_win_price'", TextView.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    target.tv_tea_master_price = Utils.findRequiredViewAsType(source, R.id.tv_tea_master_price, "field 'tv_tea_master_price'", TextView.class);
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_privilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tv_privilege'", TextView.class);
    target.tv_real_money = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tv_real_money'", TextView.class);
    target.tvDriverMealNum = Utils.findRequiredViewAsType(source, R.id.tv_driver_meal_num, "field 'tvDriverMealNum'", TextView.class);
    target.tvDriverMealPrice = Utils.findRequiredViewAsType(source, R.id.tv_driver_meal_price, "field 'tvDriverMealPrice'", TextView.class);
    target.tvMileagePrice = Utils.findRequiredViewAsType(source, R.id.tv_mileage_price, "field 'tvMileagePrice'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    // The activity's field mCookGoodsRv is filled from rv_goods; field and id names differ here,
    // as they do for tvDriverMealNum and the other camel-case fields bound from underscored ids.
    target.mCookGoodsRv = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mCookGoodsRv'", RecyclerView.class);
    target.tv_num_of_people = Utils.findRequiredViewAsType(source, R.id.tv_num_of_people, "field 'tv_num_of_people'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_package_name = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tv_package_name'", TextView.class);
    target.sdv_package = Utils.findRequiredViewAsType(source, R.id.sdv_package, "field 'sdv_package'", SimpleDraweeView.class);
    // mLayoutWineItem is the only layout container among the stored fields.
    target.mLayoutWineItem = Utils.findRequiredViewAsType(source, R.id.layout_wine_item, "field 'mLayoutWineItem'", LinearLayout.class);
    target.tv_wine_money = Utils.findRequiredViewAsType(source, R.id.tv_wine_money, "field 'tv_wine_money'", TextView.class);
    target.des1 = Utils.findRequiredViewAsType(source, R.id.des1, "field 'des1'", TextView.class);
    target.tvFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_free_time, "field 'tvFreeTime'", TextView.class);
    target.mServiceIntroText = Utils.findRequiredViewAsType(source, R.id.text_service_intro, "field 'mServiceIntroText'", TextView.class);
    // ll_time has its own handler, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'll_time'");
    llTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_time(p0);
      }
    });
    // This lookup and the next six all route to onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_contacts, "method 'onClick'");
    llContactsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cook, "method 'onClick'");
    llCookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    llPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_site, "method 'onClick'");
    llSiteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waiter, "method 'onClick'");
    llWaiterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driver_meal, "method 'onClick'");
    llDriverMealClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_service_tips goes to the same onClick as the row layouts above.
    view = Utils.findRequiredView(source, R.id.text_service_tips, "method 'onClick'");
    textServiceTipsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ll_waiter_win handler takes no argument, so it cannot see which view was clicked.
    view = Utils.findRequiredView(source, R.id.ll_waiter_win, "method 'll_waiter_win'");
    llWaiterWinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_waiter_win();
      }
    });
    // ll_num_people and ll_coupon_custon each get their own handler, which receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.ll_num_people, "method 'll_num_people'");
    llNumPeopleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_num_people(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon_custon, "method 'll_coupon_custon'");
    llCouponCustonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_coupon_custon(p0);
      }
    });
    // This view is looked up by a numeric id rather than an R.id name, but it must still exist in
    // the layout or the lookup throws; its handler takes no argument.
    view = Utils.findRequiredView(source, 2131296751, "method 'onServiceContentClick'");
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceContentClick();
      }
    });
    // The tv_go_pay handler takes no view, and debouncing makes a quick double tap call it once.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'tv_go_pay'");
    tvGoPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_go_pay();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of unbind still works
    // while a second call fails at the null check.
    ReserveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared, so its code must not use them after unbind.
    target.tv_cookVip_price = null;
    target.sdv = null;
    target.tv_site = null;
    target.tv_phone = null;
    target.tv_contacts = null;
    target.tv_cook_num = null;
    target.tv_cook_price = null;
    target.tv_time = null;
    target.tv_orimoney = null;
    target.recycler_view_remark = null;
    target.et_taste = null;
    target.tv_waiter_num = null;
    target.tv_waiter_price = null;
    target.tv_waiter_win_num = null;
    target.tv_waiter_win_price = null;
    target.tv_service_money = null;
    target.tv_tea_master_price = null;
    target.tv_coupon_name = null;
    target.tv_privilege = null;
    target.tv_real_money = null;
    target.tvDriverMealNum = null;
    target.tvDriverMealPrice = null;
    target.tvMileagePrice = null;
    target.tvCouponCount = null;
    target.mCookGoodsRv = null;
    target.tv_num_of_people = null;
    target.tv_description = null;
    target.tv_package_name = null;
    target.sdv_package = null;
    target.mLayoutWineItem = null;
    target.tv_wine_money = null;
    target.des1 = null;
    target.tvFreeTime = null;
    target.mServiceIntroText = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity.
    llTimeClick.setOnClickListener(null);
    llTimeClick = null;
    llContactsClick.setOnClickListener(null);
    llContactsClick = null;
    llCookClick.setOnClickListener(null);
    llCookClick = null;
    llPhoneClick.setOnClickListener(null);
    llPhoneClick = null;
    llSiteClick.setOnClickListener(null);
    llSiteClick = null;
    llWaiterClick.setOnClickListener(null);
    llWaiterClick = null;
    llDriverMealClick.setOnClickListener(null);
    llDriverMealClick = null;
    textServiceTipsClick.setOnClickListener(null);
    textServiceTipsClick = null;
    llWaiterWinClick.setOnClickListener(null);
    llWaiterWinClick = null;
    llNumPeopleClick.setOnClickListener(null);
    llNumPeopleClick = null;
    llCouponCustonClick.setOnClickListener(null);
    llCouponCustonClick = null;
    // The view found by the numeric id is detached like the rest.
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    tvGoPayClick.setOnClickListener(null);
    tvGoPayClick = null;
  }
}

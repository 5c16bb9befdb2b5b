/*
 * Connects PackageDetailsActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields and attaches debounced click listeners that call the activity's
 * handlers; unbind undoes both. The views that got listeners are also kept here, because some have
 * no field on the activity and unbind must still reach them. Construct it after the content view
 * is set, and call unbind once, when the activity no longer needs its views.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.BannerViewpager;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of PackageDetailsActivity and wires their click handlers (ButterKnife's generated form).
 */
public class PackageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind; a second unbind sees that and throws.
   */
  private PackageDetailsActivity target;

  /**
   * These views carry listeners and are kept only so unbind can remove them.
   */
  private View tvPayClick;
  private View tvCloseClick;
  private View tvEvaluateClick;
  private View ivClick;
  private View tvDelClick;

  public PackageDetailsActivity_ViewBinding(PackageDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so a layout change that drops one of these ids fails here rather than later.
   */
  public PackageDetailsActivity_ViewBinding(final PackageDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", View.class);
    target.ll_shop_cart = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart, "field 'll_shop_cart'", LinearLayout.class);
    target.recycler_view_card = Utils.findRequiredViewAsType(source, R.id.recycler_view_card, "field 'recycler_view_card'", RecyclerView.class);
    target.recycler_view_wine = Utils.findRequiredViewAsType(source, R.id.recycler_view_wine, "field 'recycler_view_wine'", RecyclerView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rl_recommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rl_recommend'", RelativeLayout.class);
    target.tv_dish_count = Utils.findRequiredViewAsType(source, R.id.tv_dish_count, "field 'tv_dish_count'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_package_money = Utils.findRequiredViewAsType(source, R.id.tv_package_money, "field 'tv_package_money'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    // tv_pay is both stored as mTextToPay and given a click handler, so it is looked up once and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTextToPay' and method 'tv_pay'");
    target.mTextToPay = Utils.castView(view, R.id.tv_pay, "field 'mTextToPay'", TextView.class);
    tvPayClick = view;
    // The debouncing listener ignores clicks that come right after one it has just passed on, so a
    // fast double tap runs tv_pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pay(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom_button, "field 'mBottomLayout'", LinearLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    // tv_close and the iv view below both call toggleShopCart, so either one runs the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'toggleShopCart'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleShopCart(p0);
      }
    });
    target.recycler_special = Utils.findRequiredViewAsType(source, R.id.recycler_special, "field 'recycler_special'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", BannerViewpager.class);
    // tv_evaluate has no field on the activity; only its listener is set.
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'tv_evaluate'");
    tvEvaluateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_evaluate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv, "method 'toggleShopCart'");
    ivClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleShopCart(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'tv_del'");
    tvDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_del(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the field can be cleared first, which makes any later call
    // fail at the null check.
    PackageDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its views, so the activity's code must not touch
    // them after unbind.
    target.top_view = null;
    target.ll_shop_cart = null;
    target.recycler_view_card = null;
    target.recycler_view_wine = null;
    target.recycler_view = null;
    target.rl_recommend = null;
    target.tv_dish_count = null;
    target.tv_money = null;
    target.tv_count = null;
    target.tv_content = null;
    target.tv_package_money = null;
    target.tv_name = null;
    target.tv_attention = null;
    target.sdv = null;
    target.mTextToPay = null;
    target.mScrollView = null;
    target.mBottomLayout = null;
    target.simpleDraweeView = null;
    target.tv_close = null;
    target.recycler_special = null;
    target.viewPager = null;

    // The listeners are removed too, since each holds the activity and would keep it reachable
    // through its view.
    tvPayClick.setOnClickListener(null);
    tvPayClick = null;
    tvCloseClick.setOnClickListener(null);
    tvCloseClick = null;
    tvEvaluateClick.setOnClickListener(null);
    tvEvaluateClick = null;
    ivClick.setOnClickListener(null);
    ivClick = null;
    tvDelClick.setOnClickListener(null);
    tvDelClick = null;
  }
}

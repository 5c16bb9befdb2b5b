/*
 * Connects MallFragment to its layout. The constructor finds each required view by id and stores
 * it in a fragment field, then attaches click listeners that call the fragment's handlers. Each
 * lookup carries the name of the field or method it serves, for the message raised if that view is
 * missing. unbind clears the fields and detaches the listeners.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.viewpagerindicator.CirclePageIndicator;

public class MallFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes a second unbind call fail.
   */
  private MallFragment target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View imageBuyView;

  private View imageCartView;

  private View imageCloseView;

  private View tvCityView;

  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", CirclePageIndicator.class);
    target.rl_broadcast = Utils.findRequiredViewAsType(source, R.id.rl_broadcast, "field 'rl_broadcast'", RelativeLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.text_cart_num = Utils.findRequiredViewAsType(source, R.id.text_cart_num, "field 'text_cart_num'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recycler_view_categoty = Utils.findRequiredViewAsType(source, R.id.recycler_view_categoty, "field 'recycler_view_categoty'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.image_buy, "method 'image_buy'");
    imageBuyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.image_buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_cart, "method 'onCart'");
    imageCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'image_close'");
    imageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.image_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'tv_city'");
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Only tv_city is handed the clicked view, which it uses as the popup's anchor.
        target.tv_city(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    // Throws on a second unbind instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the bindings count as released even if a later step throws.
    this.target = null;

    target.mViewPager = null;
    target.mBannerIndicator = null;
    target.rl_broadcast = null;
    target.marqueeView = null;
    target.text_cart_num = null;
    target.recyclerView = null;
    target.recycler_view_categoty = null;
    target.mRefreshLayout = null;

    // Each listener is detached before its reference is dropped, so the views stop holding the
    // fragment.
    imageBuyView.setOnClickListener(null);
    imageBuyView = null;
    imageCartView.setOnClickListener(null);
    imageCartView = null;
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}

/*
 * Binds MallActivity's view fields and click handlers to views found under a source view, and
 * later releases them. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it into the activity. It then attaches a ButterKnife DebouncingOnClickListener
 * to four clickable views, each forwarding to a handler method on the activity. Those clicked
 * views are kept in fields so that unbind can detach their listeners and null every reference.
 * unbind works once per binding.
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

public class MallActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null here means the bindings have already
   * been released.
   */
  private MallActivity target;

  /**
   * These four fields keep the views that received click listeners, so unbind can reach them again
   * without another lookup.
   */
  private View view2131296467;

  private View view2131296616;

  private View view2131296619;

  private View view2131296997;

  public MallActivity_ViewBinding(MallActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MallActivity_ViewBinding(final MallActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type makes it throw, and the
    // quoted string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", CirclePageIndicator.class);
    target.rl_broadcast = Utils.findRequiredViewAsType(source, R.id.rl_broadcast, "field 'rl_broadcast'", RelativeLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.text_cart_num = Utils.findRequiredViewAsType(source, R.id.text_cart_num, "field 'text_cart_num'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recycler_view_categoty = Utils.findRequiredViewAsType(source, R.id.recycler_view_categoty, "field 'recycler_view_categoty'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    // The local view is reused for each clickable view, and each one is stored in its field before
    // its listener is set.
    view = Utils.findRequiredView(source, R.id.image_buy, "method 'image_buy'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_cart, "method 'onCart'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'image_close'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'tv_city'");
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler here that receives the clicked view as an argument.
        target.tv_city(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallActivity target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBannerIndicator = null;
    target.rl_broadcast = null;
    target.marqueeView = null;
    target.text_cart_num = null;
    target.recyclerView = null;
    target.recycler_view_categoty = null;
    target.mRefreshLayout = null;

    // Removing the listeners matters because each anonymous listener captures the activity, so a
    // view that outlived the activity would otherwise still reach it.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}

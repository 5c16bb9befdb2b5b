/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it into the fragment's fields, and attaches click listeners that call the fragment's
 * handlers. It keeps its own reference to each clickable view so that unbind can detach those
 * listeners and null every field. After unbind the binding can't be released again.
 */
package cn.syviro.eightplates.userapp.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks a binding that has already been released.
   */
  private HomeFragment target;

  private View viewImageClose;

  private View viewTvPackage;

  private View viewTvCustomization;

  private View viewIvSearch;

  private View viewTvCity;

  private View viewIvScan;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. Each value is also stored in its own field so the
    // listener can be removed later.
    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // message names the field. A layout mismatch therefore shows up at bind time rather than as a
    // null later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", CirclePageIndicator.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.recycler_view_high_quality = Utils.findRequiredViewAsType(source, R.id.recycler_view_high_quality, "field 'recycler_view_high_quality'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.rl_broadcast = Utils.findRequiredViewAsType(source, R.id.rl_broadcast, "field 'rl_broadcast'", RelativeLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.mPackageLayout = Utils.findRequiredViewAsType(source, R.id.layout_package, "field 'mPackageLayout'", RelativeLayout.class);
    target.mPPLayout = Utils.findRequiredViewAsType(source, R.id.layout_pp, "field 'mPPLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_close, "method 'image_close'");
    viewImageClose = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so a quick double tap doesn't run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package, "method 'onAllPackageClick'");
    viewTvPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllPackageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customization, "method 'tv_customization'");
    viewTvCustomization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_customization();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'iv_search'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers declared with a View parameter receive the clicked view; the others are called
        // without it.
        target.iv_search(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'tv_city'");
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_city(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'iv_scan'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_scan(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws here instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding counts as
    // released from this point on.
    this.target = null;

    target.mViewPager = null;
    target.mBannerIndicator = null;
    target.mRvRecommend = null;
    target.recycler_view_high_quality = null;
    target.mRefreshLayout = null;
    target.rl_broadcast = null;
    target.marqueeView = null;
    target.mPackageLayout = null;
    target.mPPLayout = null;

    // Removing each listener matters because the listeners captured the fragment in the
    // constructor and would otherwise keep it reachable from its views. The view references are
    // dropped afterwards.
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
    viewTvPackage.setOnClickListener(null);
    viewTvPackage = null;
    viewTvCustomization.setOnClickListener(null);
    viewTvCustomization = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
  }
}

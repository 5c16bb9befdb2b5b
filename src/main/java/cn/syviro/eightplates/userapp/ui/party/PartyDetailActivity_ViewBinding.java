/*
 * Wires PartyDetailActivity to its layout. Each required view is looked up under a root view and
 * cast to its field type. Clicks on eight views are forwarded to target methods through debouncing
 * listeners. The activity's fields are set in the constructor and nulled in unbind. The clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners after the
 * activity's fields are cleared. image_service, image_more and image_share have no activity field
 * at all, so only this object's references can reach them. target doubles as the live flag: unbind
 * nulls it first, and a second call throws.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.view.MyJzvdStd;
import cn.syviro.eightplates.userapp.widget.BannerViewpager;
import cn.syviro.eightplates.userapp.widget.StickyScrollView;
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binds PartyDetailActivity's views and routes its clicks to the methods of the same names;
 * unbind() undoes it and may run only once.
 */
public class PartyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked there to refuse a second call.
   */
  private PartyDetailActivity target;

  /**
   * References to each clicked view are kept here, separate from the activity's fields, so unbind
   * can remove the listeners after those fields are nulled.
   */
  private View viewTextJoin;

  private View viewTextMenu;

  private View viewTextTheme;

  private View viewTextEnvir;

  private View viewImageCollect;

  /**
   * This view and the next two have no activity field; the references held here are the only way
   * to reach them later.
   */
  private View viewImageService;

  private View viewImageMore;

  private View viewImageShare;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window; the
   * activity's content must be set before this runs.
   */
  public PartyDetailActivity_ViewBinding(PartyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has the wrong type, so the layout must
   * contain every view listed here or binding fails at the first gap.
   */
  public PartyDetailActivity_ViewBinding(final PartyDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it is set by findRequiredView, cast into the field, saved
    // in the matching view field and given its listener.
    View view;
    target.recycler_view_comments = Utils.findRequiredViewAsType(source, R.id.recycler_view_comments, "field 'recycler_view_comments'", RecyclerView.class);
    target.recycler_view_person = Utils.findRequiredViewAsType(source, R.id.recycler_view_person, "field 'recycler_view_person'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", CirclePageIndicator.class);
    target.text_owner = Utils.findRequiredViewAsType(source, R.id.text_owner, "field 'text_owner'", TextView.class);
    target.text_theme_title = Utils.findRequiredViewAsType(source, R.id.text_theme_title, "field 'text_theme_title'", TextView.class);
    target.text_party_time = Utils.findRequiredViewAsType(source, R.id.text_party_time, "field 'text_party_time'", TextView.class);
    target.text_party_address = Utils.findRequiredViewAsType(source, R.id.text_party_address, "field 'text_party_address'", TextView.class);
    target.text_percost = Utils.findRequiredViewAsType(source, R.id.text_percost, "field 'text_percost'", TextView.class);
    target.text_comments_tip = Utils.findRequiredViewAsType(source, R.id.text_comments_tip, "field 'text_comments_tip'", TextView.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    target.text_deadline = Utils.findRequiredViewAsType(source, R.id.text_deadline, "field 'text_deadline'", TextView.class);
    // The description names both the field and the method, and it appears in the error message
    // when the id is not found.
    view = Utils.findRequiredView(source, R.id.text_join, "field 'text_join' and method 'text_join'");
    target.text_join = Utils.castView(view, R.id.text_join, "field 'text_join'", TextView.class);
    viewTextJoin = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until its
    // posted reset runs, so a quick double tap calls text_join once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_join();
      }
    });
    target.text_person_num = Utils.findRequiredViewAsType(source, R.id.text_person_num, "field 'text_person_num'", TextView.class);
    target.text_fee = Utils.findRequiredViewAsType(source, R.id.text_fee, "field 'text_fee'", TextView.class);
    target.text_owner_identify = Utils.findRequiredViewAsType(source, R.id.text_owner_identify, "field 'text_owner_identify'", TextView.class);
    target.text_owner_speak = Utils.findRequiredViewAsType(source, R.id.text_owner_speak, "field 'text_owner_speak'", TextView.class);
    // These three are kept as plain View, so no cast is made.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // A second pager, separate from mViewPager: this one is a BannerViewpager bound to
    // R.id.viewPager, the other an AutoScrollViewPager bound to R.id.view_pager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BannerViewpager.class);
    view = Utils.findRequiredView(source, R.id.text_menu, "field 'text_menu' and method 'text_menu'");
    target.text_menu = Utils.castView(view, R.id.text_menu, "field 'text_menu'", TextView.class);
    viewTextMenu = view;
    // Same pattern for text_menu: find, cast into the field, keep in viewTextMenu, forward clicks
    // through the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_menu();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_theme, "field 'text_theme' and method 'text_theme'");
    target.text_theme = Utils.castView(view, R.id.text_theme, "field 'text_theme'", TextView.class);
    viewTextTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_theme();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_envir, "field 'text_envir' and method 'text_envir'");
    target.text_envir = Utils.castView(view, R.id.text_envir, "field 'text_envir'", TextView.class);
    viewTextEnvir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_envir();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_collect, "field 'image_collect' and method 'image_collect'");
    target.image_collect = Utils.castView(view, R.id.image_collect, "field 'image_collect'", ImageView.class);
    viewImageCollect = view;
    // The same debounce window covers every bound view, so a tap here right after another bound
    // tap can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_collect();
      }
    });
    target.sdv_theme = Utils.findRequiredViewAsType(source, R.id.sdv_theme, "field 'sdv_theme'", SimpleDraweeView.class);
    target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
    target.ll_theme = Utils.findRequiredViewAsType(source, R.id.ll_theme, "field 'll_theme'", LinearLayout.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.ll_envir = Utils.findRequiredViewAsType(source, R.id.ll_envir, "field 'll_envir'", LinearLayout.class);
    target.ll_above = Utils.findRequiredViewAsType(source, R.id.ll_above, "field 'll_above'", LinearLayout.class);
    target.ll_comments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'll_comments'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", StickyScrollView.class);
    target.recycler_view_envir = Utils.findRequiredViewAsType(source, R.id.recycler_view_envir, "field 'recycler_view_envir'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.rl_viewPager = Utils.findRequiredViewAsType(source, R.id.rl_viewPager, "field 'rl_viewPager'", RelativeLayout.class);
    // The last field binding; the three views that follow are only click targets.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJzvdStd.class);
    // Only a method is bound here, so the description omits a field and the view is kept only in
    // viewImageService.
    view = Utils.findRequiredView(source, R.id.image_service, "method 'image_service'");
    viewImageService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_service();
      }
    });
    // Clicks call image_more; the view is reachable later only through viewImageMore.
    view = Utils.findRequiredView(source, R.id.image_more, "method 'image_more'");
    viewImageMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_more();
      }
    });
    // Clicks call image_share; unbind detaches this listener through viewImageShare.
    view = Utils.findRequiredView(source, R.id.image_share, "method 'image_share'");
    viewImageShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_share();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first so this object can mark itself cleared before the fields are
    // nulled.
    PartyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled so the activity no longer holds the views after
    // unbind.
    target.recycler_view_comments = null;
    target.recycler_view_person = null;
    target.mViewPager = null;
    target.mRefreshLayout = null;
    target.mBannerIndicator = null;
    target.text_owner = null;
    target.text_theme_title = null;
    target.text_party_time = null;
    target.text_party_address = null;
    target.text_percost = null;
    target.text_comments_tip = null;
    target.text_num = null;
    target.text_deadline = null;
    target.text_join = null;
    target.text_person_num = null;
    target.text_fee = null;
    target.text_owner_identify = null;
    target.text_owner_speak = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.viewPager = null;
    target.text_menu = null;
    target.text_theme = null;
    target.text_envir = null;
    target.image_collect = null;
    target.sdv_theme = null;
    target.sdv_avatar = null;
    target.ll_theme = null;
    target.ll_menu = null;
    target.ll_envir = null;
    target.ll_above = null;
    target.ll_comments = null;
    target.sv = null;
    target.recycler_view_envir = null;
    target.rl_bottom = null;
    target.iv_status = null;
    target.rl_viewPager = null;
    target.videoplayer = null;

    // Listeners are removed through this object's saved references, because the activity's fields
    // are already null and the service, more and share views never had one. This also stops the
    // listeners from calling the target after unbind.
    viewTextJoin.setOnClickListener(null);
    viewTextJoin = null;
    viewTextMenu.setOnClickListener(null);
    viewTextMenu = null;
    viewTextTheme.setOnClickListener(null);
    viewTextTheme = null;
    viewTextEnvir.setOnClickListener(null);
    viewTextEnvir = null;
    viewImageCollect.setOnClickListener(null);
    viewImageCollect = null;
    viewImageService.setOnClickListener(null);
    viewImageService = null;
    viewImageMore.setOnClickListener(null);
    viewImageMore = null;
    viewImageShare.setOnClickListener(null);
    viewImageShare = null;
  }
}

/*
 * Connects RecommendOfCompanyActivity to its layout. The constructor finds each view by id, fills
 * the activity's fields and gives seven views debounced click listeners; unbind clears the fields
 * and removes the listeners. Apart from tv_pay, which calls tv_pay(), every clickable view calls
 * tv_call_phone with the clicked view. That one handler therefore receives clicks from tv_del,
 * tv_call_phone, ivClose, iv, tv_evaluate and background_view, and can only tell them apart by the
 * view passed in.
 */
package cn.syviro.eightplates.userapp.ui.feast;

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
import cn.syviro.eightplates.userapp.widget.StickyScrollView;
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binds the views of RecommendOfCompanyActivity and wires their click handlers (ButterKnife's generated form).
 */
public class RecommendOfCompanyActivity_ViewBinding implements Unbinder {
  /**
   * This is cleared by unbind; a second unbind finds it null and throws.
   */
  private RecommendOfCompanyActivity target;

  /**
   * The click views are kept so unbind can detach their listeners, including the three that have
   * no field on the activity.
   */
  private View tvPayClick;
  private View tvDelClick;
  private View tvCallPhoneClick;
  private View ivCloseClick;
  private View ivClick;
  private View tvEvaluateClick;
  private View backgroundViewClick;

  public RecommendOfCompanyActivity_ViewBinding(RecommendOfCompanyActivity target) {
    // The decor view is the root of the lookups, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This must run after the content view is set, because each required lookup throws when its id
   * is absent or the view has another type.
   */
  public RecommendOfCompanyActivity_ViewBinding(final RecommendOfCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mStickScrollView = Utils.findRequiredViewAsType(source, R.id.stickScrollView, "field 'mStickScrollView'", StickyScrollView.class);
    target.rl_view_pager = Utils.findRequiredViewAsType(source, R.id.rl_view_pager, "field 'rl_view_pager'", RelativeLayout.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", CirclePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mSlidingTabType = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'mSlidingTabType'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTextToPay' and method 'tv_pay'");
    target.mTextToPay = Utils.castView(view, R.id.tv_pay, "field 'mTextToPay'", TextView.class);
    tvPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no view, unlike the others here.
        target.tv_pay();
      }
    });
    target.mTextMinPrice = Utils.findRequiredViewAsType(source, R.id.text_min_price, "field 'mTextMinPrice'", TextView.class);
    // The view stored as mDeleteButton gets the same handler as the call button.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'mDeleteButton' and method 'tv_call_phone'");
    target.mDeleteButton = Utils.castView(view, R.id.tv_del, "field 'mDeleteButton'", TextView.class);
    tvDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_call_phone(p0);
      }
    });
    target.ll_shop_cart = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart, "field 'll_shop_cart'", LinearLayout.class);
    target.rl_dish_choose = Utils.findRequiredViewAsType(source, R.id.rl_dish_choose, "field 'rl_dish_choose'", RelativeLayout.class);
    target.rl_classic_package = Utils.findRequiredViewAsType(source, R.id.rl_classic_package, "field 'rl_classic_package'", RelativeLayout.class);
    // The field recycler_view_card is filled from the view with id recycler_view, so a rename on
    // either side must keep this pairing.
    target.recycler_view_card = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view_card'", RecyclerView.class);
    // top_view and ll_bottom are bound as RelativeLayout, so a layout that changes their type
    // fails the lookup.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
    target.tv_dish_count = Utils.findRequiredViewAsType(source, R.id.tv_dish_count, "field 'tv_dish_count'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tv_call_phone' and method 'tv_call_phone'");
    target.tv_call_phone = Utils.castView(view, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
    tvCallPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_call_phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'tv_call_phone'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_call_phone(p0);
      }
    });
    // iv, tv_evaluate and background_view are only given listeners; the activity holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.iv, "method 'tv_call_phone'");
    ivClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_call_phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'tv_call_phone'");
    tvEvaluateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_call_phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.background_view, "method 'tv_call_phone'");
    backgroundViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_call_phone(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared before the views, so later calls fail at the null
    // check.
    RecommendOfCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.mStickScrollView = null;
    target.rl_view_pager = null;
    target.mBannerIndicator = null;
    target.mViewPager = null;
    target.mSlidingTabType = null;
    target.mTextToPay = null;
    target.mTextMinPrice = null;
    target.mDeleteButton = null;
    target.ll_shop_cart = null;
    target.rl_dish_choose = null;
    target.rl_classic_package = null;
    target.recycler_view_card = null;
    target.top_view = null;
    target.ll_bottom = null;
    target.tv_dish_count = null;
    target.tv_money = null;
    target.tv_call_phone = null;
    target.ivClose = null;

    // Removing each listener drops that view's reference to the activity.
    tvPayClick.setOnClickListener(null);
    tvPayClick = null;
    tvDelClick.setOnClickListener(null);
    tvDelClick = null;
    tvCallPhoneClick.setOnClickListener(null);
    tvCallPhoneClick = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
    ivClick.setOnClickListener(null);
    ivClick = null;
    tvEvaluateClick.setOnClickListener(null);
    tvEvaluateClick = null;
    backgroundViewClick.setOnClickListener(null);
    backgroundViewClick = null;
  }
}

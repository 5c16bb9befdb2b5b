/*
 * Binds CustomizationActivity's layout views to its fields and wires its click handlers, then
 * undoes both in unbind. The constructor looks up each required view under the source root, casts
 * it to the field's declared type and stores it on the target. Views that also take clicks get a
 * DebouncingOnClickListener that forwards to a method on the target, and each such view is kept in
 * a private field so unbind can detach its listener later. unbind may run only once, because a
 * second call throws. Both tv_time and rl_time send their clicks to the same rl_time method.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class CustomizationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private CustomizationActivity target;

  /**
   * Each of these fourteen fields keeps the exact view that received a click listener, so unbind
   * can remove the listeners without searching the layout again.
   */
  private View tvNumClick;
  private View tvPriceClick;
  private View tvNextClick;
  private View rlFamilyClick;
  private View rlBusinessClick;
  private View rlStyleofcookingClick;
  private View rlSpecialClick;
  private View rlAddresstypeClick;
  private View rlNumClick;
  private View rlCookClick;
  private View rlWatairClick;
  private View rlWineMakerClick;
  private View rlTimeClick;
  private View tvTimeClick;

  /**
   * Searches from the window's decor view, so the activity's content must already be set. A
   * required id that is missing makes the lookup throw.
   */
  public CustomizationActivity_ViewBinding(CustomizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomizationActivity_ViewBinding(final CustomizationActivity target, View source) {
    this.target = target;

    View view;
    // tv_phone_number is filled from R.id.tv_phone, so the field name and the layout id differ
    // here.
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone_number'", TextView.class);
    // The lookup and the cast are separate steps because this view is both a field and a click
    // source. The message string names both so a failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tv_num' and method 'tv_num'");
    target.tv_num = Utils.castView(view, R.id.tv_num, "field 'tv_num'", TextView.class);
    tvNumClick = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so the
    // handler does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView for the handler's parameter. If the cast
        // fails, the error message includes the "doClick" and "tv_num" names.
        target.tv_num(Utils.castParam(p0, "doClick", 0, "tv_num", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'tv_price'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    tvPriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_price takes no argument, so the clicked view is not passed on.
        target.tv_price();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'tv_next'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_next receives the clicked view uncast, as a plain View.
        target.tv_next(p0);
      }
    });
    // This view binds to the tv_time field, but its clicks go to rl_time, the same handler used by
    // the rl_time layout further down.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'rl_time'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_time(p0);
      }
    });
    target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tv_contacts'", TextView.class);
    target.family_price = Utils.findRequiredViewAsType(source, R.id.family_price, "field 'family_price'", TextView.class);
    target.business_price = Utils.findRequiredViewAsType(source, R.id.business_price, "field 'business_price'", TextView.class);
    target.tv_cooking = Utils.findRequiredViewAsType(source, R.id.tv_cooking, "field 'tv_cooking'", TextView.class);
    target.tv_special = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tv_special'", TextView.class);
    target.table_people = Utils.findRequiredViewAsType(source, R.id.table_people, "field 'table_people'", TextView.class);
    target.tv_cook = Utils.findRequiredViewAsType(source, R.id.tv_cook, "field 'tv_cook'", TextView.class);
    target.watair_num = Utils.findRequiredViewAsType(source, R.id.watair_num, "field 'watair_num'", TextView.class);
    target.watair_win_num = Utils.findRequiredViewAsType(source, R.id.watair_win_num, "field 'watair_win_num'", TextView.class);
    // tv_remark is bound as an EditText; every other field in this class is a TextView or a
    // RelativeLayout.
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", EditText.class);
    // addressType is filled from R.id.address, not from an id named after the field.
    target.addressType = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_family, "field 'rl_family' and method 'rl_family'");
    target.rl_family = Utils.castView(view, R.id.rl_family, "field 'rl_family'", RelativeLayout.class);
    rlFamilyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_family(Utils.castParam(p0, "doClick", 0, "rl_family", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business, "field 'rl_business' and method 'rl_business'");
    target.rl_business = Utils.castView(view, R.id.rl_business, "field 'rl_business'", RelativeLayout.class);
    rlBusinessClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_business(Utils.castParam(p0, "doClick", 0, "rl_business", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_styleofcooking, "field 'rl_styleofcooking' and method 'rl_styleofcooking'");
    target.rl_styleofcooking = Utils.castView(view, R.id.rl_styleofcooking, "field 'rl_styleofcooking'", RelativeLayout.class);
    rlStyleofcookingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_styleofcooking(Utils.castParam(p0, "doClick", 0, "rl_styleofcooking", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_special, "field 'rl_special' and method 'rl_special'");
    target.rl_special = Utils.castView(view, R.id.rl_special, "field 'rl_special'", RelativeLayout.class);
    rlSpecialClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Like rl_addresstype below, rl_special takes no parameter, so the clicked view is
        // dropped.
        target.rl_special();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addresstype, "field 'rl_addresstype' and method 'rl_addresstype'");
    target.rl_addresstype = Utils.castView(view, R.id.rl_addresstype, "field 'rl_addresstype'", RelativeLayout.class);
    rlAddresstypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_addresstype();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_num, "field 'rl_num' and method 'rl_num'");
    target.rl_num = Utils.castView(view, R.id.rl_num, "field 'rl_num'", RelativeLayout.class);
    rlNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_num(Utils.castParam(p0, "doClick", 0, "rl_num", 0, RelativeLayout.class));
      }
    });
    // tvTime comes from R.id.tv_serve_time. It is a separate view from the tv_time field bound
    // earlier, despite the similar name.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_serve_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cook, "field 'rl_cook' and method 'rl_cook'");
    target.rl_cook = Utils.castView(view, R.id.rl_cook, "field 'rl_cook'", RelativeLayout.class);
    rlCookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_cook(Utils.castParam(p0, "doClick", 0, "rl_cook", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_watair, "field 'rl_watair' and method 'rl_watair'");
    target.rl_watair = Utils.castView(view, R.id.rl_watair, "field 'rl_watair'", RelativeLayout.class);
    rlWatairClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_watair(Utils.castParam(p0, "doClick", 0, "rl_watair", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wine_maker, "field 'rl_wine_maker' and method 'rl_wine_maker'");
    target.rl_wine_maker = Utils.castView(view, R.id.rl_wine_maker, "field 'rl_wine_maker'", RelativeLayout.class);
    rlWineMakerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_wine_maker(Utils.castParam(p0, "doClick", 0, "rl_wine_maker", 0, RelativeLayout.class));
      }
    });
    // Sends clicks to rl_time with the raw view, the same call made for tv_time, so either view
    // triggers the same handler.
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rl_time' and method 'rl_time'");
    target.rl_time = Utils.castView(view, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    rlTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_time(p0);
      }
    });
    target.tv_artificial = Utils.findRequiredViewAsType(source, R.id.tv_artificial, "field 'tv_artificial'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything is cleared. A second
    // call then finds null and throws instead of touching views that were already released.
    CustomizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from holding references to views after unbind.
    target.tv_site = null;
    target.tv_phone_number = null;
    target.tv_num = null;
    target.tv_price = null;
    target.tv_next = null;
    target.tv_time = null;
    target.tv_contacts = null;
    target.family_price = null;
    target.business_price = null;
    target.tv_cooking = null;
    target.tv_special = null;
    target.table_people = null;
    target.tv_cook = null;
    target.watair_num = null;
    target.watair_win_num = null;
    target.tv_remark = null;
    target.addressType = null;
    target.rl_family = null;
    target.rl_business = null;
    target.rl_styleofcooking = null;
    target.rl_special = null;
    target.rl_addresstype = null;
    target.rl_num = null;
    target.tvTime = null;
    target.rl_cook = null;
    target.rl_watair = null;
    target.rl_wine_maker = null;
    target.rl_time = null;
    target.tv_artificial = null;

    // Each stored view has its listener removed before the reference is dropped, so the anonymous
    // listeners, which capture the target, no longer stay attached to live views.
    tvNumClick.setOnClickListener(null);
    tvNumClick = null;
    tvPriceClick.setOnClickListener(null);
    tvPriceClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
    rlFamilyClick.setOnClickListener(null);
    rlFamilyClick = null;
    rlBusinessClick.setOnClickListener(null);
    rlBusinessClick = null;
    rlStyleofcookingClick.setOnClickListener(null);
    rlStyleofcookingClick = null;
    rlSpecialClick.setOnClickListener(null);
    rlSpecialClick = null;
    rlAddresstypeClick.setOnClickListener(null);
    rlAddresstypeClick = null;
    rlNumClick.setOnClickListener(null);
    rlNumClick = null;
    rlCookClick.setOnClickListener(null);
    rlCookClick = null;
    rlWatairClick.setOnClickListener(null);
    rlWatairClick = null;
    rlWineMakerClick.setOnClickListener(null);
    rlWineMakerClick = null;
    rlTimeClick.setOnClickListener(null);
    rlTimeClick = null;
    tvTimeClick.setOnClickListener(null);
    tvTimeClick = null;
  }
}

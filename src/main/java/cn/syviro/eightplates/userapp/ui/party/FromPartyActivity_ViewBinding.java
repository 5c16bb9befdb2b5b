/*
 * Binds the views of FromPartyActivity's layout onto that activity's fields and routes taps on
 * seven views to its handler methods. The constructor looks up each view by id inside the source
 * view. Utils throws if a required view is missing or has the wrong type. It also keeps each
 * clicked view so unbind can detach its listener later. unbind is meant to run once: it nulls
 * every bound field and listener, and a second call throws.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind when its
 * views go away.
 */
public class FromPartyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null here is how unbind detects that it has already run.
   */
  private FromPartyActivity target;

  /**
   * Each of these seven fields keeps a view that got a click listener, only so that unbind can
   * remove that listener again.
   */
  private View view2131296302;

  private View view2131297335;

  private View view2131297241;

  private View view2131296335;

  private View view2131296305;

  private View view2131296313;

  private View view2131296316;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs, or every lookup fails.
   */
  public FromPartyActivity_ViewBinding(FromPartyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FromPartyActivity_ViewBinding(final FromPartyActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string only names the field in the exception thrown when the id is absent from
    // the source view or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bgRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_bg, "field 'bgRecyclerView'", RecyclerView.class);
    target.edit_theme = Utils.findRequiredViewAsType(source, R.id.edit_theme, "field 'edit_theme'", EditText.class);
    target.text_party_date = Utils.findRequiredViewAsType(source, R.id.text_party_date, "field 'text_party_date'", TextView.class);
    target.text_party_date_end = Utils.findRequiredViewAsType(source, R.id.text_party_date_end, "field 'text_party_date_end'", TextView.class);
    target.text_party_time_end = Utils.findRequiredViewAsType(source, R.id.text_party_time_end, "field 'text_party_time_end'", TextView.class);
    target.text_party_time = Utils.findRequiredViewAsType(source, R.id.text_party_time, "field 'text_party_time'", TextView.class);
    target.image_address_self = Utils.findRequiredViewAsType(source, R.id.image_address_self, "field 'image_address_self'", ImageView.class);
    target.image_address_platform = Utils.findRequiredViewAsType(source, R.id.image_address_platform, "field 'image_address_platform'", ImageView.class);
    target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", TextView.class);
    target.edit_profession = Utils.findRequiredViewAsType(source, R.id.edit_profession, "field 'edit_profession'", TextView.class);
    target.edit_tele = Utils.findRequiredViewAsType(source, R.id.edit_tele, "field 'edit_tele'", TextView.class);
    target.edit_person_number = Utils.findRequiredViewAsType(source, R.id.edit_person_number, "field 'edit_person_number'", EditText.class);
    target.edit_party_introduce = Utils.findRequiredViewAsType(source, R.id.edit_party_introduce, "field 'edit_party_introduce'", EditText.class);
    target.text_address_sele = Utils.findRequiredViewAsType(source, R.id.text_address_sele, "field 'text_address_sele'", TextView.class);
    target.text_deadline = Utils.findRequiredViewAsType(source, R.id.text_deadline, "field 'text_deadline'", TextView.class);
    target.text_table_number = Utils.findRequiredViewAsType(source, R.id.text_table_number, "field 'text_table_number'", TextView.class);
    target.text_dinner_cost = Utils.findRequiredViewAsType(source, R.id.text_dinner_cost, "field 'text_dinner_cost'", TextView.class);
    target.text_percost = Utils.findRequiredViewAsType(source, R.id.text_percost, "field 'text_percost'", TextView.class);
    target.text_sele_time = Utils.findRequiredViewAsType(source, R.id.text_sele_time, "field 'text_sele_time'", TextView.class);
    target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
    target.text_address_detail = Utils.findRequiredViewAsType(source, R.id.text_address_detail, "field 'text_address_detail'", TextView.class);
    target.image_address_sele = Utils.findRequiredViewAsType(source, R.id.image_address_sele, "field 'image_address_sele'", ImageView.class);
    // This id is both a field and a click target. It is found once as a plain View and then cast,
    // so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.ll_dinner_cost, "field 'mLayoutPrice' and method 'll_dinner_cost'");
    target.mLayoutPrice = Utils.castView(view, R.id.ll_dinner_cost, "field 'mLayoutPrice'", LinearLayout.class);
    view2131296302 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs ll_dinner_cost once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_dinner_cost();
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mPriceDivide = Utils.findRequiredView(source, R.id.divide_price_view, "field 'mPriceDivide'");
    // Bound only for its click; no activity field receives this view, so it is reachable
    // afterwards only through view2131297335.
    view = Utils.findRequiredView(source, R.id.ll_exchange_bg, "method 'll_exchange_bg'");
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_exchange_bg();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'rl_time'");
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_time();
      }
    });
    // text_address_sele is also bound as a field above; here it gets its click handler.
    view = Utils.findRequiredView(source, R.id.text_address_sele, "method 'text_address_sele'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_address_sele();
      }
    });
    // A tap on the view with id from calls onFrom. The handler name and the id differ, unlike the
    // other bindings.
    view = Utils.findRequiredView(source, R.id.from, "method 'onFrom'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrom();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_self, "method 'address_self'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address_self();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_platform, "method 'address_platform'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address_platform();
      }
    });
  }

  @Override
  public void unbind() {
    FromPartyActivity target = this.target;
    // Guards against a double unbind: after the first call target is null, so a second call throws
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the bindings count as released even if a later step
    // throws.
    this.target = null;

    // Nulling every view field lets the activity drop its references to views that are being
    // destroyed.
    target.recyclerView = null;
    target.bgRecyclerView = null;
    target.edit_theme = null;
    target.text_party_date = null;
    target.text_party_date_end = null;
    target.text_party_time_end = null;
    target.text_party_time = null;
    target.image_address_self = null;
    target.image_address_platform = null;
    target.sdv_avatar = null;
    target.edit_name = null;
    target.edit_profession = null;
    target.edit_tele = null;
    target.edit_person_number = null;
    target.edit_party_introduce = null;
    target.text_address_sele = null;
    target.text_deadline = null;
    target.text_table_number = null;
    target.text_dinner_cost = null;
    target.text_percost = null;
    target.text_sele_time = null;
    target.text_tip = null;
    target.text_address_detail = null;
    target.image_address_sele = null;
    target.mLayoutPrice = null;
    target.mPriceDivide = null;

    // Each anonymous listener holds the final target parameter, so leaving it on the view would
    // keep the activity reachable from the view tree.
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}

/*
 * Connects an AdvanceSaleSettlementActivity to the views in its layout. The constructor looks up
 * each required view by id and stores it in the activity's fields. It also attaches debounced
 * click listeners that send taps on the pay button to onPay and taps on the address row to
 * rl_address. unbind reverses all of this by nulling the activity's fields and detaching both
 * listeners, and it may run only once per binding.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

/**
 * Each findRequired* lookup throws if its id is absent from the layout, so the activity's layout
 * must contain all ten ids.
 */
public class AdvanceSaleSettlementActivity_ViewBinding implements Unbinder {
  private AdvanceSaleSettlementActivity target;

  /**
   * Keeps the pay button so unbind can remove its listener. The field below does the same for the
   * address row.
   */
  private View view7f090080;

  private View view7f0902e3;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public AdvanceSaleSettlementActivity_ViewBinding(AdvanceSaleSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvanceSaleSettlementActivity_ViewBinding(final AdvanceSaleSettlementActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.text_myname = Utils.findRequiredViewAsType(source, R.id.text_myname, "field 'text_myname'", TextView.class);
    target.text_tele = Utils.findRequiredViewAsType(source, R.id.text_tele, "field 'text_tele'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
    target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
    target.image_right = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'image_right'", ImageView.class);
    target.image_arrow_right = Utils.findRequiredViewAsType(source, R.id.image_arrow_right, "field 'image_arrow_right'", ImageView.class);
    // This view is not stored in an activity field; only its click is forwarded.
    view7f090080 = Utils.findRequiredView(source, R.id.btn_topay, "method 'onPay'");
    view7f090080.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPay();
      }
    });
    view7f0902e3 = Utils.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view7f0902e3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rl_address();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the activity to a local before clearing the field, so the views can still be nulled
    // on it after the field is cleared.
    AdvanceSaleSettlementActivity target = this.target;
    // Clearing the field first makes any second unbind call fail here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.text_myname = null;
    target.text_tele = null;
    target.text_address = null;
    target.text_money = null;
    target.text_tip = null;
    target.image_right = null;
    target.image_arrow_right = null;

    // Detaches the listeners so the views stop calling into the released activity.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
  }
}

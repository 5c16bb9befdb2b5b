/*
 * Wires the cart activity's views. It looks up the recycler view, the select-all icon, the
 * settlement text and the money text, and assigns them to the activity's fields. The select-all
 * icon and the settlement text also get click listeners that call image_chose and onSettlement.
 * unbind nulls the fields and detaches both listeners.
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

public class AdvanceSaleCartActivity_ViewBinding implements Unbinder {
  private AdvanceSaleCartActivity target;

  private View imageChoseView;

  private View textSettlementView;

  public AdvanceSaleCartActivity_ViewBinding(AdvanceSaleCartActivity target) {
    // Lookups start at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AdvanceSaleCartActivity_ViewBinding(final AdvanceSaleCartActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The view is found once and then cast, so the field and the click listener share one
    // instance.
    view = Utils.findRequiredView(source, R.id.image_chose, "field 'image_chose' and method 'image_chose'");
    target.image_chose = Utils.castView(view, R.id.image_chose, "field 'image_chose'", ImageView.class);
    // Kept so unbind can detach the listener.
    imageChoseView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_chose();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_settlement, "field 'text_settlement' and method 'onSettlement'");
    target.text_settlement = Utils.castView(view, R.id.text_settlement, "field 'text_settlement'", TextView.class);
    textSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettlement();
      }
    });
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvanceSaleCartActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.image_chose = null;
    target.text_settlement = null;
    target.text_money = null;

    imageChoseView.setOnClickListener(null);
    imageChoseView = null;
    textSettlementView.setOnClickListener(null);
    textSettlementView = null;
  }
}

/*
 * Wires MallCartActivity's views and click handlers by looking up required views by id in a source
 * view, which defaults to the window's decor view. Clicks on the select-all image and on the
 * settlement text go through debouncing listeners to image_chose and onSettlement. unbind clears
 * the target's view fields and detaches both listeners, and it can run only once.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class MallCartActivity_ViewBinding implements Unbinder {
  private MallCartActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View imageChoseClickView;
  private View textSettlementClickView;

  public MallCartActivity_ViewBinding(MallCartActivity activity) {
    // Uses the activity's decor view as the root for all id lookups.
    this(activity, activity.getWindow().getDecorView());
  }

  public MallCartActivity_ViewBinding(final MallCartActivity target, View source) {
    this.target = target;

    // Fails with the quoted description if the id is missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_chose, "field 'image_chose' and method 'image_chose'");
    target.image_chose = Utils.castView(view, R.id.image_chose, "field 'image_chose'", ImageView.class);
    imageChoseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_chose();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_settlement, "field 'text_settlement' and method 'onSettlement'");
    target.text_settlement = Utils.castView(view, R.id.text_settlement, "field 'text_settlement'", TextView.class);
    textSettlementClickView = view;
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
    MallCartActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.image_chose = null;
    target.text_settlement = null;
    target.text_money = null;

    imageChoseClickView.setOnClickListener(null);
    imageChoseClickView = null;
    textSettlementClickView.setOnClickListener(null);
    textSettlementClickView = null;
  }
}

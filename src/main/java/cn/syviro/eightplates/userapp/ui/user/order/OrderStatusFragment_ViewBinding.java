/*
 * Binds the step list and confirm button of OrderStatusFragment inside a given root view and
 * routes button clicks to the fragment's btn_certain method. The button view is kept in a field
 * only so unbind can detach its listener. Unbind then nulls every field it set and throws if
 * called a second time.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class OrderStatusFragment_ViewBinding implements Unbinder {
  private OrderStatusFragment target;

  private View btnCertainView;

  @UiThread
  public OrderStatusFragment_ViewBinding(final OrderStatusFragment target, View source) {
    this.target = target;

    target.mStepRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mStepRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_certain, "field 'btn_certain' and method 'btn_certain'");
    target.btn_certain = Utils.castView(view, R.id.btn_certain, "field 'btn_certain'", Button.class);
    btnCertainView = view;
    // DebouncingOnClickListener ignores a further click until the main thread has run the
    // re-enable it posts after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_certain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepRecyclerView = null;
    target.btn_certain = null;

    btnCertainView.setOnClickListener(null);
    btnCertainView = null;
  }
}

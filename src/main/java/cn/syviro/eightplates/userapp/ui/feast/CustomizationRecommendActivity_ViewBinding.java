/*
 * Binds CustomizationRecommendActivity's three view fields and the click handlers for tv_edit and
 * tv_custom, then clears both in unbind. Each click goes through a DebouncingOnClickListener to
 * the matching method on the activity.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class CustomizationRecommendActivity_ViewBinding implements Unbinder {
  private CustomizationRecommendActivity target;

  private View tvEditClick;
  private View tvCustomClick;

  public CustomizationRecommendActivity_ViewBinding(CustomizationRecommendActivity target) {
    // Searches from the decor view, so setContentView must already have run, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CustomizationRecommendActivity_ViewBinding(final CustomizationRecommendActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // tv_edit is looked up only for its click. No activity field holds it, so tvEditClick is the
    // only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'");
    tvEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_edit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "method 'tv_custom'");
    tvCustomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_custom(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizationRecommendActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_detail = null;
    target.tv_price = null;
    target.recycler_view = null;

    // Each listener is detached before the stored view reference is dropped.
    tvEditClick.setOnClickListener(null);
    tvEditClick = null;
    tvCustomClick.setOnClickListener(null);
    tvCustomClick = null;
  }
}

/*
 * Binds EvaluateActivity's list and count label from a root view, by default the window's decor
 * view. unbind nulls both fields, and a second call throws because the first one clears the
 * target.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or has a different view type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_evaluate_count = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tv_evaluate_count'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_evaluate_count = null;
  }
}

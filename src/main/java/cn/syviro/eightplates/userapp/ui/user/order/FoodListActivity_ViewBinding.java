/*
 * Connects the annotated fields of FoodListActivity to the views of its layout, and disconnects
 * them again. One constructor searches the activity window's decor view and the other takes any
 * root view. unbind clears the fields so the activity no longer holds the views.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class FoodListActivity_ViewBinding implements Unbinder {
  private FoodListActivity target;

  public FoodListActivity_ViewBinding(FoodListActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FoodListActivity_ViewBinding(FoodListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The quoted field name appears in the message.
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mCountText'", TextView.class);
    target.text_number = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'text_number'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyFoodText = Utils.findRequiredViewAsType(source, R.id.text_wait_food, "field 'mEmptyFoodText'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodListActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountText = null;
    target.text_number = null;
    target.mRecyclerView = null;
    target.mEmptyFoodText = null;
  }
}

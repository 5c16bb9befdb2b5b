/*
 * Connects the two @BindView fields of AdvanceSaleListActivity to views found under a root view,
 * and releases them again in unbind.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class AdvanceSaleListActivity_ViewBinding implements Unbinder {
  private AdvanceSaleListActivity target;

  @UiThread
  public AdvanceSaleListActivity_ViewBinding(AdvanceSaleListActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvanceSaleListActivity_ViewBinding(AdvanceSaleListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout, and the message names the
    // field it was filling.
    target.recycler_view_recommend = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend, "field 'recycler_view_recommend'", RecyclerView.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'mRecommendLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceSaleListActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_recommend = null;
    target.mRecommendLayout = null;
  }
}

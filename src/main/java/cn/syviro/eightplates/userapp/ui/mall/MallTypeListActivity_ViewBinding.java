/*
 * Connects MallTypeListActivity's five view fields to views found by id in a source view, and
 * clears them again. The constructor assigns every field in one pass. unbind nulls both the stored
 * target and its fields and may run only once per binding.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MallTypeListActivity_ViewBinding implements Unbinder {
  private MallTypeListActivity target;

  public MallTypeListActivity_ViewBinding(MallTypeListActivity target) {
    // Uses the window's decor view as the source, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public MallTypeListActivity_ViewBinding(MallTypeListActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is not found or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recycler_view_top = Utils.findRequiredViewAsType(source, R.id.recycler_view_top, "field 'recycler_view_top'", RecyclerView.class);
    target.recycler_view_recommend = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend, "field 'recycler_view_recommend'", RecyclerView.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'mRecommendLayout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MallTypeListActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to these views.
    target.recyclerView = null;
    target.recycler_view_top = null;
    target.recycler_view_recommend = null;
    target.mRecommendLayout = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Connects CommunityHeadDiscountRecordListActivity to its toolbar, list and swipe layout by id.
 * unbind nulls those fields and may run only once.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.library.widget.AppToolber;
import cn.syviro.eightplates.userapp.R;

public class CommunityHeadDiscountRecordListActivity_ViewBinding implements Unbinder {
  private CommunityHeadDiscountRecordListActivity target;

  public CommunityHeadDiscountRecordListActivity_ViewBinding(CommunityHeadDiscountRecordListActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityHeadDiscountRecordListActivity_ViewBinding(CommunityHeadDiscountRecordListActivity target,
      View source) {
    this.target = target;

    target.toolber = Utils.findRequiredViewAsType(source, R.id.toolber, "field 'toolber'", AppToolber.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The layout id and the field share the name setOnRefreshListener, but the field holds a
    // SwipeRefreshLayout.
    target.setOnRefreshListener = Utils.findRequiredViewAsType(source, R.id.setOnRefreshListener, "field 'setOnRefreshListener'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityHeadDiscountRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolber = null;
    target.recyclerView = null;
    target.setOnRefreshListener = null;
  }
}

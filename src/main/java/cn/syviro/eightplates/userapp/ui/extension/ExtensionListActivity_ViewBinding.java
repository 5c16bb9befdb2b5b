/*
 * Connects ExtensionListActivity to its layout by finding the toolbar, recycler view and refresh
 * layout and storing them in the activity's fields. Each lookup is required and type-checked, so a
 * missing or mistyped view throws during binding. unbind clears those fields and works only once.
 */
package cn.syviro.eightplates.userapp.ui.extension;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.library.widget.AppToolber;
import cn.syviro.eightplates.userapp.R;

public class ExtensionListActivity_ViewBinding implements Unbinder {
  private ExtensionListActivity target;

  public ExtensionListActivity_ViewBinding(ExtensionListActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExtensionListActivity_ViewBinding(ExtensionListActivity target, View source) {
    this.target = target;

    target.toolber = Utils.findRequiredViewAsType(source, R.id.toolber, "field 'toolber'", AppToolber.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.setOnRefreshListener = Utils.findRequiredViewAsType(source, R.id.setOnRefreshListener, "field 'setOnRefreshListener'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExtensionListActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolber = null;
    target.recyclerView = null;
    target.setOnRefreshListener = null;
  }
}

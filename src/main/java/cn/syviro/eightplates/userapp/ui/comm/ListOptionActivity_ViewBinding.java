/*
 * Binds and clears ListOptionActivity's recycler_view field for ButterKnife.bind(this) in that
 * screen.
 */
package cn.syviro.eightplates.userapp.ui.comm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class ListOptionActivity_ViewBinding implements Unbinder {
  private ListOptionActivity target;

  public ListOptionActivity_ViewBinding(ListOptionActivity target) {
    // Looks the view up from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ListOptionActivity_ViewBinding(ListOptionActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListOptionActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

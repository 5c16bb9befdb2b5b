/*
 * Binds the three @BindView fields of PackageTaocanActivity by id and clears them again, as
 * ButterKnife.bind and its Unbinder expect. The one-argument constructor searches the activity's
 * decor view, and each lookup fails with an error naming the field when the view is missing or has
 * the wrong type.
 */
package cn.syviro.eightplates.userapp.ui.externalorder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class PackageTaocanActivity_ViewBinding implements Unbinder {
  private PackageTaocanActivity target;

  public PackageTaocanActivity_ViewBinding(PackageTaocanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PackageTaocanActivity_ViewBinding(PackageTaocanActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PackageTaocanActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_refresh_layout = null;
    target.ll_root = null;
  }
}

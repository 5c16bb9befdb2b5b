/*
 * Finds the package RecyclerView of ClassicPackageFragment by id as soon as it is constructed;
 * unbind sets that field back to null.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class ClassicPackageFragment_ViewBinding implements Unbinder {
  private ClassicPackageFragment target;

  public ClassicPackageFragment_ViewBinding(ClassicPackageFragment target, View source) {
    this.target = target;

    target.recycler_view_high_quality = Utils.findRequiredViewAsType(source, R.id.recycler_view_high_quality, "field 'recycler_view_high_quality'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassicPackageFragment target = this.target;
    // A second unbind throws, because the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_high_quality = null;
  }
}

/*
 * Binds the fragment's list and banner fields to their views by id, and sets both fields back to
 * null on unbind.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.BannerViewpager;

public class AddFeatFragment_ViewBinding implements Unbinder {
  private AddFeatFragment target;

  public AddFeatFragment_ViewBinding(AddFeatFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or is bound to a view of another type, so a
    // layout mismatch shows up at bind time.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", BannerViewpager.class);
  }

  @Override
  public void unbind() {
    AddFeatFragment target = this.target;
    // A second call to unbind fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.viewPager = null;
  }
}

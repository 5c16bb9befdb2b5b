/*
 * Finds the grid and banner views of AddFoodsFragment by id as soon as it is constructed; unbind
 * sets both fields back to null.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.BannerViewpager;

public class AddFoodsFragment_ViewBinding implements Unbinder {
  private AddFoodsFragment target;

  public AddFoodsFragment_ViewBinding(AddFoodsFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", BannerViewpager.class);
  }

  @Override
  public void unbind() {
    AddFoodsFragment target = this.target;
    // A second unbind throws, because the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.viewPager = null;
  }
}

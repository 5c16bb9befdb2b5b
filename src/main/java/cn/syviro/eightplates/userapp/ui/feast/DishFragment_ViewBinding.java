/*
 * Fills DishFragment's three bound view fields from the fragment's root view, throwing if any id
 * is missing or has the wrong type. unbind nulls the fields again and may be called only once.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.BannerViewpager;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DishFragment_ViewBinding implements Unbinder {
  private DishFragment target;

  public DishFragment_ViewBinding(DishFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", BannerViewpager.class);
  }

  @Override
  public void unbind() {
    DishFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to its views.
    target.recycler_view = null;
    target.mRefreshLayout = null;
    target.viewPager = null;
  }
}

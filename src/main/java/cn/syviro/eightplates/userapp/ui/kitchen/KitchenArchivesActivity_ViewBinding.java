/*
 * Connects the two view fields of KitchenArchivesActivity to views in its layout, and clears them
 * again in unbind.
 */
package cn.syviro.eightplates.userapp.ui.kitchen;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.flyco.tablayout.SegmentTabLayout;

public class KitchenArchivesActivity_ViewBinding implements Unbinder {
  private KitchenArchivesActivity target;

  /**
   * Searches from the window's decor view, so the whole activity layout is in scope.
   */
  public KitchenArchivesActivity_ViewBinding(KitchenArchivesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KitchenArchivesActivity_ViewBinding(KitchenArchivesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the field name
    // appears in the error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'segmentTabLayout'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    KitchenArchivesActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.segmentTabLayout = null;
  }
}

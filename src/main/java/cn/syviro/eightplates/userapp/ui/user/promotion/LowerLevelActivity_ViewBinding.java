/*
 * Fills the activity's tab strip and pager fields from its view tree and clears them again on
 * unbind; a second unbind throws.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.flyco.tablayout.SlidingTabLayout;

public class LowerLevelActivity_ViewBinding implements Unbinder {
    private LowerLevelActivity target;

    public LowerLevelActivity_ViewBinding(LowerLevelActivity target) {
        // Uses the window's decor view as the root, so both ids are searched across all content
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public LowerLevelActivity_ViewBinding(LowerLevelActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type stops binding with an exception that names the
        // quoted field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LowerLevelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated call hits the check above and throws.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}

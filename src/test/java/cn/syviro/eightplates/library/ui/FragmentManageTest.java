/*
 * Checks that RadioViewGroup and FragmentManage switch tabs together. Each view is paired with a
 * fragment under the same key. A click marks that view selected, adds or shows its fragment, and
 * hides the fragment shown before.
 */
package cn.syviro.eightplates.library.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.syviro.eightplates.library.ui.fragmentmanager.FragmentManage;
import cn.syviro.eightplates.library.ui.fragmentmanager.RadioViewGroup;

@RunWith(RobolectricTestRunner.class)
public class FragmentManageTest {

    @Test
    public void selectedKeyShowsItsFragmentAndHidesThePrevious() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        View home = new View(activity);
        View mine = new View(activity);
        Fragment homeFragment = new Fragment();
        Fragment mineFragment = new Fragment();

        FragmentManage fragmentManage = new FragmentManage(container.getId(), activity.getSupportFragmentManager());
        fragmentManage.put("1", homeFragment);
        fragmentManage.put("4", mineFragment);
        RadioViewGroup radioViewGroup = new RadioViewGroup(true);
        radioViewGroup.put("1", home);
        radioViewGroup.put("4", mine);
        radioViewGroup.setSelected(fragmentManage);

        home.performClick();
        // Fragment transactions run through the main looper, so it is idled before each check.
        ShadowLooper.idleMainLooper();
        assertTrue(home.isSelected());
        assertTrue(homeFragment.isAdded() && !homeFragment.isHidden());

        mine.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(mine.isSelected());
        assertFalse(home.isSelected());
        // The earlier fragment stays added but hidden, so the return to it below shows it again
        // rather than creating it.
        assertTrue(homeFragment.isHidden());
        assertTrue(mineFragment.isAdded() && !mineFragment.isHidden());

        // Going back checks that the switch works in reverse order and re-shows an already added
        // fragment.
        home.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(mineFragment.isHidden());
        assertFalse(homeFragment.isHidden());
    }
}

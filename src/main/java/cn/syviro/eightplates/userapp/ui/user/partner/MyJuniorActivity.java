/*
 * Shows a partner's level 1 and level 2 juniors as two tabs over a ViewPager. Each page is a
 * JuniorFragment for its level, and the tab titles come from the levelTabs array.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 我的下级 of a partner: two tabs, level 1 and level 2 juniors (as LowerLevelActivity).
 */
public class MyJuniorActivity extends BaseToolbarActivity {

    public static void startUI(Context context) {
        context.startActivity(new Intent(context, MyJuniorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_layout);
        setTitleText(R.string.my_lower_level);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(JuniorFragment.newInstance(1));
        fragments.add(JuniorFragment.newInstance(2));
        ViewPager viewPager = findViewById(R.id.view_pager);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either list.
        viewPager.setOffscreenPageLimit(2);
        SlidingTabLayout tabLayout = findViewById(R.id.tab_layout);
        // The titles in levelTabs pair with the fragments by position, so level 1 comes first in
        // both.
        tabLayout.setViewPager(viewPager, getResources().getStringArray(R.array.levelTabs), this, fragments);
    }
}

/*
 * Shows a tabbed screen with two lower-level lists. initView builds one LowerLevelFragment per
 * level, 1 and 2, pairs them with titles from a string array, and hands both lists to a ViewPager
 * that the sliding tab strip follows. An optional "isBackToHome" extra makes finish open the main
 * screen before this one closes.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.SimpleFragmentAdapter;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LowerLevelActivity extends BaseToolbarActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    /**
     * Read once in onCreate from the launching intent; it stays false when the intent has no
     * extras or no such key.
     */
    private boolean isBackToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_layout);
        // Binding must come before initView, which uses the pager and tab views.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isBackToHome = bundle.getBoolean("isBackToHome", false);
        }

        setTitleText(R.string.my_lower_level);

        initView();
    }


    private void initView() {
        String[] tabs = getResources().getStringArray(R.array.levelTabs);
        List<Fragment> fragments = new ArrayList<>();
        // Fragment order must match the order of titles in the string array, because the adapter
        // pairs them by index.
        fragments.add(LowerLevelFragment.newInstance(1));
        fragments.add(LowerLevelFragment.newInstance(2));
        initViewPagerAdapter(fragments, Arrays.asList(tabs));
    }

    public void initViewPagerAdapter(List<Fragment> fragments, List<String> tabTitles) {
        SimpleFragmentAdapter adapter = new SimpleFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate a fragment and
        // refetch its list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        // Set after the adapter, because the tab strip builds its tabs from the pager's adapter.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setFocusable(true);
    }


    @Override
    public void finish() {
        if (isBackToHome) {
            // Runs before super.finish, so every path that calls finish goes through here,
            // including the toolbar and system back.
            MainActivity.newInstance(this);
        }
        super.finish();
    }

    public static void newInstance(Context context) {
        // The intent carries no extras, so isBackToHome stays false for screens opened this way.
        context.startActivity(new Intent(context, LowerLevelActivity.class));
    }
}

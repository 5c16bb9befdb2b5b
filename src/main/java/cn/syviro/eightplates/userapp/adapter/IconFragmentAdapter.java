package cn.syviro.eightplates.userapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the login screen: page 0 is login, page 1 is register; the tab strip takes its texts
 * from getPageTitle.
 */
public class IconFragmentAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"登录", "注册"};

    private List<Fragment> mFragments;

    public IconFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}

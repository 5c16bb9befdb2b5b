/*
 * Pager adapter over a fixed list of dish fragments with a parallel list of tab titles, where
 * position i in one list matches position i in the other. When a new page becomes primary and the
 * pager is a WrapContentHeightViewPager, the adapter hands that page's view to the pager to be
 * measured. This lets the pager size itself to the visible page.
 */
package cn.syviro.eightplates.userapp.adapter.viewpageradapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.syviro.eightplates.userapp.ui.feast.BaseDishFragment;
import cn.syviro.eightplates.userapp.widget.WrapContentHeightViewPager;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<BaseDishFragment> mFragments;
    private List<String> mTitles;
    /**
     * Last position handed to the pager for measuring; starting at -1 means the first primary page
     * is always measured.
     */
    private int mCurrentPosition = -1;

    public FragmentAdapter(FragmentManager fm, List<BaseDishFragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    public List<BaseDishFragment> getFragments() {
        return mFragments;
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
        // Assumes the titles list has at least as many entries as the fragment list; a shorter
        // list throws IndexOutOfBoundsException when a missing title is requested.
        return mTitles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Skips repeat calls for the same page, because setPrimaryItem runs on many layout passes.
        if (position != mCurrentPosition) {
            Fragment fragment = (Fragment) object;
            if (!(container instanceof WrapContentHeightViewPager)) {
                return;
            }
            WrapContentHeightViewPager pager = (WrapContentHeightViewPager) container;
            // The position is recorded only once the fragment has a view, so a page whose view is
            // not created yet is measured on a later call instead of being skipped for good.
            if (fragment != null && fragment.getView() != null) {
                mCurrentPosition = position;
                pager.measureCurrentView(fragment.getView());
            }
        }
    }

}

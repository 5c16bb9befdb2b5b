/*
 * Shows a two-page swiping screen whose first page is a photo grid and whose second is a checklist
 * of kitchen options, each a fragment created once in onCreate. A pager adapter serves those
 * fragments from mFragments and takes its titles from mTitles by the same index. A segmented tab
 * strip and the ViewPager are kept in step by two listeners: one sends tab taps to the pager, the
 * other sends page swipes back to the tabs. The contract callbacks here are empty, because each
 * fragment builds its own presenter with itself as the view.
 */
package cn.syviro.eightplates.userapp.ui.kitchen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.mvp.contract.KitchenConditionContract;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ConditionResp;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ImageUrlResp;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class KitchenArchivesActivity extends BaseToolbarActivity implements KitchenConditionContract.View {

    /**
     * Starts this screen from the given Context with an explicit Intent and no extras, so the
     * screen needs no input.
     */
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, KitchenArchivesActivity.class));
    }

    @BindView(R.id.tl_1)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab labels, one for each entry in mFragments and in the same order; getPageTitle reads this
     * array by page position, so the array and the list must stay the same length.
     */
    private String[] mTitles = {"厨房相册", "厨房条件"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kitchen_archives);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; before this call both bound fields are null.
        ButterKnife.bind(this);
        setTitleText("厨房档案");
        // The order of these two calls fixes the page order: index 0 is the photo grid and index 1
        // is the checklist, which matches mTitles.
        mFragments.add(KitchenHomeFragment.getInstance());
        mFragments.add(KitchenConditionFragment.getInstance());

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        segmentTabLayout.setTabData(mTitles);
        // Tab tap to page: tapping tab 1 calls setCurrentItem(1), which also fires
        // onPageSelected(1) below and sets the same tab again.
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Swipe to tab: keeps the highlighted segment on the page the user dragged to.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                segmentTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        viewPager.setCurrentItem(0);
    }

    /**
     * Serves the fragments held in mFragments and takes its count from that list, so adding a page
     * means adding both a fragment there and a title to mTitles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void showCookList(List<CustomeCook> list, int kitchenId) {

    }

    @Override
    public void updateKitchenConditonSuccess(BaseResp baseResp) {

    }

    @Override
    public void updateKitchenImageSuccess(BaseResp baseResp) {

    }

    @Override
    public void showImageUrl(ImageUrlResp imageUrlResp) {

    }

    @Override
    public void showKitchenCondition(ConditionResp conditionResp) {

    }
}

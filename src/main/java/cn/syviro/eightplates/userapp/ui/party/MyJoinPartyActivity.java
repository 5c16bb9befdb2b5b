/*
 * Shows the parties the user has signed up for, as four tabs, each backed by a MyJoinPartyFragment
 * that is given its own status code. onCreate sets the layout and title, binds the tab layout and
 * pager, then builds the list of pages. The tabs take their labels from the adapter, so the titles
 * list and the fragments list must stay in the same order.
 */
package cn.syviro.eightplates.userapp.ui.party;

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

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyJoinPartyActivity extends BaseToolbarActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_my);
        setTitleText("我报名的约聚");
        // Binding must follow setContentView, since it looks the views up in the layout, and must
        // precede initData, which uses both bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // titles and fragments are parallel lists: title i labels fragment i, for example tab 0
        // (party_all) shows the fragment built with status 4.
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.party_all));
        // This title is a literal string rather than a string resource, unlike the other three.
        titles.add("待付款");
        titles.add(getString(R.string.party_waite));
        titles.add(getString(R.string.party_over));

        List<Fragment> fragments = new ArrayList<>();
        // The status codes 4, 0, 1, 3 must stay in the same order as the titles above; adding a
        // tab means adding one entry to each list.
        fragments.add(MyJoinPartyFragment.newInstance(4));
        fragments.add(MyJoinPartyFragment.newInstance(0));
        fragments.add(MyJoinPartyFragment.newInstance(1));
        fragments.add(MyJoinPartyFragment.newInstance(3));

        initViewPagerAdapter(fragments, titles);
    }

    public void initViewPagerAdapter(List<Fragment> fragments, List<String> titles) {
        SimpleFragmentAdapter viewPagerAdapter = new SimpleFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // With four pages, a limit of 4 keeps every page alive, so each fragment loads its list
        // once and is not rebuilt when tabs change.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setHorizontalScrollBarEnabled(true);
        // setupWithViewPager creates one tab per adapter page and labels it with that page's
        // title.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setFocusable(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Starts the activity; despite the name, it returns nothing.
     */
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, MyJoinPartyActivity.class));
    }
}

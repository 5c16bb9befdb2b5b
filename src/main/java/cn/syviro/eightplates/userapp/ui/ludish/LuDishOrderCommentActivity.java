/*
 * Hosts two pages in a ViewPager under a two-segment SegmentTabLayout and opens on the page chosen
 * by the index extra. Tab taps move the pager and pager swipes move the tab, so the two stay in
 * step whichever one the user touches. The views come from ButterKnife bindings, which must be
 * made before any of them is used.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.SimpleFragmentAdapter;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.LuDishEvaluteManagementFragment;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.LuDishOrderManagementFragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 订单/评价管理: page 0 lists the ludish orders by status, page 1 the evaluations. Same layout and
 * tab/page wiring as LuDishSelectAddressActivity.
 */
public class LuDishOrderCommentActivity extends BaseActivity {

    /**
     * Tab i, page i and adapter title i share one position, so this order must match the order of
     * mFragments.
     */
    private String[] mTitles = {"订单管理", "评价管理"};

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tl_1) SegmentTabLayout segmentTabLayout;
    @BindView(R.id.iv_back) ImageView ivBack;

    /**
     * Filled in onCreate in page order: orders first, then evaluations.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * index "0" opens the orders page, "1" the evaluations page.
     */
    public static void newInstance(Context context, String index) {
        Intent intent = new Intent(context, LuDishOrderCommentActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludish_select_address);
        // Fills the @BindView fields; every use of viewPager, segmentTabLayout or ivBack below
        // depends on it running first.
        ButterKnife.bind(this);
        // Only the exact string "1" selects page 1; a missing extra, null or any other value opens
        // page 0.
        int index = TextUtils.equals(getIntent().getStringExtra("index"), "1") ? 1 : 0;
        // Both fragments get the argument 0.
        mFragments.add(LuDishOrderManagementFragment.newInstance(0));
        mFragments.add(LuDishEvaluteManagementFragment.newInstance(0));
        viewPager.setAdapter(new SimpleFragmentAdapter(getSupportFragmentManager(), mFragments, Arrays.asList(mTitles)));
        segmentTabLayout.setTabData(mTitles);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                segmentTabLayout.setCurrentTab(position);
            }
        });
        // The listeners are added before this call, so a real page change also moves the tab.
        viewPager.setCurrentItem(index);
        // Set explicitly so the tab matches even when no page-change callback fires, as when the
        // pager is already on page 0.
        segmentTabLayout.setCurrentTab(viewPager.getCurrentItem());
        ivBack.setOnClickListener(v -> finish());
    }
}

/*
 * Shows the coupon pages, started for a result so that a picked coupon reaches the calling
 * activity's onActivityResult under LuDishCouponActivity.REQUEST_USE. fromTag is passed unchanged
 * to the first page, and index chooses the opening page. Tab taps and pager swipes update each
 * other so the segment bar and the pages stay in step.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.SimpleFragmentAdapter;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.CouponListFragment;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.LuDishCouponFragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 优惠券管理: page 0 the ludish coupons (LuDishCouponFragment, whose fromTag decides what "use"
 * does), page 1 the member and banquet coupons. A picked coupon comes back as the "coupon" extra,
 * as from LuDishCouponActivity.
 */
public class LuDishVipCouponActivity extends BaseActivity {

    /**
     * Title i goes with fragment i in mFragments, so both lists must keep the same order.
     */
    private String[] mTitles = {"卤菜券", "会员券"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * index "0" opens the ludish coupons, "1" the member coupons.
     */
    public static void newInstance(Activity activity, String fromTag, String index) {
        // Takes an Activity rather than a Context because it needs startActivityForResult; the
        // caller receives the result under REQUEST_USE.
        Intent intent = new Intent(activity, LuDishVipCouponActivity.class);
        intent.putExtra("fromTag", fromTag);
        intent.putExtra("index", index);
        activity.startActivityForResult(intent, LuDishCouponActivity.REQUEST_USE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludish_select_address);
        // Local views, captured by the listener lambdas and anonymous classes below.
        ViewPager viewPager = findViewById(R.id.viewPager);
        SegmentTabLayout segmentTabLayout = findViewById(R.id.tl_1);
        // fromTag is passed as read, so it is null when the caller gave none.
        mFragments.add(LuDishCouponFragment.newInstance(getIntent().getStringExtra("fromTag")));
        mFragments.add(CouponListFragment.newInstance());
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
        // Only "1" opens the member page; a missing extra or any other value opens page 0.
        viewPager.setCurrentItem(TextUtils.equals(getIntent().getStringExtra("index"), "1") ? 1 : 0);
        // Syncs the tab directly, because no page-change callback fires when the pager is already
        // on page 0.
        segmentTabLayout.setCurrentTab(viewPager.getCurrentItem());
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());
    }
}

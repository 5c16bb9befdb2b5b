/*
 * Shows a salesroom page and a delivery-service page as two fragments under a segment tab bar. The
 * tab bar and the pager follow each other in both directions, and the intent's "checkLudish"
 * string picks the starting page. A location result from GDLocationUtil is handed to both
 * fragments. A Boolean posted on RxBus switches back to the first page; that subscription is made
 * in onStart and released in onDestroy. The KitchenConditionContract.View callbacks have empty
 * bodies.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.mvp.contract.KitchenConditionContract;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ConditionResp;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ImageUrlResp;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.LuDishDeliveryServiceFragment;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.LuDishSalesroomFragment;
import cn.syviro.eightplates.userapp.utils.GDLocationUtil;
import cn.syviro.eightplates.userapp.utils.Util;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LuDishSelectAddressActivity extends BaseActivity implements KitchenConditionContract.View {
    /**
     * tab标题
     */
    private String[] mTitles = {"门店自提", "送货上门"};

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tl_1) SegmentTabLayout segmentTabLayout;
    @BindView(R.id.iv_back) ImageView ivBack;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private LuDishSalesroomFragment salesroomFragment;
    private LuDishDeliveryServiceFragment deliveryServiceFragment;


    /**
     * Starts the activity; checkLudish "0" opens the first page and any other value opens the
     * second.
     */
    public static void newInstance(Context context,String checkLudish) {
        Intent intent = new Intent(context, LuDishSelectAddressActivity.class);
        intent.putExtra("checkLudish", checkLudish);
        context.startActivity(intent);
    }

    @Override protected void onStart() {
        super.onStart();
        registerAssetEvent();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludish_select_address);
        ButterKnife.bind(this);
        String checkLudish = getIntent().getStringExtra("checkLudish");
        salesroomFragment = LuDishSalesroomFragment.getInstance();
        deliveryServiceFragment = LuDishDeliveryServiceFragment.getInstance();
        mFragments.add(salesroomFragment);
        mFragments.add(deliveryServiceFragment);
        // The adapter reads mFragments, so both fragments are added before it is set.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        segmentTabLayout.setTabData(mTitles);
        // Tab clicks move the pager and page changes move the tab bar, so the two stay in step
        // whether the user taps or swipes.
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                segmentTabLayout.setCurrentTab(position);
            }


            @Override public void onPageScrollStateChanged(int state) {

            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // A missing extra gives null, which does not equal "0", so it opens the delivery page at
        // position 1.
        if (TextUtils.equals(checkLudish, "0")) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }


        ivBack.setOnClickListener(v -> {
            finish();
        });

        // A fix, which comes once, goes to both fragments; an empty result only when isFastClick
        // reports no fast repeat, which throttles bursts of them.
        GDLocationUtil.getCurrentLocation(aMapLocation -> {
            if (aMapLocation != null || !Util.isFastClick()) {
                // Both fragments' setLocation must accept null, since a null result can pass the
                // check above.
                salesroomFragment.setLocation(aMapLocation);
                deliveryServiceFragment.setLocation(aMapLocation);
            }
        });

    }

    private void registerAssetEvent() {
        // Any Boolean event, true or false, switches to the first page; observeOn puts the view
        // change on the main thread.
        Subscription subscription = RxBus.getDefault()
                .toObserverable(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> viewPager.setCurrentItem(0));
        // Keyed by this activity, the same key that onDestroy passes to unSubscribe.
        RxBus.getDefault().addSubscription(this, subscription);
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }

    /**
     * Results delivered to these contract callbacks are ignored.
     */
    @Override public void showKitchenCondition(ConditionResp conditionResp) {

    }

    @Override public void updateKitchenConditonSuccess(BaseResp baseResp) {

    }

    @Override public void showImageUrl(ImageUrlResp imageUrlResp) {

    }

    @Override public void updateKitchenImageSuccess(BaseResp baseResp) {

    }

    @Override
    public void showCookList(List<CustomeCook> cookList, int pageCount) {

    }

    /**
     * Serves pages straight from mFragments and their titles from mTitles by position, so the two
     * must have the same length; FragmentPagerAdapter calls getItem only for a position whose
     * fragment the manager does not already hold.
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
}

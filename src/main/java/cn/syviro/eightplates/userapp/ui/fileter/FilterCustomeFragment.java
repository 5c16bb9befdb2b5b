/*
 * Pager fragment listing custom cooks, with one CommonFragment page for each cook passed to
 * showCookList. When the user is logged in, initData asks FilterCustomePresenter for the config
 * and the cook list. The same requests are also made whenever a FilterLoginEvent reporting a login
 * arrives over RxBus. The bus subscription is registered in onStart with this fragment as key and
 * released in onDestroy.
 */
package cn.syviro.eightplates.userapp.ui.fileter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.syviro.eightplates.library.ui.BaseLazyFragment;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.mvp.contract.FilterCustomeContract;
import cn.syviro.eightplates.userapp.mvp.presenter.FilterCustomePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FilterCustomeFragment extends BaseLazyFragment implements FilterCustomeContract.View {
    @BindView(R.id.viewpager)ViewPager viewPager;

    public static FilterCustomeFragment newInstance() {
        return new FilterCustomeFragment();
    }
    private List<CommonFragment> fragments = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;

    private FilterCustomePresenter filterCustomePresenter;

    @Override
    public void onStart() {
        super.onStart();
        registerAssetEvent();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.filter_custome_activity;
    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        viewPager.setPageTransformer(false, new CustPagerTransformer(getContext()));
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        filterCustomePresenter = new FilterCustomePresenter(this);
        if (LoginManager.isLogin()) {
            filterCustomePresenter.getConfig();
            filterCustomePresenter.getCookList();
        }
    }


    @Override
    public void showCookList(List<CustomeCook> list, int count) {
        // The old pages are dropped and the first count cooks become new pages, so count must not
        // exceed list.size(), or get throws.
        fragments.clear();
        for (int i=0;i<count;i++){
            CustomeCook customeCook = list.get(i);
            fragments.add(CommonFragment.newInstance(customeCook));
        }
        myPagerAdapter.notifyDataSetChanged();
    }




    private void registerAssetEvent() {
        Subscription addressSub = RxBus.getDefault().toObserverable(FilterLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filterLoginEvent -> {
                    // The handler uses the presenter created in initData and runs on the main
                    // thread because of observeOn.
                    if (filterLoginEvent.isLogin()) {
                        filterCustomePresenter.getConfig();
                        filterCustomePresenter.getCookList();
                    }
                });

        RxBus.getDefault().addSubscription(this, addressSub);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }


    public class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the fragment instance, so a rebuilt list yields new ids and
            // FragmentPagerAdapter creates fresh pages instead of reusing those cached under the
            // old ids.
            return System.identityHashCode(fragments.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes each notifyDataSetChanged treat all current pages as
            // removed and fetch them again through getItem.
            return POSITION_NONE;
        }
    }

    @Override
    public void showVip(CheckVip data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}

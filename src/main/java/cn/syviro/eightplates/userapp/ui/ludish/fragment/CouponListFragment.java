/*
 * Hosts three CouponFragment pages in a ViewPager driven by a SlidingTabLayout. onCreateView
 * inflates the layout and binds both views with ButterKnife. onViewCreated then builds the pages,
 * so the bound fields are already set when initView reads them. Tab titles come from the
 * couponTabs string array and pair with pages by position.
 */
package cn.syviro.eightplates.userapp.ui.ludish.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.vip.fragment.CouponFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    public static CouponListFragment newInstance() {
        CouponListFragment fragment = new CouponListFragment();
        // Attaches an empty arguments Bundle; nothing in this fragment reads from it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        String[] tabTitles = getResources().getStringArray(R.array.couponTabs);
        List<Fragment> fragmentList = new ArrayList<>();
        // Page order is 1, 2, 0, so tab index 0 shows CouponFragment.newInstance(1); the
        // couponTabs titles must be listed in this same order.
        fragmentList.add(CouponFragment.newInstance(1));
        fragmentList.add(CouponFragment.newInstance(2));
        fragmentList.add(CouponFragment.newInstance(0));
        // The cast holds because fragmentList was created as an ArrayList.
        mTabLayout.setViewPager(mViewPager, tabTitles, getActivity(), (ArrayList<Fragment>) fragmentList);
        mViewPager.setCurrentItem(0);
    }
}

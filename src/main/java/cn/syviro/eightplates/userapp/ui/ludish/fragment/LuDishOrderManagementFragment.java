/*
 * Tabbed order screen in which a SlidingTabLayout drives a ViewPager of five
 * LuDishOrderListFragment pages, each bound to one status. ButterKnife binds the two views in
 * onCreateView, and onViewCreated builds the pages afterwards, so the fields are set when initView
 * uses them. The first tab is selected at start.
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

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class LuDishOrderManagementFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manage, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The fragments must follow the order of R.array.ludishOrderTabs: statuses 0, 1, 3, 2, 4.
        String[] tabTitles = getResources().getStringArray(R.array.ludishOrderTabs);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(LuDishOrderListFragment.newInstance(0));
        fragmentList.add(LuDishOrderListFragment.newInstance(1));
        fragmentList.add(LuDishOrderListFragment.newInstance(3));
        fragmentList.add(LuDishOrderListFragment.newInstance(2));
        fragmentList.add(LuDishOrderListFragment.newInstance(4));
        // Titles pair with pages by position, so tab index 2 shows status 3 and tab index 3 shows
        // status 2.
        mTabLayout.setViewPager(mViewPager, tabTitles, getActivity(), fragmentList);
        // Always opens on the first page, which is status 0.
        mViewPager.setCurrentItem(0);
    }

    private static final String ARG_TYPE = "index";

    /**
     * Stores index in the arguments under the "index" key; initView selects tab 0 without reading
     * it.
     */
    public static LuDishOrderManagementFragment newInstance(int index) {
        LuDishOrderManagementFragment fragment = new LuDishOrderManagementFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, index);
        fragment.setArguments(args);
        return fragment;
    }
}

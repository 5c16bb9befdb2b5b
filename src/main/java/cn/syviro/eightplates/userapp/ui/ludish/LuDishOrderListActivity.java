/*
 * Shows the user's orders as five swipeable pages under a tab strip. onCreate goes through the
 * overridden setContentView to wrap the layout in a helper-built toolbar, sets the title, then
 * builds one list fragment per tab and hands them, with the tab titles, to a pager adapter. The
 * page to open first comes from the "index" extra that newInstance puts into the intent.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.helper.ToolBarHelper;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.SimpleFragmentAdapter;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.LuDishOrderListFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LuDishOrderListActivity extends BaseToolbarActivity {

    private ToolBarHelper mHelper;

    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludish_order_list);
        ButterKnife.bind(this);
        setTitleText(R.string.order_all);
        initView();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Wraps the layout with ToolBarHelper and installs the wrapped view through the View overload,
     * so this does not recurse; mHelper is set here, so setTitleText works only after this has
     * run.
     */
    @Override public void setContentView(int layoutId) {
        mHelper = new ToolBarHelper(this, layoutId);
        mToolbar = mHelper.getToolBar();
        mToolbar.setTitle("");
        setContentView(mHelper.getContentView());
        onCreateCustomToolBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
        if (!canBack()) {
            mToolbar.setNavigationIcon(null);
        }
    }

    /**
     * A null or empty title hides the title view instead of showing a blank one.
     */
    @Override public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            mHelper.getTitleTextView().setVisibility(View.VISIBLE);
            mHelper.getTitleTextView().setText(title);
        } else {
            mHelper.getTitleTextView().setVisibility(View.GONE);
        }
    }

    private void initView() {
        String[] ordersTabs = getResources().getStringArray(R.array.ludishOrderTabs);
        List<Fragment> fragments = new ArrayList<>();
        // Arguments run 0, 1, 3, 2, 4, so the third page holds the fragment made with 3 and the
        // fourth page the one made with 2.
        fragments.add(LuDishOrderListFragment.newInstance(0));
        fragments.add(LuDishOrderListFragment.newInstance(1));
        fragments.add(LuDishOrderListFragment.newInstance(3));
        fragments.add(LuDishOrderListFragment.newInstance(2));
        fragments.add(LuDishOrderListFragment.newInstance(4));
        initViewPagerAdapter(fragments, Arrays.asList(ordersTabs));
    }

    public void initViewPagerAdapter(List<Fragment> fragments, List<String> titles) {
        // A missing extra opens the first page.
        int index = getIntent().getIntExtra("index", 0);
        SimpleFragmentAdapter adapter = new SimpleFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 5 keeps all five pages alive, so swiping does not recreate a list.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(index);
        // Passing false stops the tabs from being rebuilt when the adapter's data changes.
        mTabLayout.setupWithViewPager(mViewPager, false);
        mTabLayout.setFocusable(true);
    }

    /**
     * Starts the activity rather than returning one; index picks the starting page.
     */
    public static void newInstance(Context context, int index) {
        Intent intent = new Intent(context, LuDishOrderListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }
}

/*
 * Hosts the login and register fragments as two pages of a view pager whose tabs follow the pager,
 * and closes itself from the toolbar's navigation icon. Other code can switch the page through
 * setCheckedItem or start the screen with newSingleInstance.
 */
package cn.syviro.eightplates.userapp.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.IconFragmentAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录，注册页面。通过ViewPager切换
 */
public class LaunchActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(view -> finish());
        initView();
    }

    private void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new LoginFragment());
        fragments.add(new RegisterFragment());

        initViewPagerAdapter(fragments);
    }

    public void initViewPagerAdapter(List<Fragment> fragments) {
        IconFragmentAdapter adapter = new IconFragmentAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps pages up to two positions away attached, which here covers both
        // pages, so moving between login and register does not recreate the other one.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        // Passing false builds the tabs from the adapter without watching it for later data
        // changes.
        mTabLayout.setupWithViewPager(mViewPager, false);
        mTabLayout.setFocusable(true);
    }

    /**
     * Index 0 selects login and 1 selects register, following the order in initView.
     */
    public void setCheckedItem(int checkedItem) {
        mViewPager.setCurrentItem(checkedItem);
    }

    /**
     * 启动页面，使用NEW_TASK | CLEAR_TOP标志
     */
    public static void newSingleInstance(Context context){
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}

/*
 * Shows the user's favorites as three tabbed fragment pages in a view pager, with tab titles taken
 * from a string array resource. Any context can open it through newInstance.
 */
package cn.syviro.eightplates.userapp.ui.user.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteActivity extends BaseToolbarActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_layout);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        setTitleText("我的收藏");

        initView();
    }

    private void initView() {
        String[] tabs = getResources().getStringArray(R.array.favoriteTabs);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FavoriteInnFragment());
        fragmentList.add(new FavoriteMealFragment());
        fragmentList.add(new FavoritePartyFragment());
        // Titles and fragments are paired by index, so the array must list its titles in the same
        // order as the three fragments. The list is an ArrayList, so the raw cast succeeds.
        mTabLayout.setViewPager(mViewPager, tabs, this,
                (ArrayList) fragmentList);
        mViewPager.setCurrentItem(0);
    }

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MyFavoriteActivity.class);
        context.startActivity(intent);
    }
}

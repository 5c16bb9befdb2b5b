/*
 * Shows mall orders as swipeable tabs. There are five MallOrderFragment pages inside a ViewPager,
 * and a SlidingTabLayout draws their titles. initView builds the pages and hands them, together
 * with a title array, to the tab layout, which sets up the pager.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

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

public class MallOrderActivity extends BaseToolbarActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_layout);
        ButterKnife.bind(this);
        setTitleText("商城订单");
        initView();
    }

    private void initView() {

        // Titles come from a resource array and are paired with the fragments by position. The
        // array's order and length must match the list built below.
        String[] types = getResources().getStringArray(R.array.mallOrderTabs);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first tab is built with argument 5, and the rest with 1 to 4 in order.
        fragments.add(MallOrderFragment.newInstance(5));
        fragments.add(MallOrderFragment.newInstance(1));
        fragments.add(MallOrderFragment.newInstance(2));
        fragments.add(MallOrderFragment.newInstance(3));
        fragments.add(MallOrderFragment.newInstance(4));

        mTabLayout.setViewPager(mViewPager, types, this, fragments);
        // Opens on the first page, the one built with 5.
        mViewPager.setCurrentItem(0);
    }

    /**
     * Takes no extras, because every page is chosen from inside the screen.
     */
    public static void newInstance(Context context){
        Intent intent = new Intent(context, MallOrderActivity.class);
        context.startActivity(intent);
    }
}

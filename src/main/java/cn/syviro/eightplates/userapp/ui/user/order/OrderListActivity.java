/*
 * Shows the user's orders as five swipeable tabs under a custom toolbar, with one
 * OrderListFragment per status code. ToolBarHelper wraps the layout in setContentView, and the
 * title text view lives in mHelper, so onCreate must call setContentView before setTitleText. The
 * system back action and the toolbar arrow both reopen MainActivity with an "index" extra of 4 and
 * finish this screen. The incoming "index" extra instead picks the tab shown first.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.helper.ToolBarHelper;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class OrderListActivity extends BaseToolbarActivity{
    /**
     * Created in setContentView and null before it, so setTitleText must not run earlier.
     */
    private ToolBarHelper mHelper;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_layout);
        ButterKnife.bind(this);
        setTitleText(R.string.order_all);
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("index",4);
        startActivity(intent);
        finish();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        mHelper = new ToolBarHelper(this, layoutResID);
        mToolbar = mHelper.getToolBar();
        mToolbar.setTitle("");
        // This passes the wrapped view to the View overload, so the call does not recurse into
        // this method.
        setContentView(mHelper.getContentView());

        onCreateCustomToolBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> {
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra("index",4);
            startActivity(intent);
            finish();
        });
        // canBack comes from the base class. When it returns false the arrow is removed, so only
        // the system back key leads to MainActivity.
        if (!canBack()) {
            mToolbar.setNavigationIcon(null);
        }
    }

    @Override
    public void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mHelper.getTitleTextView().setVisibility(View.VISIBLE);
            mHelper.getTitleTextView().setText(text);
        } else {
            mHelper.getTitleTextView().setVisibility(View.GONE);
        }
    }



    private void initView() {
        String[] orderTabs = getResources().getStringArray(R.array.orderTabs);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Pages map to status codes by order, not by identity: positions 2 and 3 carry statuses 3
        // and 2. Titles from orderTabs are paired with these pages by position.
        fragments.add(OrderListFragment.newInstance(0));
        fragments.add(OrderListFragment.newInstance(1));
        fragments.add(OrderListFragment.newInstance(3));
        fragments.add(OrderListFragment.newInstance(2));
        fragments.add(OrderListFragment.newInstance(4));
        mTabLayout.setViewPager(mViewPager, orderTabs, this, fragments);
        // A missing extra opens tab 0, and ViewPager clamps an out-of-range value to the nearest
        // page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    /**
     * The "index" extra is the tab the list opens on (0 all).
     */
    public static void newInstance(Context context, int index) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }
}

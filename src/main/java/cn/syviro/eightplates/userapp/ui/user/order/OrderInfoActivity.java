/*
 * Hosts a two-tab pager for one order. The first tab holds an OrderStatusFragment and the second
 * an OrderDetailFragment, both built from the orderId and orderStatus intent extras.
 * setContentView is overridden to wrap the layout in a ToolBarHelper toolbar. Both the toolbar
 * back arrow and the system back key start OrderListActivity. When the activity is started with
 * isBackToHome set, finishing also launches MainActivity.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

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
import cn.syviro.eightplates.library.widget.dialog.DialPhoneDialog;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class OrderInfoActivity extends BaseToolbarActivity {


    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ToolBarHelper mHelper;
    private boolean isBackToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before inflateMenu and setTitleText, because the override below assigns
        // mToolbar and mHelper.
        setContentView(R.layout.fragment_tab_layout);
        ButterKnife.bind(this);

        Bundle arg = getIntent().getExtras();
        // Without extras, the flag keeps its false default.
        if(arg != null){
            isBackToHome = arg.getBoolean("isBackToHome", false);
        }

        DialPhoneDialog mDialPhoneDialog = new DialPhoneDialog(getContext());
        mToolbar.inflateMenu(R.menu.menu_contact);
        setTitleText(R.string.order_detail);
        initView();
    }

    @Override
    public void onBackPressed() {
        // The list screen is started before the default back handling finishes this activity,
        // which in turn runs the finish override below.
        startActivity(new Intent(OrderInfoActivity.this, OrderListActivity.class));
        super.onBackPressed();
    }

    @Override
    public void setContentView(int layoutResId) {

        mHelper = new ToolBarHelper(this, layoutResId);
        // mToolbar must be assigned before the content is set below. That call passes a View, so
        // it reaches the framework overload instead of recursing into this int override.
        mToolbar = mHelper.getToolBar();
        //去掉默认的title
        mToolbar.setTitle("");
        //把 toolbar 设置到Activity 中
        setContentView(mHelper.getContentView());
        //自定义的一些操作
        onCreateCustomToolBar(mToolbar);
        //返回点击处理事件
        mToolbar.setNavigationOnClickListener(v -> {
            startActivity(new Intent(OrderInfoActivity.this, OrderListActivity.class));
            finish();
        });

        // Only the back icon is removed when canBack reports false; the navigation click listener
        // stays set.
        if (!canBack()) {
            mToolbar.setNavigationIcon(null);
        }
    }

    @Override
    public void setTitleText(String title) {
        // A null or empty title hides the title view instead of showing blank text.
        if (!TextUtils.isEmpty(title)) {
            mHelper.getTitleTextView().setVisibility(View.VISIBLE);
            mHelper.getTitleTextView().setText(title);
        } else
            mHelper.getTitleTextView().setVisibility(View.GONE);
    }

    private void initView() {
        // Both extras default to 0 when they are missing.
        int orderStatus = getIntent().getIntExtra("orderStatus", 0);
        int orderId = getIntent().getIntExtra("orderId", 0);
        String[] tabs = getResources().getStringArray(R.array.orderDetailTabs);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(OrderStatusFragment.newInstance(orderId));
        mFragments.add(OrderDetailFragment.newInstance(orderId, orderStatus));
        // Tab titles are taken from the string array in order, so its entries must line up with
        // the fragment list: index 0 is the status fragment and index 1 the detail fragment.
        mTabLayout.setViewPager(mViewPager, tabs, this, mFragments);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void finish() {
        if(isBackToHome){
            // Runs on every finish path, including the back key and the toolbar arrow, so those
            // paths can start both the order list and the main screen.
            MainActivity.newInstance(this);
        }
        super.finish();
    }

    /**
     * The extra keys here must match the ones read in initView.
     */
    public static void newInstance(Context from, int orderId, int orderStatus) {
        Intent intent = new Intent(from, OrderInfoActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        from.startActivity(intent);
    }
}

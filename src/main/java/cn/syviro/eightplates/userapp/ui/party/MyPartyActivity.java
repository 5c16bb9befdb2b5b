/*
 * Lists the parties the user started, as five tabs, each backed by a MyPartyFragment with its own
 * status code. The toolbar's right image does not open the next screen directly: it asks the
 * OvertimeOrderPresenter whether an overtime fee is still unpaid. The presenter answers through
 * showPayOvertimeDialog, which leads to the payment screen, or through showNoOvertimeOrder, which
 * goes on to FromPartyActivity. Titles and fragments are parallel lists and must stay in the same
 * order.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.SimpleFragmentAdapter;
import cn.syviro.eightplates.userapp.mvp.contract.OvertimeOrderContract;
import cn.syviro.eightplates.userapp.mvp.presenter.OvertimeOrderPresenter;
import cn.syviro.eightplates.userapp.ui.user.order.PayOvertimeActivity;

import com.flyco.dialog.widget.NormalDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPartyActivity extends BaseToolbarActivity implements OvertimeOrderContract.View {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private NormalDialog mOvertimeDialog;
    private OvertimeOrderContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_my);
        setTitleText("我发起的约聚");
        setRightImage(R.mipmap.ic_add);
        ButterKnife.bind(this);
        // The presenter is created in onCreate, before any right click can reach onRightClick.
        mPresenter = new OvertimeOrderPresenter(this);
        initData();
    }

    @Override
    protected void onRightClick() {
        // Nothing opens here; the next screen depends on which of the two View callbacks below the
        // presenter calls.
        mPresenter.hasOvertimeOrder();
    }

    private void initData() {
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.party_all));
        titles.add(getString(R.string.party_public));
        titles.add(getString(R.string.party_ing));
        titles.add(getString(R.string.party_waite));
        titles.add(getString(R.string.party_over));

        List<Fragment> fragments = new ArrayList<>();
        // The status codes 4, 0, 1, 2, 3 match the five titles in order; tab 0 (party_all) uses 4.
        fragments.add(MyPartyFragment.newInstance(4));
        fragments.add(MyPartyFragment.newInstance(0));
        fragments.add(MyPartyFragment.newInstance(1));
        fragments.add(MyPartyFragment.newInstance(2));
        fragments.add(MyPartyFragment.newInstance(3));

        initViewPagerAdapter(fragments, titles);
    }

    public void initViewPagerAdapter(List<Fragment> fragments, List<String> titles) {
        SimpleFragmentAdapter viewPagerAdapter = new SimpleFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 5 with five pages keeps every tab's fragment alive, so none reloads when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setHorizontalScrollBarEnabled(true);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setFocusable(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showPayOvertimeDialog(double money, int orderNo, long partyId) {
        // Each call builds a new dialog and replaces the field, so the field refers only to the
        // most recent dialog.
        mOvertimeDialog = new NormalDialog(getContext());
        mOvertimeDialog.content("您有未支付加时费的订单，请先支付")
                .btnNum(1)
                .btnText("去支付")
                .setOnBtnClickL(() -> {
                    mOvertimeDialog.dismiss();
                    PayOvertimeActivity.newInstance(MyPartyActivity.this, partyId, orderNo, money);//跳转至支付加时费界面
                });
        mOvertimeDialog.show();
    }

    @Override
    public void showNoOvertimeOrder() {
        // No unpaid overtime fee, so the flow goes straight on to FromPartyActivity.
        FromPartyActivity.newInstance(getContext());
    }

    /**
     * Starts the activity; it returns nothing.
     */
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, MyPartyActivity.class));
    }
}

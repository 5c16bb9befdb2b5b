/*
 * Food coupon screen showing the remaining amount handed in by the launcher, a month label, and a
 * bill list hosted in frame_content. Picking a time in the date popup updates both the label and
 * the fragment's filter. The buy button opens the purchase screen.
 */
package cn.syviro.eightplates.userapp.ui.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.ActivityUtils;
import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.custompopwin.SelectDatePopwin;

/**
 * 我的饭票界面
 */

public class MyFoodCouponActivity extends BaseActivity {

    @BindView(R.id.text_remain_coupons)
    TextView mAmountText;
    @BindView(R.id.text_select_time)
    TextView mTimeText;
    @BindView(R.id.frame_content)
    FrameLayout mBillLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private FCouponBillFragment mCouponBillFragment;
    private SelectDatePopwin mSelectDatePopwin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_coupon);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Expects the extras bundle with the "amount" key that newInstance sets.
        Bundle bundle = getIntent().getExtras();

        mToolbar.setNavigationOnClickListener(view -> finish());
        mAmountText.setText(bundle.getString("amount"));
        // The label starts at the current date in a year-month pattern and is overwritten later by
        // the popup's choice.
        mTimeText.setText(DateUtils.getCurrentDate("yyyy年MM月"));

        mCouponBillFragment = new FCouponBillFragment();
        ActivityUtils.addFragmentToActivity(this.getSupportFragmentManager(), mCouponBillFragment, R.id.frame_content);

    }

    @OnClick(R.id.text_select_time)
    public void onTimeSelectClick(View view) {

        // A fresh popup is built on each tap. The chosen string goes unchanged to both the label
        // and the fragment, so the label and the bill filter always show the same value.
        mSelectDatePopwin = new SelectDatePopwin(this, (adapter, view1, item, position) -> {
            mTimeText.setText(item);
            mCouponBillFragment.setSelectTime(item);

        });

        mSelectDatePopwin.show(view);

    }

    @OnClick(R.id.btn_buy)
    public void onBuyClick() {
        PurchaseFCouponActivity.newInstance(this);
    }

    /**
     * The amount is passed as a display string and shown exactly as given.
     */
    public static void newInstance(Context context, String amount) {
        Intent intent = new Intent(context, MyFoodCouponActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }
}

/*
 * Shows the paid amount after a successful payment and offers two ways on: to the order's detail
 * screen or to the main screen. Callers start it through newInstance, which packs the order id,
 * order number and price into the intent. onCreate sets the layout and looks up views before
 * reading those extras, since initData writes into a view that initView must have found first.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.user.order.OrderInfoActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvOrder;
    private TextView tvHome;
    private TextView tvPayMoney;
    private Toolbar mToolBar;
    private TextView mRightTextView;
    private ImageView mRightImageView;
    private String orederNo;
    private int orderId;
    private String ordermoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        orederNo = intent.getStringExtra("orderNo");
        // orderId falls back to 0 when the extra is missing, and that value is what the order
        // button passes on.
        orderId = intent.getIntExtra("orderId", 0);
        ordermoney = intent.getStringExtra("ordermoney");
        // Concatenating with an empty string turns a missing price extra into the text null rather
        // than throwing.
        tvPayMoney.setText(ordermoney+"");
    }

    /**
     * The extra keys here must match those read in initData; the price travels as a string, not a
     * number.
     */
    public static void newInstance(Context context, int orderId, String orderNo, String payPrice) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("ordermoney", payPrice);
        context.startActivity(intent);
    }

    private void initView() {
        tvOrder = findViewById(R.id.tv_order);
        tvHome = findViewById(R.id.tv_home);
        tvPayMoney = findViewById(R.id.tv_pay_money);
        mToolBar = findViewById(R.id.toolbar);
        mRightTextView = findViewById(R.id.text_right_nav);
        mRightImageView = findViewById(R.id.img_right);

        // The toolbar's navigation icon closes only this screen.
        mToolBar.setNavigationOnClickListener((View v) -> {
            finish();
        });
        tvOrder.setOnClickListener(this);
        tvHome.setOnClickListener(this);
        mRightImageView.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order:
                // Opens the order detail with the id taken from the intent and 0 as the second
                // argument.
                OrderInfoActivity.newInstance(PaySuccessActivity.this, orderId, 0);
                break;
            case R.id.tv_home:
                MainActivity.newInstance(PaySuccessActivity.this, 1);
                break;
            case R.id.img_right:
                ToastUtils.showToast("按钮生效");
                break;
        }
    }


}

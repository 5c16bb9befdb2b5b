/*
 * Drives one payment screen whose flow is chosen by the payScene extra, with order payment (2),
 * account top-up (1) and a member buying food coupons (8) getting their own handling. onCreate
 * reads the extras, and initData asks PayPresenter for the order, the ad, the current fund and the
 * VIP state. The presenter answers through the PayContract.View callbacks, and showVip chains
 * FirstFund so the recharge grid is built only after isVip is known. Click handlers keep at most
 * one of balance, Alipay and WeChat selected, and set mMoney, payMoney and the year-fee and
 * recharge flags that tv_pay reads to pick the amount, scene and channel. Alipay results return
 * through mHandler and WeChat results through an RxBus WxPayEvent; both lead to paySuccess, then
 * to handlePayResult, which moves on by scene.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.library.utils.phrase.Phrase;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.GridViewAdapter;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.AssetEvent;
import cn.syviro.eightplates.userapp.event.WxPayEvent;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CurFirstFund;
import cn.syviro.eightplates.userapp.model.feast.CurFund;
import cn.syviro.eightplates.userapp.model.feast.OrderDetails;
import cn.syviro.eightplates.userapp.model.user.order.MOrderDetailBean;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.PayContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PayPresenter;
import cn.syviro.eightplates.userapp.ui.setting.SetPayPsdActivity;
import cn.syviro.eightplates.userapp.ui.user.wallet.TopUpActivity;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.PayDialog;
import cn.syviro.eightplates.userapp.widget.PayOKDialog;

import com.alipay.sdk.app.PayTask;
import com.code19.library.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 支付页面
 */
public class PayActivity extends BaseToolbarActivity implements PayContract.View {

    private static final String TAG = PayActivity.class.getSimpleName();
    /**
     * App id used both when the WeChat API object is created in onCreate and when it is registered
     * again in weChatPay.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    @BindView(R.id.iv_balance)
    ImageView iv_balance;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_coupon_count)
    TextView mCouponCountText;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.ll_recharge)
    LinearLayout ll_recharge;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.ll_invoice)
    RelativeLayout ll_invoice;
    @BindView(R.id.rl_yearfee)
    RelativeLayout rl_yearfee;
    @BindView(R.id.rl_ali)
    RelativeLayout rl_ali;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.rl_more)
    RelativeLayout mMoreLayout;
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.sdv_package)
    SimpleDraweeView sdv_package;
    @BindView(R.id.iv_yearfee)
    ImageView iv_yearfee;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_top_up)
    TextView tv_top_up;
    @BindView(R.id.tv_balance_not_enough)
    TextView tv_balance_not_enough;
    @BindView(R.id.tv_orimoney)
    TextView tv_orimoney;
    @BindView(R.id.tv_package_name)
    TextView tv_package_name;
    @BindView(R.id.tv_tips)
    TextView mPayTipsText;
    @BindView(R.id.et_invoicetitle)
    EditText et_invoicetitle;
    @BindView(R.id.layout_order_info)
    LinearLayout mOrderInfoLayout;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    /**
     * The app is registered with the same id again just before every WeChat request in weChatPay.
     */
    private IWXAPI msgApi;
    /**
     * Price the balance is compared against in showCurFund, and the amount the password dialog
     * shows. It comes from the money extra when there is no order, or from the order price in
     * showOrderDetails; while it is 0, showCurFund does nothing.
     */
    private double mPrice;
    private String mOrderNo;
    private String mMoney;
    private int mOrderId;
    /**
     * 1 is top-up, 2 is order payment and 8 is coupon purchase. tv_pay and handlePayResult rewrite
     * it at runtime, so mHandler, the RxBus subscribers and handlePayResult see the scene of the
     * latest request, not only the launch extra.
     */
    private int mPayScene;
    private PayPresenter mPresenter;
    /**
     * Formats amounts with at least one integer digit and exactly two decimals, so 12.5 becomes
     * "12.50". It is created in onCreate, before any callback uses it.
     */
    private DecimalFormat df;
    /**
     * Kept for handlePayResult, which reads orderId and status from it after an order payment.
     */
    private OrderDetails orderDetails;
    private GridViewAdapter gridViewAdapter;
    private NormalDialog mNormalDialog;
    private CurFund mCurfund;
    private PayDialog mPaydialog;

    /**
     * Backing list for the recharge grid. initRecharge replaces it before getData appends the
     * tiers.
     */
    private List<Map<String, String>> dataList;

    /**
     * Created during construction on the main thread, so aliPay's worker thread can hand the
     * blocking PayTask result back here and the UI work runs on the main thread. Only message 1,
     * an Alipay result, is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 支付宝返回
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回状态　可根据订单返回状态判断
                    String resultInfo = payResult.getResultStatus();
                    // Only the status "9000" takes the success branch, and there only the top-up
                    // scene (which tv_pay sets for recharge and year-fee purchases) calls
                    // paySuccess. Any other status shows a failure toast.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 支付宝充值变更成功状态
                        if (mPayScene == 1) {
                            paySuccess();
                        }
                    } else {
                        // 支付失败
                        Toast.makeText(PayActivity.this.getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the screen to pay an existing order: scene 2, with its number and id and no money
     * extra.
     */
    public static void newOrderInstance(Context context, String orderNo, int orderId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payScene", 2);
        context.startActivity(intent);
    }

    /**
     * Opens the screen without an order, so orderId reads as 0 and initData takes the amount from
     * money, e.g. scene 8 with "100".
     */
    public static void newInstance(Context context, String money, int payScene) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("payScene", payScene);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        setContentView(R.layout.feast_act_pay);
        ButterKnife.bind(this);

        setTitleText(R.string.party_pays);

        df = new DecimalFormat("######0.00");

        ViewGroup.LayoutParams layoutParams = sdv.getLayoutParams();
        // Sizes the ad banner to 21.3% of the window height, e.g. a 1920 px window gives
        // (int)(1920 * 0.213) = 408 px.
        layoutParams.height = (int) (PixelUtils.getWindowHeight(getContext()) * 0.213);
        sdv.setLayoutParams(layoutParams);
        mPresenter = new PayPresenter(this);
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mOrderNo = getIntent().getStringExtra("orderNo");
        mMoney = getIntent().getStringExtra("money");
        // Defaults to 2, order payment, when the caller set no scene.
        mPayScene = getIntent().getIntExtra("payScene", 2); // 1.充值 2.支付


        // The invoice title field is disabled here, and no other code in this class enables it.
        PayActivity.this.et_invoicetitle.setEnabled(false);
        tv_call_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 充值  设置支付密码
        if (LoginManager.getIsSetpaypwd() != 1) {
            if (mNormalDialog == null) {
                initDialog();
            }
            mNormalDialog.show();
        }


        initData();
    }

    /**
     * Filled by showVip. A value of 0 means not a member: the year-fee row is shown and the 268
     * deduction is left out of actuallypay.
     */
    private int isVip = 0;
    /**
     * Recomputed in initRecharge and tv_pay as orderMoney + payMoney, minus 268 for members. It is
     * sent as the amount for order and balance payments and passed on to FeastConditinActivity.
     */
    private double actuallypay = 0;//实际支付金额
    /**
     * Passed to FeastConditinActivity. It is set when the year fee is chosen and cleared when the
     * year fee is dropped or a recharge tier is picked; ll_invoice clicks change the amounts but
     * not this flag.
     */
    private boolean invoice = false;

    /**
     * Builds the recharge grid from the first-fund answer. It is reached only through showVip then
     * showFirst, so isVip is already set, while orderMoney is still 0.0 unless showOrderDetails
     * has already run.
     */
    private void initRecharge(CurFirstFund result) {

        // e.g. with orderMoney 3000 and payMoney 0, a member gets 3000 + 0 - 268 = 2732 and a
        // non-member gets 3000.
        if (isVip == 0) {
            actuallypay = orderMoney + payMoney;
        } else {
            actuallypay = orderMoney + payMoney - 268.0;
        }

        String[] price = null;
        String[] coup = null;

        // With isfrist 0 the grid gets five tiers, the first being the exact amount due with an
        // empty coupon label; otherwise it gets three fixed tiers. The price and coupon arrays
        // must stay the same length, because getData indexes both by i.
        if (result.isfrist == 0) {
            price = new String[]{String.valueOf(actuallypay), "5000", "10000", "20000", "30000"};
            coup = new String[]{"", "送1000粮票", "送5000粮票", "送10000粮票", "送16000粮票"};
        } else {
            price = new String[]{"10000", "20000", "30000"};
            coup = new String[]{"送5000粮票", "送10000粮票", "送16000粮票"};
        }

        // Final copy so the click listener can read the tier price by position.
        final String[] money = price;
        GridView gview = findViewById(R.id.gview);
        dataList = new ArrayList<Map<String, String>>();
        getData(price, coup);
        gridViewAdapter = new GridViewAdapter(dataList, PayActivity.this);
        // Picking a tier switches the screen to recharge mode and drops any year-fee or invoice
        // choice.
        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "");
                rl_ali.setVisibility(View.VISIBLE);
                rl_wechat.setVisibility(View.VISIBLE);

                gridViewAdapter.setPosition(position);
                // reCharge makes tv_pay skip balance payment and send mMoney as a top-up with
                // scene 1.
                reCharge = true;
                mMoney = money[position];
                rl_yearfee.setSelected(false);


                ll_invoice.setVisibility(View.GONE);
                ll_invoice.setSelected(false);
                invoice = false;

                tv_pay.setText("确认支付 ¥" + df.format(Double.valueOf(mMoney)));
                // Reads mCurfund, so a fund answer must have arrived before a tier is tapped.
                tv_balance.setText("账户余额 ¥" + df.format(mCurfund.fundsCur));
                mPayTipsText.setVisibility(View.GONE);
                // e.g. tier "5000" with orderMoney 3000 shows 5000 - 3000 = 2000.0.
                tv_balance_not_enough.setText("支付后余额: " + (Double.parseDouble(mMoney) - orderMoney));
            }
        });
        //设置Adapter
        gview.setAdapter(gridViewAdapter);
    }


    //初始化gridview控件内容(动态新增的方法)
    public List<Map<String, String>> getData(String[] price, String[] coup) {
        // Appends to dataList instead of building a new list, so the caller must reset it first.
        // coup[i] assumes coup is at least as long as price.
        for (int i = 0; i < price.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("tv_price", price[i]);
            map.put("tv_foodCoup", coup[i]);
            dataList.add(map);

        }
        return dataList;
    }

    /**
     * 充值  设置支付密码弹框
     */
    private void initDialog() {
        // Shows itself on creation with a bounce-in. The left button only closes it; the right one
        // closes it and opens SetPayPsdActivity.
        mNormalDialog = new NormalDialog(getContext());
        mNormalDialog.content("您还没有设置支付密码，是否现在设置？").showAnim(new BounceTopEnter()).show();
        mNormalDialog.setOnBtnClickL(() -> {
            mNormalDialog.dismiss();
        }, () -> {
            mNormalDialog.dismiss();
            SetPayPsdActivity.newInstance(getContext());
        });
    }

    private void initData() {
        if (mOrderId > 0) {
            if (mPayScene == 2) {
                mPresenter.getOrderDetails(mOrderId);
            }
        } else {
            mPrice = StringUtils.toDouble(mMoney);
            sdv_package.setImageURI(LoginManager.getUser().avatar);
        }
        if (!TextUtils.isEmpty(mMoney)) {
            String notmoney = OrderBean.getMoneyNot(Double.parseDouble(mMoney));
            tv_orimoney.setText(notmoney + "元");
        }
        // In scene 8 the coupon count is 5 per unit of money, e.g. "100" shows 500粮票. The
        // more-options row is hidden so Alipay and WeChat appear directly.
        if (mPayScene == 8) {
            // 会员购买粮票
            tv_package_name.setText("会员购买粮票");
            mCouponCountText.setVisibility(View.VISIBLE);
            mCouponCountText.setText(StringUtils.toInt(mMoney) * 5 + "粮票");
            mMoreLayout.setVisibility(View.GONE);
            rl_ali.setVisibility(View.VISIBLE);
            rl_wechat.setVisibility(View.VISIBLE);
        } else if (mPayScene == 1) {
            // A top-up hides the balance option, so only Alipay and WeChat remain.
            tv_package_name.setText("会员充值");
            ll_balance.setVisibility(View.GONE);
            mMoreLayout.setVisibility(View.GONE);
            rl_ali.setVisibility(View.VISIBLE);
            rl_wechat.setVisibility(View.VISIBLE);
        }
        if (mMoney != null) {
            // Fills the amount placeholder of the pay button string with the raw money extra.
            Phrase.from(getContext(), R.string.button_pay_amount).put("amount", mMoney).into(tv_pay);
        }
        // These three requests answer through initAd, showCurFund and showVip; showVip in turn
        // asks for FirstFund.
        mPresenter.initAd();
        mPresenter.getCurFund();
        mPresenter.VipFund();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // A top-up listens for the WeChat result, while other scenes listen for asset changes to
        // refresh the balance. The choice uses the scene at start time.
        if (mPayScene != 1) {
            registerAssetEvent();
        } else {
            registerWxPayEvent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the subscriptions that the two register methods added under this activity.
        RxBus.getDefault().unSubscribe(this);
    }

    private void registerAssetEvent() {
        // paySuccess posts an AssetEvent itself, so a successful payment outside the top-up scene
        // triggers a fresh getCurFund.
        Subscription subscription = RxBus.getDefault().toObserverable(AssetEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (mPayScene != 1) {
                        mPresenter.getCurFund();
                    }
                });

        RxBus.getDefault().addSubscription(this, subscription);
    }

    @OnClick(R.id.tv_call_phone)
    void tv_call_phone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000")); // 意图
        // ACTION_CALL dials directly and needs CALL_PHONE. Without the grant the user only gets a
        // toast; no permission request is made.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast("请到设置里面打开拨打电话的权限！");
            return;
        }
        startActivity(intent);
    }

    @OnClick(R.id.tv_top_up)
    void tv_top_up(View v) {
        TopUpActivity.newInstance(this);
    }

    @OnClick(R.id.rl_more)
    void rl_more(View v) {
        // Reveals the third-party channels and hides the row that revealed them.
        v.setVisibility(View.GONE);
        rl_ali.setVisibility(View.VISIBLE);
        rl_wechat.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_yearfee)
    void rl_yearfee(View v) {
        mMoreLayout.setVisibility(View.VISIBLE);
        if (v.isSelected()) {
            isYearfee = false;
            v.setSelected(false);
            mPayTipsText.setVisibility(View.GONE);

            ll_invoice.setVisibility(View.GONE);
            ll_invoice.setSelected(false);
            invoice = false;

            tv_balance.setText("账户余额 ¥" + df.format(mCurfund.fundsCur));
            tv_pay.setText("确认支付 ¥" + df.format(orderMoney));
            // 余额足够不显示支付方式
            if (mCurfund.fundsCur >= mPrice) {
                rl_wechat.setVisibility(View.GONE);
                rl_ali.setVisibility(View.GONE);
            } else {
                ll_recharge.setVisibility(View.VISIBLE);
            }
            iv_balance.setVisibility(View.VISIBLE);
            ll_balance.setSelected(true);
            ll_balance.setEnabled(true);
            mMoney = "0";
            payMoney = 0.0;
        } else {
            ll_balance.setSelected(false);
            ll_balance.setEnabled(false);
            iv_balance.setVisibility(View.GONE);
            isYearfee = true;
            v.setSelected(true);
            mPayTipsText.setVisibility(View.VISIBLE);

            ll_invoice.setVisibility(View.VISIBLE);
            invoice = true;

            tv_balance.setText("账户余额 ¥" + df.format(mCurfund.fundsCur) + " + ¥9800.00");
            tv_pay.setText("确认支付 ¥13400");
            rl_ali.setVisibility(View.VISIBLE);
            rl_wechat.setVisibility(View.VISIBLE);

            if (gridViewAdapter != null) {
                gridViewAdapter.setPosition(-1);
            }
            if (mCurfund.fundsCur <= mPrice) {
                ll_recharge.setVisibility(View.GONE);
            }
            mMoney = "13400";
            payMoney = 3800.0;
        }
    }

    @OnClick(R.id.ll_invoice)
    void ll_invoice(View v) {
        if (v.isSelected()) {
            v.setSelected(false);
            tv_balance.setText("账户余额 ¥" + df.format(mCurfund.fundsCur) + " + ¥9800.00");
            tv_pay.setText("确认支付 ¥13400");
            mMoney = "13400";
            payMoney = 3800.0;
        } else {
            v.setSelected(true);
            tv_balance.setText("账户余额 ¥" + df.format(mCurfund.fundsCur) + " + ¥9800.00");
            tv_pay.setText("确认支付 ¥14204");
            mMoney = "14204";
            payMoney = 4404.0;
        }
    }

    /**
     * 支付宝
     */
    @OnClick(R.id.rl_ali)
    void rl_ali(View v) {
        // A click on the already-selected row returns early; otherwise Alipay becomes the only
        // selected channel, which tv_pay checks.
        if (v.isSelected()) {
            return;
        }
        ll_balance.setSelected(false);
        rl_wechat.setSelected(false);
        v.setSelected(true);
    }

    /**
     * 微信
     */
    @OnClick(R.id.rl_wechat)
    void rl_wechat(View v) {
        if (v.isSelected()) {
            return;
        }
        ll_balance.setSelected(false);
        rl_ali.setSelected(false);
        v.setSelected(true);
    }

    /**
     * 余额
     */
    @OnClick(R.id.ll_balance)
    void ll_balance(View v) {
        // Balance can be picked only while its check icon is visible. showCurFund makes it visible
        // when the balance covers the price, and selecting the year fee hides it.
        if (iv_balance.getVisibility() == View.VISIBLE) {
            rl_ali.setSelected(false);
            rl_wechat.setSelected(false);
            v.setSelected(true);
        }
    }

    @Override
    public void initAd(List<AD> ad) {
        // Shows only the first ad's image; an empty or null list leaves the banner unchanged.
        if (ad != null && !ad.isEmpty()) {
            if (ad.get(0) != null) {
                sdv.setImageURI("" + ad.get(0).imageUrl);
            }
        }
    }

    @Override
    public void showOrderDetails(OrderDetails orderDetail) {
        // The order is kept even when null, so handlePayResult sees the latest answer. mPrice is
        // set before showCurFund so the balance check uses the order price; if the fund has not
        // arrived yet, showCurFund does nothing now and runs again from showCurFund(CurFund).
        this.orderDetails = orderDetail;
        if (orderDetail == null) {
            return;
        }
        mOrderInfoLayout.setVisibility(View.VISIBLE);
        sdv_package.setImageURI("" + orderDetail.packageAvatar);
        tv_package_name.setText("" + orderDetail.packageName);
        mPrice = orderDetail.price;
        showCurFund();
        tv_phone.setText("" + orderDetail.userLink);
        tv_site.setText("" + orderDetail.userAddress);
        orderMoney = orderDetail.price;
        tv_pay.setText("确认支付 ¥" + df.format(orderDetail.price));
        tv_orimoney.setText("" + df.format(orderDetail.price));
        // dinnerTime is in seconds and Date takes milliseconds, so 90 becomes 90000.
        Date date = new Date(orderDetail.dinnerTime * 1000L);
        StringBuffer time = new StringBuffer();
        // Shows the date followed by the weekday in full-width brackets; the HH:mm time goes to
        // its own view.
        time.append(DateUtils.formatDate(orderDetail.dinnerTime * 1000L))
                .append("（").append(WeekUtils.formatDayOfWeek(date)).append("）");
        String hour = DateUtils.formatDateCustom(date, "HH:mm");
        tv_time.setText(time.toString());
        tv_hour.setText(hour);
    }

    @Override
    public void showMallOrderDetail(MOrderDetailBean orderDetail) {

    }

    @Override
    public void showCurFund(CurFund curfund) {
        this.mCurfund = curfund;
        showCurFund();
    }

    @Override
    public void showFirst(CurFirstFund first) {
        initRecharge(first);
    }

    @Override
    public void showVip(CheckVip isVip) {
        this.isVip = isVip.isvip;

        if (this.isVip == 0) {
            rl_yearfee.setVisibility(View.VISIBLE);
        } else {
            rl_yearfee.setVisibility(View.GONE);
        }
        mPresenter.FirstFund();
    }

    /**
     * payMoney is the year-fee part (0, 3800 or 4404) and orderMoney is the order price from
     * showOrderDetails. Both start at 0.0 and are only given non-null values here.
     */
    private Double payMoney = 0.0;
    private Double orderMoney = 0.0;

    /**
     * Picks the default channel from the balance. e.g. a balance of 500 against a price of 300
     * selects balance, while 200 against 300 selects Alipay and reveals both third-party rows and
     * the recharge area.
     */
    private void showCurFund() {
        if (mCurfund != null && mPrice != 0) {
            tv_balance.setText("账户余额 ¥" + df.format(mCurfund.fundsCur));

            // 余额足够不显示支付方式
            if (mCurfund.fundsCur >= mPrice) {
                tv_balance_not_enough.setVisibility(View.GONE);
                // 订单支付不显示提示
                if (mOrderId > 0) {
                    mPayTipsText.setVisibility(View.GONE);
                } else {
                    mPayTipsText.setVisibility(View.VISIBLE);
                }

                tv_top_up.setVisibility(View.GONE);
                ll_recharge.setVisibility(View.GONE);
                iv_balance.setVisibility(View.VISIBLE);
                ll_balance.setSelected(true);
                rl_ali.setSelected(false);
                rl_wechat.setSelected(false);
            } else {
                tv_balance_not_enough.setVisibility(View.VISIBLE);
                mPayTipsText.setVisibility(View.GONE);
                tv_top_up.setVisibility(View.GONE);
                ll_recharge.setVisibility(View.VISIBLE);
                iv_balance.setVisibility(View.GONE);

                mMoreLayout.setVisibility(View.GONE);
                rl_ali.setVisibility(View.VISIBLE);
                rl_wechat.setVisibility(View.VISIBLE);

                ll_balance.setSelected(false);
                rl_ali.setSelected(true);
                rl_wechat.setSelected(false);
            }
        }
    }

    @Override
    public void paySuccess() {
        if (mPaydialog != null && mPaydialog.isShowing()) {
            mPaydialog.dismiss();
        }
        RxBus.getDefault().post(new AssetEvent(mPrice));
        PayOKDialog payOKDialog = new PayOKDialog.Builder(getContext())
                .setOnCertainClickListener(dialog -> {
                    dialog.dismiss();
                }).create();
        // Any dismissal, not only the confirm button, triggers handlePayResult.
        payOKDialog.setOnDismissListener(dialog -> {
            handlePayResult();
        });
        payOKDialog.show();
    }

    private void handlePayResult() {
        // After a top-up, the scene turns to 2 and the balance password dialog (or the
        // set-password prompt) opens, so the order can then be paid from the new balance.
        switch (mPayScene) {
            // 充值
            case 1:
                mPayScene = 2;
                // 充值  设置支付密码
                if (LoginManager.getIsSetpaypwd() != 1) {
                    if (mNormalDialog == null) {
                        initDialog();
                    }
                    mNormalDialog.show();
                } else {
                    if (mPaydialog == null) {
                        initPayDialog();
                    }
                    mPaydialog.show();
                }
                break;
            // 支付
            case 2:
                // Needs orderDetails from showOrderDetails, and passes the invoice flag and the
                // actuallypay from the last tv_pay.
                FeastConditinActivity.newInstance(this, orderDetails.orderId, orderDetails.status, invoice, actuallypay);

                break;
            case 3:
                break;
            case 4:
                break;
            case 6:
                break;
            case 7:
                break;
            // 会员购买粮票
            case 8:
                // A coupon purchase simply closes the screen.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void aliPayPay(String bean) {
        // 支付宝支付
        aliPay(bean);
    }

    @Override
    public void weChatPay(WxPay wxpay) {
        // Builds the WeChat request from the order the server signed. packageValue "Sign=WXPay" is
        // the fixed value the WeChat app-payment API expects, and the outcome returns as a
        // WxPayEvent handled in registerWxPayEvent.
        PayReq req = new PayReq();
        req.appId = wxpay.appid;
        req.partnerId = wxpay.partnerid;
        req.prepayId = wxpay.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxpay.noncestr;
        req.timeStamp = wxpay.timestamp;
        req.sign = wxpay.sign;
        msgApi.registerApp(WX_APP_ID);
        msgApi.sendReq(req);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    private boolean isYearfee = false;
    //充值
    private boolean reCharge = false;

    /**
     * 支付
     */
    @OnClick(R.id.tv_pay)
    void tv_pay(View v) {
        // Same formula as initRecharge, refreshed with the current payMoney. e.g. a member with
        // order 3000 and year fee 3800 gets 3000 + 3800 - 268 = 6532.
        if (isVip == 0) {
            actuallypay = orderMoney + payMoney;
        } else {
            actuallypay = orderMoney + payMoney - 268.0;
        }

        // 余额支付订单，需输入支付密码
        if (ll_balance.isSelected() && !isYearfee && !reCharge) {
            if (LoginManager.getIsSetpaypwd() != 1) {
                if (mNormalDialog == null) {
                    initDialog();
                }
                mNormalDialog.show();
            } else {
                if (mPaydialog == null) {
                    initPayDialog();
                }
                mPaydialog.show();
            }
            return;
        } else {
            // The last pay argument is the channel: 1 Alipay, 2 WeChat, 3 balance in
            // initPayDialog. Year-fee and recharge purchases go as top-up scene 1 with mMoney;
            // without an order, the launch scene and mMoney are kept; an order sends actuallypay
            // as scene 2, e.g. String.valueOf(2732.0) gives "2732.0". With no channel selected,
            // nothing is sent.
            if (rl_ali.isSelected()) {// 支付宝支付
                if (isYearfee || reCharge) {
                    mPayScene = 1;
                    mPresenter.pay(mMoney, mOrderId, null, mPayScene, 1);
                } else if (mOrderId <= 0) {
                    mPresenter.pay(mMoney, mOrderId, null, mPayScene, 1);
                } else {
                    mPayScene = 2;
                    mPresenter.pay(String.valueOf(actuallypay), mOrderId, null, mPayScene, 1);
                }
            } else if (rl_wechat.isSelected()) {// 微信支付
                if (isYearfee || reCharge) {
                    mPayScene = 1;
                    mPresenter.pay(mMoney, mOrderId, null, mPayScene, 2);
                } else if (mOrderId <= 0) {
                    mPresenter.pay(mMoney, mOrderId, null, mPayScene, 2);
                } else {
                    mPayScene = 2;
                    mPresenter.pay(String.valueOf(actuallypay), mOrderId, null, mPayScene, 2);
                }
            }
        }
    }

    /**
     * Built once and reused, so the amount it shows is mPrice at first creation. Confirming pays
     * actuallypay from balance as scene 2 with the entered password; the forget link opens
     * SetPayPsdActivity.
     */
    private void initPayDialog() {
        mPaydialog = new PayDialog.Builder(getContext()).setMoney(mPrice)
                .setOnForgetListener(() -> {
                    SetPayPsdActivity.newInstance(getContext());
                })
                .setCertainButton((dialog, password) -> {
                    // 余额支付
                    mPayScene = 2;
                    mPresenter.pay(String.valueOf(actuallypay), mOrderId, password, mPayScene, 3);
                }).create();
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    public void aliPay(final String orderInfo) {
        // payV2 blocks, so it runs on a new thread, with true asking the SDK to show its loading
        // view. The result map goes to mHandler as message 1.
        if (orderInfo == null) {
            return;
        }
        Thread payThread = new Thread(() -> {
            PayTask alipay = new PayTask(PayActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        });
        payThread.start();
    }

    /**
     * Set on the first handled WeChat result, so paySuccess runs at most once per activity
     * instance from this path.
     */
    private boolean wxPayEvent;

    private void registerWxPayEvent() {
        Subscription subscription = RxBus.getDefault().toObserverable(WxPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .subscribe(event -> {
                    // distinct drops events equal to one already seen. Any WxPayEvent counts,
                    // since its content is not read, but it only acts in the top-up scene.
                    if (mPayScene == 1 && !wxPayEvent) {
                        wxPayEvent = true;
                        paySuccess();
                    }
                });

        RxBus.getDefault().addSubscription(this, subscription);
    }
}

/*
 * Payment screen that takes either a bare amount or an order, shows the wallet balance against the
 * price, and lets the user pay by balance with a password, by Alipay, or by WeChat Pay through
 * PayPresenter. onCreate reads the intent extras, and initData asks the presenter for the banner
 * ad, the current fund and, for scene 2 orders, the order details; results come back through the
 * PayContract.View callbacks. showCurFund renders once both the fund and a nonzero price are known
 * and preselects a payment row, and tv_pay dispatches on that selection. Success arrives from the
 * Alipay handler, a WeChat RxBus event or the presenter, and paySuccess then routes by mPayScene.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.AppManager;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.library.utils.phrase.Phrase;
import cn.syviro.eightplates.userapp.R;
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
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.setting.SetPayPsdActivity;
import cn.syviro.eightplates.userapp.ui.user.wallet.MyWalletActivity;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements PayContract.View, so the presenter built in onCreate delivers server results through
 * the overridden callbacks below.
 */
public class PayActivityCoupon extends BaseToolbarActivity implements PayContract.View{
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    //数字精度显示
    private DecimalFormat df;
    @BindView(R.id.sdv_package)
    SimpleDraweeView sdv_package;
    @BindView(R.id.tv_coupon_count)
    TextView mCouponCountText;
    @BindView(R.id.tv_package_name)
    TextView tv_package_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_orimoney)
    TextView tv_orimoney;
    @BindView(R.id.layout_order_info)
    LinearLayout mOrderInfoLayout;
    @BindView(R.id.tv_top_up)
    TextView tv_top_up;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.iv_balance)
    ImageView iv_balance;
    @BindView(R.id.rl_more)
    RelativeLayout mMoreLayout;
    @BindView(R.id.rl_ali)
    RelativeLayout rl_ali;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.tv_balance_not_enough)
    TextView tv_balance_not_enough;
    @BindView(R.id.tv_tips)
    TextView mPayTipsText;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    /**
     * Zero, the default when the extra is absent, means there is no order; initData and
     * showCurFund treat any positive value as an existing order.
     */
    private int mOrderId;
    private String mOrderNo;
    private int mPayType;
    /**
     * Price compared with the balance. It comes from the order details when an order is shown, and
     * is otherwise parsed from mMoney; while it is 0, showCurFund renders nothing.
     */
    private double mPrice;
    private CurFund mCurfund;
    /**
     * Amount string from the intent. It is null when the screen is opened with only an order, and
     * then initData leaves the amount text and the pay button label unset.
     */
    private String mMoney;
    /**
     * Selects the layout and the exit route: 1 is 会员充值 (no balance row, success goes to the
     * wallet), 2 is order payment (the default, success opens MainActivity), and 8 is 会员购买粮票
     * (success just finishes).
     */
    private int mPayScene;

    /**
     * Balance-password dialog, built on the first balance payment tap and reused afterwards, so it
     * keeps the mPrice it was built with.
     */
    private PayDialog mPaydialog;
    /**
     * Set on the first WeChat success so that paySuccess runs at most once per screen, even if
     * more events arrive.
     */
    private boolean wxPayEvent;

    private PayPresenter mPresenter;
    private NormalDialog mNormalDialog;
    /**
     * WeChat API handle created in onCreate and used by weChatPay to send the payment request.
     */
    private IWXAPI msgApi;

    /**
     * Builds an intent for PayActivity carrying the order number and id, with payScene fixed at 2.
     */
    public static void newOrderInstance(Context ctx, String orderNo, int orderId) {
        Intent intent = new Intent(ctx, PayActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payScene", 2);
        ctx.startActivity(intent);
    }

    /**
     * Opens this screen for a bare amount with no order id, so mOrderId stays 0 and mPrice is
     * parsed from money.
     */
    public static void newInstance(Context ctx, String money, int payScene) {
        Intent intent = new Intent(ctx, PayActivityCoupon.class);
        intent.putExtra("money", money);
        intent.putExtra("payScene", payScene);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        setContentView(R.layout.feast_act_pay_coupon);
        ButterKnife.bind(this);
        setTitleText(R.string.party_pays);
        // Two decimals with at least one integer digit: 5 formats as 5.00 and 0.5 as 0.50.
        df = new DecimalFormat("######0.00");
        ViewGroup.LayoutParams layoutParams = sdv.getLayoutParams();
        // The banner height is 21.3% of the window height; a 1920-pixel window gives 408 after the
        // int cast truncates 408.96.
        layoutParams.height = (int) (PixelUtils.getWindowHeight(getContext()) * 0.213);
        sdv.setLayoutParams(layoutParams);
        mPresenter = new PayPresenter(this);
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mOrderNo = getIntent().getStringExtra("orderNo");
        mMoney = getIntent().getStringExtra("money");
        // A missing payScene defaults to 2, the order scene.
        mPayScene = getIntent().getIntExtra("payScene", 2);

        // Prompts the user to set a payment password, since balance payment needs one; the data
        // still loads behind the dialog.
        if (LoginManager.getIsSetpaypwd() != 1) {//没有设置支付密码
            if (mNormalDialog == null) {
                initDialog();
            }
            mNormalDialog.show();
        }
        initData();
    }

    /**
     * Cancel only dismisses, while confirm dismisses and opens SetPayPsdActivity. The dialog is
     * kept in mNormalDialog so that later prompts reuse it.
     */
    private void initDialog() {
        mNormalDialog = new NormalDialog(getContext());
        mNormalDialog.content("您还没有设置支付密码，是否现在设置？").showAnim(new BounceTopEnter()).show();
        mNormalDialog.setOnBtnClickL(() -> mNormalDialog.dismiss(),
                () -> {
                    mNormalDialog.dismiss();
                    SetPayPsdActivity.newInstance(getContext());
                });
    }

    private void initData() {
        // With an order id, the price arrives later through showOrderDetails, and only scene 2
        // requests it; any other scene with an order id leaves mPrice at 0, so showCurFund shows
        // nothing. Without an order id, the price and the avatar come from the local amount and
        // the logged-in user.
        if (mOrderId > 0) {
            if (mPayScene==2) {
                mPresenter.getOrderDetails(mOrderId);
            }
        } else {
            mPrice = StringUtils.toDouble(mMoney);
            sdv_package.setImageURI(LoginManager.getUser().avatar);
        }
        // Double.parseDouble throws NumberFormatException for a non-numeric amount, so mMoney must
        // be numeric whenever it is non-empty.
        if (!TextUtils.isEmpty(mMoney)){
            String mon = OrderBean.getMoneyNot(Double.parseDouble(mMoney));//金额
            tv_orimoney.setText(mon+"元");
        }
        if (mPayScene == 8){
            tv_package_name.setText("会员购买粮票");
            mCouponCountText.setVisibility(View.VISIBLE);
            // Five coupons per unit of the integer amount, so an amount read as 20 shows 100粮票.
            mCouponCountText.setText(StringUtils.toInt(mMoney) * 5 + "粮票");
            mMoreLayout.setVisibility(View.GONE);
            // Scenes 8 and 1 skip the "more" row and show Alipay and WeChat at once; scene 1 also
            // hides the balance row.
            rl_ali.setVisibility(View.VISIBLE);
            rl_wechat.setVisibility(View.VISIBLE);
        }else if (mPayScene == 1){
            tv_package_name.setText("会员充值");// 会员充值
            ll_balance.setVisibility(View.GONE);
            mMoreLayout.setVisibility(View.GONE);
            rl_ali.setVisibility(View.VISIBLE);//直接显示支付方式
            rl_wechat.setVisibility(View.VISIBLE);
        }
        if (mMoney!= null) {
            Phrase.from(getContext(), R.string.button_pay_amount).put("amount", mMoney).into(tv_pay);
        }
        // Both requests run for every scene; their results land in initAd and showCurFund.
        mPresenter.initAd();
        mPresenter.getCurFund();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scene 1 waits for WeChat success events, and every other scene reloads the balance when
        // assets change. Both subscriptions are keyed by this activity and removed in onDestroy.
        if (mPayScene != 1) {
            registerAssetEvent();
        }else {
            registerWxPayEvent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }

    /**
     * 资产变动后更新钱包余额
     */
    private void registerAssetEvent() {
        Subscription subscription = RxBus.getDefault().toObserverable(AssetEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (mPayScene != 1) {
                        mPresenter.getCurFund();
                    }
                });
        // Stored under this activity so that unSubscribe(this) in onDestroy releases it.
        RxBus.getDefault().addSubscription(this, subscription);
    }

    @OnClick(R.id.tv_top_up)
    void tv_top_up(View view) {
        TopUpActivity.newInstance(this);
    }

    @OnClick(R.id.rl_more)
    void rl_more(View view) {
        // Reveals the Alipay and WeChat rows by hiding the row that was tapped.
        view.setVisibility(View.GONE);
        rl_ali.setVisibility(View.VISIBLE);
        rl_wechat.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_ali)
    void rl_ali(View view) {
        // The three payment rows act as a radio group through their selected state, which tv_pay
        // reads to pick the method.
        if (view.isSelected()) {
            return;
        }
        ll_balance.setSelected(false);
        rl_wechat.setSelected(false);
        view.setSelected(true);
    }

    @OnClick(R.id.rl_wechat)
    void rl_wechat(View view) {
        if (view.isSelected()) {
            return;
        }
        ll_balance.setSelected(false);
        rl_ali.setSelected(false);
        view.setSelected(true);
    }

    @OnClick(R.id.ll_balance)
    void ll_balance(View view) {
        // Balance can be chosen only while iv_balance is visible, and showCurFund makes it visible
        // only when the balance covers the price.
        if (iv_balance.getVisibility() == View.VISIBLE) {
            rl_ali.setSelected(false);
            rl_wechat.setSelected(false);
            view.setSelected(true);
        }
    }

    @Override
    public void initAd(List<AD> ads) {
        // Only the first ad is shown; a null list leaves the banner unchanged.
        if (ads != null && ads.get(0) != null) {
            sdv.setImageURI(ads.get(0).imageUrl + "");
        }
    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {
        if (orderDetails == null) {
            return;
        }
        // Fills the order card, then sets mPrice and calls showCurFund, so the balance check uses
        // the order price even if the fund arrived first.
        mOrderInfoLayout.setVisibility(View.VISIBLE);
        tv_description.setVisibility(View.VISIBLE);
        sdv_package.setImageURI(orderDetails.packageAvatar + "");
        tv_package_name.setText(orderDetails.packageName + "");
        mPrice = orderDetails.price;
        showCurFund();
        tv_phone.setText(orderDetails.userLink + "");
        tv_site.setText(orderDetails.userAddress + "");
        tv_pay.setText("确认支付 ¥" + df.format(orderDetails.price));
        tv_orimoney.setText(df.format(orderDetails.price) + "");
        // dinnerTime is in seconds, and multiplying by 1000L converts it to milliseconds in long
        // arithmetic. The date line shows the formatted date followed by the weekday in full-width
        // brackets; the hour line shows HH:mm.
        Date date = new Date(orderDetails.dinnerTime * 1000L);
        StringBuffer str = new StringBuffer();
        String s1 = DateUtils.formatDate(orderDetails.dinnerTime * 1000L);
        String returnStr = str.append(s1).append("（").append(WeekUtils.formatDayOfWeek(date)).append("）").toString();
        String hour = DateUtils.formatDateCustom(date, "HH:mm");
        tv_time.setText(returnStr);
        tv_hour.setText(hour);
    }

    @Override
    public void showCurFund(CurFund curFund) {
        // Stores the fund and renders; whichever of this and showOrderDetails arrives last
        // produces the balance display.
        mCurfund = curFund;
        showCurFund();
    }

    @Override
    public void showFirst(CurFirstFund curFfund) {
    }

    private void showCurFund() {
        // Needs both inputs; until then the balance rows keep their layout state. For example,
        // with a balance of 50, a price of 30 takes the first branch and a price of 80 takes the
        // second.
        if (mCurfund != null && mPrice != 0) {
            String currentMoney = "账户余额 ¥" + df.format(mCurfund.fundsCur);
            tv_balance.setText(currentMoney);
            // With enough balance, balance pay is preselected (Alipay in the top-up scene, where
            // balance is hidden); otherwise the other methods are revealed and Alipay is preselected.
            if (mCurfund.fundsCur >= (mPrice)) {

                tv_balance_not_enough.setVisibility(View.GONE);
                // The tip shows only for a bare amount, not for an order.
                if (mOrderId > 0) {
                    mPayTipsText.setVisibility(View.GONE);
                }else {
                    mPayTipsText.setVisibility(View.VISIBLE);
                }

                tv_top_up.setVisibility(View.GONE);
                iv_balance.setVisibility(View.VISIBLE);

                ll_balance.setSelected(mPayScene != 1);
                rl_ali.setSelected(mPayScene == 1);
                rl_wechat.setSelected(false);
            } else {
                tv_balance_not_enough.setVisibility(View.VISIBLE);
                mPayTipsText.setVisibility(View.GONE);
                tv_top_up.setVisibility(View.VISIBLE);
                iv_balance.setVisibility(View.GONE);
                // Hides the "more" row because the other methods are now shown directly.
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
        // Closes the password dialog when the success came from a balance payment.
        if (mPaydialog != null && mPaydialog.isShowing()){
            mPaydialog.dismiss();
        }
        // Posting an AssetEvent with the paid price lets subscribers reload the balance, including
        // this screen outside scene 1.
        RxBus.getDefault().post(new AssetEvent(mPrice));
        PayOKDialog dialog = new PayOKDialog.Builder(getContext())
                .setOnCertainClickListener(dialog1 -> {
                    dialog1.dismiss();
                })
                .create();
        // Routing waits until the success dialog is dismissed, including when its confirm button
        // dismisses it.
        dialog.setOnDismissListener(dialog1 -> {
                    handlePayResult();
                }
        );
        dialog.show();
    }

    private void handlePayResult() {
        // Scene 2 opens MainActivity without finishing this screen; scene 8 just closes; scene 1
        // opens the wallet, closes TopUpActivity and then this screen. Any other scene stays on
        // this screen.
        switch (mPayScene) {
            case 2:
                startActivity(new Intent(getContext(), MainActivity.class));
                break;
            case 8:
                finish();
                break;
            case 1:
                MyWalletActivity.newInstance(this);
                AppManager.getAppManager().finishActivity(TopUpActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void aliPayPay(String orderStr) {
        aliPay(orderStr);
    }

    @Override
    public void weChatPay(WxPay wxPay) {
        // Fields are copied from the server's WxPay response; packageValue is the fixed Sign=WXPay
        // string used by WeChat Pay app requests.
        PayReq req = new PayReq();
        req.appId = wxPay.appid;
        req.partnerId = wxPay.partnerid;
        req.prepayId = wxPay.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPay.noncestr;
        req.timeStamp = wxPay.timestamp;
        req.sign = wxPay.sign;
        // The app is registered with WeChat before each request. This screen learns of success
        // only through WxPayEvent, subscribed in registerWxPayEvent.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showMallOrderDetail(MOrderDetailBean mallOrder) {

    }

    @Override
    public void showVip(CheckVip checkVip) {

    }

    @OnClick(R.id.tv_pay)
    void tv_pay(View view) {
        // Dispatch follows the selected row. Balance asks for the password, or prompts to set one;
        // Alipay sends pay type 1 and WeChat type 2, both with no password. With no row selected,
        // the tap does nothing.
        if (ll_balance.isSelected()) {
            if (LoginManager.getIsSetpaypwd() != 1) {//没有设置支付密码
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
        } else if (rl_ali.isSelected()) {
            mPresenter.pay(mMoney, mOrderId,null, mPayScene, 1);
        } else if (rl_wechat.isSelected()) {
            mPresenter.pay(mMoney, mOrderId,null, mPayScene, 2);
        }
    }

    /**
     * 选择的是余额支付弹框
     */
    private void initPayDialog() {
        // The certain button sends pay type 3 with the entered password, and the forget link opens
        // SetPayPsdActivity.
        mPaydialog = new PayDialog.Builder(getContext())
                .setMoney(mPrice)
                .setOnForgetListener(() -> SetPayPsdActivity.newInstance(getContext()))
                .setCertainButton((dialog, psd) -> {
                    mPresenter.pay(mMoney, mOrderId,psd, mPayScene, 3);
                })
                .create();
    }

    /**
     * 支付宝支付
     *
     * @param payInfo 订单支付信息
     */
    public void aliPay(String payInfo) {
        // A null order string is ignored, so nothing starts if the presenter delivers none.
        if (payInfo == null) {
            return;
        }
        final String orderInfo = payInfo;   // 订单信息
        Runnable payRunnable = () -> {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands the
            // result map back through mHandler with what = 1.
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用  
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 结算返回结果的处理
    private Handler mHandler = new Handler() {
        // Created during field initialisation on the main thread, so this handler runs on the main
        // looper and may touch views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The map returned by payV2 is wrapped in PayResult so that its resultStatus
                    // can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (mPayScene == 1){
                            paySuccess();
                        } else {
                            // Other scenes finish here; scene 1 finishes after its dialog is
                            // dismissed.
                            finish();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getContext(),"支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    private void registerWxPayEvent() {
        // distinct() drops events equal to one already seen, and wxPayEvent also guards
        // paySuccess, so a repeated success shows only one dialog.
        Subscription subscription = RxBus.getDefault().toObserverable(WxPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .subscribe(event -> {
                    if (mPayScene == 1){
                        if (!wxPayEvent) {
                            wxPayEvent = true;
                            paySuccess();
                        }
                    } else {
                        // Other scenes close the screen at once; scene 1 closes after the
                        // success dialog is dismissed.
                        finish();
                    }
                });
        RxBus.getDefault().addSubscription(this, subscription);
    }
}

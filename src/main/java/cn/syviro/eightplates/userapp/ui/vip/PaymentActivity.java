/*
 * Payment confirmation screen. It reads the price, order and scene from its intent, shows the
 * price, preselects balance and asks the presenter for the current balance. Tapping tv_order calls
 * pay(): for WeChat or Alipay the presenter starts the payment at once, while for balance it first
 * checks funds and the pay-password flag, then asks for the password in PayDialog. The presenter
 * answers through aliPayPay, weChatPay, paySuccess, showCurFund or showError; WeChat success
 * arrives later as a WxPayEvent on RxBus. paySuccess posts an AssetEvent, shows PayOKDialog and,
 * once that is dismissed, routes by scene and finishes.
 */
package cn.syviro.eightplates.userapp.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.UserApp;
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
import cn.syviro.eightplates.userapp.mvp.contract.PayContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PayPresenter;
import cn.syviro.eightplates.userapp.ui.feast.PayResult;
import cn.syviro.eightplates.userapp.ui.feast.PaySuccessActivity;
import cn.syviro.eightplates.userapp.ui.setting.SetPayPsdActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.PayDialog;
import cn.syviro.eightplates.userapp.widget.PayOKDialog;

import com.alipay.sdk.app.PayTask;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 确认支付: pays an order or a membership by balance (with the pay password), WeChat or Alipay.
 * payScene tells the server what is paid: 2 an order, 9 a VIP membership, 11 the community-head
 * fee, 20 a pre-sale order.
 */
public class PaymentActivity extends BaseToolbarActivity implements PayContract.View {

    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_account_balance)
    TextView tv_account_balance;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_supplement)
    TextView tv_supplement;
    @BindView(R.id.ll_refund_price)
    LinearLayout ll_refund_price;

    /** 1 Alipay, 2 WeChat, 3 balance, as the server's pay call numbers them. */
    private int payType = 3;
    /**
     * Kept as the string from the intent; priceValue() parses it whenever a number is needed.
     */
    private String price;
    private int orderId;
    private String orderNo;
    private int payScene;
    private String tag;
    /**
     * -1 means the balance has not arrived yet; pay() skips the balance check until showCurFund
     * sets it.
     */
    private double fundsCur = -1;

    private PayContract.Presenter mPresenter;
    private IWXAPI msgApi;
    private PayDialog mPaydialog;
    private NormalDialog mNormalDialog;
    /**
     * Posts Alipay results from the worker thread back to the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static void newInstance(Context context, String price, int orderId, String orderNo, int payScene, String tag) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payScene", payScene);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        setTitleText("确认支付");

        Intent intent = getIntent();
        price = intent.getStringExtra("price");
        orderId = intent.getIntExtra("orderId", 0);
        orderNo = intent.getStringExtra("orderNo");
        // When an extra is absent, orderId defaults to 0 and payScene to 2 (an order).
        payScene = intent.getIntExtra("payScene", 2);
        tag = intent.getStringExtra("tag");

        tv_order_price.setText("￥" + price);
        // Balance is the default method, matching payType's initial 3, and the icons are drawn to
        // match.
        selectPayType(3);

        msgApi = WXAPIFactory.createWXAPI(this, UserApp.WECHAT_APP_ID);
        mPresenter = new PayPresenter(this);
        mPresenter.getCurFund();
        // Registered at creation and removed in onDestroy, so WeChat results are heard only while
        // this screen exists.
        registerWxPayEvent();
    }

    @OnClick({R.id.tv_order, R.id.rl_balance, R.id.rl_wechat, R.id.rl_alipay})
    void rl_ali(View v) {
        switch (v.getId()) {
            case R.id.rl_balance:
                selectPayType(3);
                break;
            case R.id.rl_wechat:
                selectPayType(2);
                break;
            case R.id.rl_alipay:
                selectPayType(1);
                break;
            case R.id.tv_order:
                // Tapping tv_order starts the payment.
                pay();
                break;
        }
    }

    private void selectPayType(int type) {
        payType = type;
        // Exactly one icon shows as chosen, and it matches the stored payType.
        ivBalance.setImageResource(type == 3 ? R.mipmap.ic_chosed : R.mipmap.unchose_red);
        ivWechat.setImageResource(type == 2 ? R.mipmap.ic_chosed : R.mipmap.unchose_red);
        ivAlipay.setImageResource(type == 1 ? R.mipmap.ic_chosed : R.mipmap.unchose_red);
    }

    private void pay() {
        // WeChat and Alipay go straight to the presenter with no password; balance payments go
        // through the checks below.
        if (payType != 3) {
            mPresenter.pay(price, orderId, null, payScene, payType);
        } else if (fundsCur >= 0 && fundsCur < priceValue()) {
            ToastUtils.showToast("余额不足，请选择其他支付方式");
        } else if (LoginManager.getIsSetpaypwd() != 1) {
            if (mNormalDialog == null) {
                initDialog();
            }
            mNormalDialog.show();
        } else {
            // The dialog is built once and reused, with its amount fixed from price, which is set
            // only in onCreate. The password entered there is passed to pay with pay type 3.
            if (mPaydialog == null) {
                mPaydialog = new PayDialog.Builder(getContext())
                        .setMoney(priceValue())
                        .yuanUnit(true)
                        .setOnForgetListener(() -> SetPayPsdActivity.newInstance(getContext()))
                        .setCertainButton((dialog, word) -> mPresenter.pay(price, orderId, word, payScene, 3))
                        .create();
            }
            mPaydialog.show();
        }
    }

    /**
     * Parses price for comparisons and events. A missing or malformed price becomes 0, so a
     * balance of 0 or more is never below it.
     */
    private double priceValue() {
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 提示设置支付密码
     */
    private void initDialog() {
        mNormalDialog = new NormalDialog(getContext());
        mNormalDialog.content("您还没有设置支付密码，是否现在设置？")
                .showAnim(new BounceTopEnter());
        // The first listener only dismisses; the second dismisses and then opens
        // SetPayPsdActivity.
        mNormalDialog.setOnBtnClickL(
                () -> mNormalDialog.dismiss(),
                () -> {
                    mNormalDialog.dismiss();
                    SetPayPsdActivity.newInstance(getContext());
                });
    }

    @Override
    public void showCurFund(CurFund info) {
        // Stored before the comparison so pay() can check the balance later.
        fundsCur = info.fundsCur;
        tv_account_balance.setText("￥" + fundsCur);
        // The warning shows when the balance is below the price, for example 20.0 against "35.5".
        if (fundsCur < priceValue()) {
            tv_supplement.setVisibility(View.VISIBLE);
            tv_supplement.setText("余额不足，请选择微信或支付宝支付");
        } else {
            tv_supplement.setVisibility(View.GONE);
        }
    }

    @Override
    public void paySuccess() {
        // Only the balance path creates PayDialog, so for WeChat and Alipay this is skipped.
        if (mPaydialog != null && mPaydialog.isShowing()) {
            mPaydialog.dismiss();
        }
        // Screens listening on RxBus receive the paid amount as an AssetEvent.
        RxBus.getDefault().post(new AssetEvent(priceValue()));
        PayOKDialog payOKDialog = new PayOKDialog.Builder(getContext())
                .setOnCertainClickListener(dialog -> dialog.dismiss())
                .create();
        // The next screen is chosen only after the success dialog is dismissed, by any means and
        // not just its button.
        payOKDialog.setOnDismissListener(di -> handlePayResult());
        payOKDialog.show();
    }

    /**
     * Scene 2 without a tag is a feast/cook order and gets the order success page; a membership
     * gets the VIP success page; the others return to the screen that opened the payment.
     */
    private void handlePayResult() {
        // For example, scene 2 with a tag finishes straight back to the caller, and scenes 11 and
        // 20 do the same.
        if (payScene == 2 && TextUtils.isEmpty(tag)) {
            PaySuccessActivity.newInstance(this, orderId, orderNo, price);
        } else if (payScene == 9) {
            startActivity(new Intent(this, VipPaySuccessActivity.class));
        }
        finish();
    }

    @Override
    public void aliPayPay(String payInfo) {
        // payV2 blocks, so it runs on its own thread; the result comes back on the main thread.
        new Thread(() -> {
            // true asks the Alipay SDK to show its own loading indicator while the call blocks.
            Map<String, String> result = new PayTask(PaymentActivity.this).payV2(payInfo, true);
            mHandler.post(() -> {
                // Any status other than "9000", a cancel included, shows the failure toast.
                PayResult payResult = new PayResult(result);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    paySuccess();
                } else {
                    ToastUtils.showToast("支付失败");
                }
            });
        }).start();
    }

    @Override
    public void weChatPay(WxPay pay) {
        PayReq request = new PayReq();
        request.appId = pay.appid;
        request.partnerId = pay.partnerid;
        request.prepayId = pay.prepayid;
        // "Sign=WXPay" is the fixed package value the WeChat SDK takes for app payments; the other
        // fields come from the server's WxPay.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = pay.noncestr;
        request.timeStamp = pay.timestamp;
        request.sign = pay.sign;
        // The app id is registered again before every request.
        msgApi.registerApp(UserApp.WECHAT_APP_ID);
        // sendReq returns false when the request cannot be handed to WeChat, and that case is
        // reported as the client not being installed.
        if (!msgApi.sendReq(request)) {
            ToastUtils.showToast("未安装微信客户端");
        }
    }

    /**
     * WXPayEntryActivity posts the event when WeChat reports the payment as made.
     */
    private void registerWxPayEvent() {
        Subscription subscription = RxBus.getDefault().toObserverable(WxPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Events are acted on only while WeChat is the chosen method.
                    if (payType == 2) {
                        paySuccess();
                    }
                });
        // Tied to this activity so that unSubscribe(this) in onDestroy removes it.
        RxBus.getDefault().addSubscription(this, subscription);
    }

    @Override
    public void showError(String s) {
        ToastUtils.showToast(s);
    }

    /**
     * This and the following PayContract.View callbacks have empty bodies in this screen.
     */
    @Override
    public void showOrderDetails(OrderDetails details) {
    }

    @Override
    public void showMallOrderDetail(MOrderDetailBean bean) {
    }

    @Override
    public void showVip(CheckVip checkVip) {
    }

    @Override
    public void initAd(List<AD> adList) {
    }

    @Override
    public void showFirst(CurFirstFund obj) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both the presenter's subscriptions and the WeChat event subscription.
        mPresenter.unSubscribe();
        RxBus.getDefault().unSubscribe(this);
    }
}

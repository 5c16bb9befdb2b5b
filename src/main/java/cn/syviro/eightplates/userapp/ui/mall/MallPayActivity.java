/*
 * Checkout screen for one mall order, where the user pays the order total from the stamp balance,
 * by Alipay or by WeChat. onCreate reads the total and the order id from the launch extras and
 * creates PartyPayPresenter. It then asks the presenter for the current balance and an ad, and the
 * presenter answers through the View callbacks below. The three payment rows set payType, and
 * onPay turns that into a presenter pay call, a prompt to set a password, or a password dialog.
 * The presenter answers with paySuccess, aliPayPay or weChatPay; the Alipay result comes back from
 * a worker thread through mHandler.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.AssetEvent;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.CurFund;
import cn.syviro.eightplates.userapp.mvp.contract.PartyPayContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PartyPayPresenter;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.feast.PayResult;
import cn.syviro.eightplates.userapp.ui.setting.SetPayPsdActivity;
import cn.syviro.eightplates.userapp.ui.user.wallet.PurchaseFCouponActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.PayDialog;
import cn.syviro.eightplates.userapp.widget.PayOKDialog;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

public class MallPayActivity extends BaseToolbarActivity implements PartyPayContract.View {

    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.image_remains)
    ImageView image_remains;
    @BindView(R.id.image_alis)
    ImageView image_alis;
    @BindView(R.id.image_wechats)
    ImageView image_wechats;
    @BindView(R.id.text_remain)
    TextView text_remain;
    @BindView(R.id.text_money)
    TextView text_money;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.btn_buy)
    Button btn_buy;

    /**
     * Order total from the launch extras. It is shown truncated, passed in full to the password
     * dialog, and compared with the balance in showCurFund.
     */
    private double totalPay;
    /**
     * Selected payment method: 1 balance, 2 Alipay, 3 WeChat. The row handlers and showCurFund
     * write it, and only onPay reads it.
     */
    private int payType;
    private PartyPayContract.Presenter mPresenter;

    /**
     * Created on first use in onPay and reused afterwards; the set-password prompt below works the
     * same way.
     */
    private PayDialog mPaydialog; //支付弹窗
    private NormalDialog mNormalDialog;
    private int orderId;

    /**
     * WeChat API handle, created by regToWx in onCreate and used by weChatPay to send the payment
     * request.
     */
    private IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_pay);
        setTitleText(getString(R.string.party_pays));
        regToWx();

        ButterKnife.bind(this);

        // getExtras is used without a null check, so the activity must be started with both keys,
        // as newInstance does.
        Bundle bundle = getIntent().getExtras();
        totalPay = bundle.getDouble("totalPay");
        orderId = bundle.getInt("orderId");

        (mPresenter = new PartyPayPresenter(this)).getCurFund();
        mPresenter.initAd();

        // The cast drops the fraction: a total of 12.8 shows as "12粮票" here and on the button,
        // while the password dialog gets the full 12.8.
        text_money.setText((int) totalPay + "粮票");
        btn_pay.setText("确认支付" + (int) totalPay + "粮票");
        // Balance is preselected; showCurFund switches it to 2 once a balance below the total
        // arrives.
        payType = 1;
    }

    private void regToWx() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Opens the stamp purchase screen; onResume reloads the balance on return, so the button and
     * method choice follow the new amount.
     */
    @OnClick(R.id.btn_buy)
    void buy() {
        PurchaseFCouponActivity.newInstance(getContext());
    }

    /**
     * Each row handler marks its own icon chosen and the other two unchosen, which keeps the icons
     * in step with payType.
     */
    @OnClick(R.id.rl_remain)
    void rl_remain() {
        image_remains.setImageResource(R.mipmap.ic_chosed);
        image_alis.setImageResource(R.mipmap.unchose_red);
        image_wechats.setImageResource(R.mipmap.unchose_red);
        payType = 1;
    }

    @OnClick(R.id.rl_ali)
    void rl_ali() {
        image_remains.setImageResource(R.mipmap.unchose_red);
        image_alis.setImageResource(R.mipmap.ic_chosed);
        image_wechats.setImageResource(R.mipmap.unchose_red);
        payType = 2;
    }

    @OnClick(R.id.rl_wechat)
    void rl_wechat() {
        image_remains.setImageResource(R.mipmap.unchose_red);
        image_alis.setImageResource(R.mipmap.unchose_red);
        image_wechats.setImageResource(R.mipmap.ic_chosed);
        payType = 3;
    }

    @OnClick(R.id.btn_pay)
    void onPay() {
        switch (payType) {
            case 1:
                // Balance payment needs a pay password. When the flag is not 1, the user is
                // offered to set one; otherwise the password dialog collects it.
                if (LoginManager.getIsSetpaypwd() != 1) {//未设置密码
                    if (mNormalDialog == null) {
                        initDialog();
                    }
                    mNormalDialog.show();
                } else   //已设置，进行支付
                {
                    if (mPaydialog == null) {
                        initPayDialog();
                    }
                    mPaydialog.show();
                }
                break;
            case 2://Type=1支付宝 Type=2微信
                // The last argument is 1 here, 2 for WeChat and 3 for the password route. The
                // presenter's answer arrives in aliPayPay, weChatPay, paySuccess or showError.
                mPresenter.pay(null, orderId, null, 4, 1);
                break;
            case 3:
                mPresenter.pay("1", orderId, null, 4, 2);
                break;
            default:
                Toast.makeText(getContext(), "wait for a minute ~", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The first button only closes the prompt; the second closes it and opens the set-password
     * screen.
     */
    private void initDialog() {
        mNormalDialog = new NormalDialog(getContext());
        mNormalDialog.content("您还没有设置支付密码，是否现在设置？")
                .showAnim(new BounceTopEnter()).show();
        mNormalDialog.setOnBtnClickL(() -> mNormalDialog.dismiss(), () -> {
            mNormalDialog.dismiss();
            SetPayPsdActivity.newInstance(getContext());
        });
    }

    /**
     * Builds the password dialog once. Confirm sends the typed password with the order id as a
     * balance payment, last argument 3, and forget opens the set-password screen.
     */
    private void initPayDialog() {
        mPaydialog = new PayDialog.Builder(getContext())
                .setMoney(totalPay)
                .setOnForgetListener(() -> {
                    SetPayPsdActivity.newInstance(getContext());
                })
                .setCertainButton((dialog1, password) -> {
                    mPresenter.pay(null, orderId, password, 4, 3);
                })
                .create();
    }

    /**
     * These extras are exactly what onCreate reads, so the keys on both sides must stay the same.
     */
    public static void newInstance(Context context, double totalPay, int orderId) {
        Intent intent = new Intent(context, MallPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("totalPay", totalPay);
        bundle.putInt("orderId", orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance every time the screen returns to the front, for example after
        // buying stamps.
        mPresenter.getCurFund();
    }

    @Override
    public void initAd(List<AD> ads) {
        // Only the first ad is used; a null or empty list, or a null first entry, leaves the image
        // unchanged.
        if (ads != null && !ads.isEmpty() && ads.get(0) != null)
            sdv.setImageURI("" + ads.get(0).imageUrl);
    }

    @Override
    public void showCurFund(CurFund sumCur) {
        text_remain.setText(sumCur.stampCur + "粮票");
        // Example: a balance of 10 against a total of 12 shows the buy button, hides the balance
        // icon and selects Alipay (payType 2). A balance of 20 hides the buy button and keeps the
        // current choice.
        if (sumCur.stampCur >= totalPay) {
            btn_buy.setVisibility(View.GONE);
            image_remains.setVisibility(View.VISIBLE);
        } else {
            btn_buy.setVisibility(View.VISIBLE);
            image_remains.setVisibility(View.GONE);
            image_remains.setImageResource(R.mipmap.unchose_red);
            image_alis.setImageResource(R.mipmap.ic_chosed);
            image_wechats.setImageResource(R.mipmap.unchose_red);
            payType = 2;
        }
    }

    @Override
    public void paySuccess() {
        // Closes the password dialog before the success dialog appears; the success dialog's
        // confirm opens MainActivity with 3.
        if (mPaydialog.isShowing()) {
            mPaydialog.dismiss();
        }
        new PayOKDialog.Builder(getContext())
                .setOnCertainClickListener(dialog -> {
                    dialog.dismiss();
                    MainActivity.newInstance(this, 3);
                })
                .create()
                .show();
    }

    @Override
    public void aliPayPay(String info) {
        aliPay(info);
    }

    @Override
    public void weChatPay(WxPay wxPay) {
        // Copies the fields returned by the presenter into a PayReq. packageValue is the fixed
        // string that WeChat's SDK uses for app payments, and the app is registered again before
        // sendReq.
        PayReq req = new PayReq();
        req.appId = wxPay.appid;
        req.partnerId = wxPay.partnerid;
        req.prepayId = wxPay.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPay.noncestr;
        req.timeStamp = wxPay.timestamp;
        req.sign = wxPay.sign;
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

    /**
     * The no-argument constructor binds to the looper of the thread that builds the activity, the
     * main thread. So the toasts and navigation here run on the UI thread even though the result
     * comes from payThread. Only what == 1 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    RxBus.getDefault().post(new AssetEvent());
                    // After the success toast, MainActivity opens with 3 and this screen finishes,
                    // so Back does not return to the paid order.
                    Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    MainActivity.newInstance(MallPayActivity.this, 3);
                    finish();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * A null info returns without starting any payment. Otherwise payV2 blocks until the Alipay
     * flow ends, so it runs on its own thread and hands the result map to mHandler as what 1.
     */
    public void aliPay(final String info) {
        if (info == null) {
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MallPayActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }
}

/*
 * Lets the user pay for a party with account balance, Alipay or WeChat, then opens
 * PartySuccessActivity. onCreate reads the party, amount and payId extras, then asks the presenter
 * for the balance and an ad. showCurFund uses the balance to preselect a method in payType:
 * balance when funds cover totalPay, Alipay when they don't. The pay button branches on payType:
 * balance goes through a password dialog, while Alipay and WeChat call the presenter, which
 * replies through aliPayPay or weChatPay. The Alipay result Handler and the WxPayEvent
 * subscription both end in paySuccess, which is also a contract callback.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import cn.syviro.eightplates.userapp.event.WxPayEvent;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.CurFund;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;
import cn.syviro.eightplates.userapp.mvp.contract.PartyPayContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PartyPayPresenter;
import cn.syviro.eightplates.userapp.ui.feast.PayResult;
import cn.syviro.eightplates.userapp.ui.setting.SetPayPsdActivity;
import cn.syviro.eightplates.userapp.ui.user.wallet.TopUpActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.PayDialog;
import cn.syviro.eightplates.userapp.widget.PayOKDialog;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PartyPayActivity extends BaseToolbarActivity implements PartyPayContract.View {

    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.image_remains)
    ImageView image_remains;
    @BindView(R.id.image_alis)
    ImageView image_alis;
    @BindView(R.id.image_wechats)
    ImageView image_wechats;
    @BindView(R.id.text_remain)
    TextView text_remain;
    @BindView(R.id.text_titles)
    TextView text_titles;
    @BindView(R.id.text_money)
    TextView text_money;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.text_remain_desc)
    TextView mRemainDescText;
    @BindView(R.id.rl_remain)
    RelativeLayout mBalanceLayout;
    @BindView(R.id.rl_ali)
    RelativeLayout mAlipayLayout;
    @BindView(R.id.rl_wechat)
    RelativeLayout mWeChatLayout;
    @BindView(R.id.tv_top_up)
    TextView mTopUpText;
    //当前余额
    private CurFund mCurfund;
    private PartyInfo mPartyInfo;
    /**
     * Amount from the launching intent. It is shown on the button and the amount label, passed to
     * PayDialog, and compared with the balance to choose the default method.
     */
    private Double totalPay;

    private PartyPayContract.Presenter mPresenter;

    private NormalDialog mNormalDialog;

    private PayDialog mPaydialog;

    /**
     * Passed unchanged to every presenter.pay call.
     */
    private int payId;
    /**
     * Set by the first WxPayEvent handled, so later events cannot reopen the success dialog. The
     * dismiss listener in paySuccess also reads it to decide whether this screen finishes.
     */
    private boolean wxPayEvent;
    /**
     * 1 = balance, 2 = Alipay, 3 = WeChat. The row clicks and showCurFund write it, and onSuccess
     * reads it.
     */
    private int payType;
    private IWXAPI msgApi; // made in regToWx: the SDK reads the context, which an activity has only from onCreate

    /**
     * Two decimals, no grouping: 12.5 becomes 12.50 and 0.0 becomes 0.00.
     */
    NumberFormat format = new DecimalFormat("#####0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_pay);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.party_pays));
        regToWx();
        // Assumes the extras written by newInstance; if the activity is started without them,
        // bundle is null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        mPartyInfo = (PartyInfo) bundle.getSerializable("partyInfo");
        totalPay = bundle.getDouble("totalPay");
        payId = bundle.getInt("payId");
        btn_pay.setText("确认支付¥" + format.format(totalPay));
        initData(mPartyInfo);
        mPresenter = new PartyPayPresenter(this);
        mPresenter.getCurFund();
        mPresenter.initAd();
        // Balance is the default until showCurFund runs, which may switch the default to Alipay
        // when the balance is short.
        payType = 1;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both subscriptions are stored under this activity as the key, so the unSubscribe(this)
        // call in onDestroy removes them together.
        registerWxPayEvent();
        registerAssetEvent();
    }

    private void regToWx() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initData(PartyInfo mPartyInfo) {
        // The avatar is set only when a URL is present. The theme is concatenated with an empty
        // string, so a null theme shows as the text null.
        if (mPartyInfo.ownerAvatar != null) {
            sdv_avatar.setImageURI(Uri.parse(mPartyInfo.ownerAvatar));
        }
        text_titles.setText(mPartyInfo.theme + "");
        text_money.setText("" + format.format(totalPay));
    }

    @OnClick(R.id.rl_remain)
    void rl_remain() {
        // Balance can be picked only while its check image is visible. showCurFund hides that
        // image when the balance is below totalPay, and then this click does nothing.
        if (image_remains.getVisibility() == View.VISIBLE) {
            image_remains.setImageResource(R.mipmap.ic_chosed);
            image_alis.setImageResource(R.mipmap.unchose_red);
            image_wechats.setImageResource(R.mipmap.unchose_red);
            payType = 1;
        }
    }

    /**
     * Unlike the balance row, this row and the WeChat row change the selection with no condition.
     */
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
    void onSuccess() {
        // Balance path: if getIsSetpaypwd() is not 1, the user is offered to set a password;
        // otherwise the password dialog collects one and its confirm button makes the pay call.
        // Each dialog is built once on first use and then reused.
        switch (payType) {
            case 1:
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
            case 2:
                // The Alipay and WeChat calls differ in their first argument and last code (1
                // Alipay, 2 WeChat; balance uses 3 in initPayDialog). The presenter replies
                // through aliPayPay or weChatPay.
                mPresenter.pay(null, payId, null, 6, 1);
                break;
            case 3:
                mPresenter.pay("1", payId, null, 6, 2);
                break;
        }
    }

    /**
     * The left button only dismisses. The right button dismisses and opens SetPayPsdActivity,
     * after which the user must tap pay again.
     */
    private void initDialog() {
        mNormalDialog = new NormalDialog(getContext());
        mNormalDialog.content("您还没有设置支付密码，是否现在设置？")//
                .showAnim(new BounceTopEnter())//
                .show();

        mNormalDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mNormalDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mNormalDialog.dismiss();
                SetPayPsdActivity.newInstance(getContext());
            }
        });
    }

    /**
     * The dialog shows totalPay, and confirming sends the typed password to the presenter with
     * code 3. The dialog is not closed here; paySuccess closes it if it is still showing.
     */
    private void initPayDialog() {
        mPaydialog = new PayDialog.Builder(getContext())
                .setMoney(totalPay)
                .setOnForgetListener(new PayDialog.OnForgetListener() {
                    @Override
                    public void onClick() {
                        SetPayPsdActivity.newInstance(getContext());
                    }
                })
                .setCertainButton(new PayDialog.OnCertainClickListenter() {
                    @Override
                    public void onClick(DialogInterface dialog, String password) {
                        mPresenter.pay(null, payId, password, 6, 3);
                    }
                }).create();
    }

    /**
     * Writes the three extras that onCreate reads; the keys must match the ones used there.
     */
    public static void newInstance(Context context, PartyInfo partyInfo, double totalPay, int payId) {
        Intent intent = new Intent(context, PartyPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("partyInfo", partyInfo);
        bundle.putDouble("totalPay", totalPay);
        bundle.putInt("payId", payId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initAd(List<AD> mAds) {
        // Only the first ad is used. A null or empty list, or a null first entry, leaves sdv
        // unchanged, and a null imageUrl becomes the string null through the concatenation.
        if (mAds == null || mAds.isEmpty() || mAds.get(0) == null) {
            return;
        }
        sdv.setImageURI(mAds.get(0).imageUrl + "");
    }

    @Override
    public void showCurFund(CurFund mCurfund) {
        // Writes a first label from the raw value. The private showCurFund then replaces it with a
        // two-decimal label whenever totalPay is non-zero.
        text_remain.setText("账户余额  ¥" + mCurfund.fundsCur + "元");
        this.mCurfund = mCurfund;
        showCurFund();
    }

    private void showCurFund() {
        // With a zero amount there is nothing to compare, so the raw label stays and payType keeps
        // its current value.
        if (mCurfund == null || totalPay == 0.0) {
            return;
        }

        DecimalFormat format = new DecimalFormat("######0.00");
        text_remain.setText("账户余额 ¥" + format.format(mCurfund.fundsCur));
        // Example: balance 50.00 against totalPay 30.00 selects balance and hides the top-up link.
        // Balance 20.00 hides the balance check, shows top-up and switches to Alipay, so a later
        // rl_remain click does nothing.
        if (mCurfund.fundsCur >= totalPay) {
            mRemainDescText.setText("使用账户余额可得双倍积分");
            image_remains.setVisibility(View.VISIBLE);
            mTopUpText.setVisibility(View.GONE);
            image_remains.setImageResource(R.mipmap.ic_chosed);
            image_alis.setImageResource(R.mipmap.unchose_red);
            image_wechats.setImageResource(R.mipmap.unchose_red);
            payType = 1;
        } else {
            mRemainDescText.setText(getString(R.string.balance_not_enough));
            image_remains.setVisibility(View.GONE);
            mTopUpText.setVisibility(View.VISIBLE);
            image_remains.setImageResource(R.mipmap.unchose_red);
            image_alis.setImageResource(R.mipmap.ic_chosed);
            image_wechats.setImageResource(R.mipmap.unchose_red);
            payType = 2;
        }
    }

    @Override
    public void paySuccess() {
        // Closes the password dialog left open on the balance path. The AssetEvent below reaches
        // every AssetEvent subscriber, including this screen's, which reloads the balance.
        if (mPaydialog != null && mPaydialog.isShowing()) {
            mPaydialog.dismiss();
        }
        RxBus.getDefault().post(new AssetEvent());
        PayOKDialog mDialog = new PayOKDialog.Builder(getContext())
                .setOnCertainClickListener(DialogInterface::dismiss)
                .create();
        // PartySuccessActivity starts whenever the confirmation dialog closes, however it closes.
        // This screen finishes only when wxPayEvent is set; after a balance or Alipay payment it
        // stays in the back stack.
        mDialog.setOnDismissListener(closedDialog -> {
            PartySuccessActivity.newInstance(getContext(), mPartyInfo);
            if (wxPayEvent) {
                finish();
            }
        });
        mDialog.show();
    }

    @OnClick(R.id.tv_top_up)
    void tv_top_up(View view) {
        TopUpActivity.newInstance(this);
    }

    @Override
    public void aliPayPay(String pay) {
        aliPay(pay);
    }

    @Override
    public void weChatPay(WxPay pay) {
        // Copies the server's prepay fields into a PayReq; packageValue is the fixed value the
        // WeChat SDK takes for app payment. The outcome is not read here; success comes back later
        // as a WxPayEvent.
        PayReq request = new PayReq();
        request.appId = pay.appid;
        request.partnerId = pay.partnerid;
        request.prepayId = pay.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = pay.noncestr;
        request.timeStamp = pay.timestamp;
        request.sign = pay.sign;
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(request);
    }

    /**
     * Created on the main thread while the activity is built, so handleMessage runs there and may
     * update views. It receives the Alipay result map under what == 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string 9000 leads to paySuccess; every other status shows a
                    // failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else {
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Returns without action on null order info. The worker thread must not touch views, so it
     * posts the result map to mHandler, which reads it on the main thread.
     */
    public void aliPay(final String info) {
        if (info == null) {
            return;
        }
        //异步处理
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //支付宝支付
                PayTask alipay = new PayTask(PartyPayActivity.this);
                //调用支付接口
                Map<String, String> result = alipay.payV2(info, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        //必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }

    private void registerAssetEvent() {
        // Any AssetEvent, including the one paySuccess posts, reloads the balance through the
        // presenter. That leads back to showCurFund, which can change payType.
        Subscription subscription = RxBus.getDefault().toObserverable(AssetEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    mPresenter.getCurFund();
                });
        RxBus.getDefault().addSubscription(this, subscription);
    }

    private void registerWxPayEvent() {
        // distinct() lets through only events not equal to an earlier one, as judged by the
        // event's equals. The wxPayEvent flag then keeps paySuccess to one run for this activity
        // instance.
        Subscription subscription = RxBus.getDefault().toObserverable(WxPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .subscribe(event -> {
                    if (!wxPayEvent) {
                        wxPayEvent = true;
                        paySuccess();
                    }
                    // The screen finishes once the success dialog is dismissed.
                });
        RxBus.getDefault().addSubscription(this, subscription);
    }
}

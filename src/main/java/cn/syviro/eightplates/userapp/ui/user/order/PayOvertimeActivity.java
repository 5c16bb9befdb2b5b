/*
 * Shows the overtime fee for an order and lets the user pay it from account balance, Alipay or
 * WeChat. The order id, overtime minutes and fee come from intent extras. The presenter is then
 * started to fetch the current balance, and showCurFund uses that balance to pick which method
 * starts selected. The pay button sends the chosen method to the presenter; balance payments first
 * need a pay password and go through a password dialog. Presenter callbacks either finish the
 * screen, hand Alipay order info to a background thread, or build a WeChat request, and Alipay
 * results come back through a main-thread Handler.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.library.utils.phrase.Phrase;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.AssetEvent;
import cn.syviro.eightplates.userapp.model.feast.CurFund;
import cn.syviro.eightplates.userapp.model.user.info.UserBean;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.PayOvertimeContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PayOvertimePresenter;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.feast.PayResult;
import cn.syviro.eightplates.userapp.ui.setting.SetPayPsdActivity;
import cn.syviro.eightplates.userapp.ui.user.wallet.TopUpActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.PayDialog;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * The presenter calls back into showCurFund, paySuccess, aliPayPay, weChatPay and showError on
 * this view.
 */
public class PayOvertimeActivity extends BaseToolbarActivity implements PayOvertimeContract.View {
    private static final String EXTRA_ORDER_ID = "orderId";
    private static final String EXTRA_OVERTIME = "overtime";
    private static final String EXTRA_FEE = "fee";
    private static final String EXTRA_IS_BACK_TO_HOME = "isBackToHome";

    @BindView(R.id.sdv_icon)
    SimpleDraweeView mIconSdv;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView mAvatarSdv;
    @BindView(R.id.text_name)
    TextView mNameText;
    @BindView(R.id.text_overtime)
    TextView mOvertimeText;
    @BindView(R.id.text_price)
    TextView mPriceText;
    @BindView(R.id.button_pay)
    Button mPayButton;
    @BindView(R.id.ll_balance)
    LinearLayout mBalanceLayout;
    @BindView(R.id.text_balance)
    TextView mBalanceText;
    @BindView(R.id.tv_balance_not_enough)
    TextView mNotEnoughText;
    @BindView(R.id.iv_balance)
    ImageView mBalanceImage;
    @BindView(R.id.rl_ali)
    RelativeLayout mAlipayLayout;
    @BindView(R.id.rl_wechat)
    RelativeLayout mWeChatLayout;
    @BindView(R.id.tv_top_up)
    TextView mTopupText;

    /**
     * Created lazily on the first balance payment and then reused, so it keeps the price that
     * initData read.
     */
    private PayDialog mPayDialog;
    /**
     * Prompt to set a pay password; created lazily and shared by onCreate and onViewClicked.
     */
    private NormalDialog mNormalDialog;
    /**
     * Fee read from EXTRA_FEE and used for display, the balance comparison, every pay request and
     * the AssetEvent posted after Alipay succeeds.
     */
    private double mPrice;
    private int mOrderId;
    /**
     * Read only from EXTRA_IS_BACK_TO_HOME and stays false unless the launching intent carries
     * that extra; when true, finish opens MainActivity first.
     */
    private boolean isBackToHome;

    private PayOvertimeContract.Presenter mPresenter;
    private IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any layout work so that weChatPay can use it whenever the presenter calls
        // back.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        setContentView(R.layout.activity_pay_overtime);
        // Binding has to follow setContentView so the annotated views exist before initData writes
        // to them.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isBackToHome = bundle.getBoolean(EXTRA_IS_BACK_TO_HOME);
        }
        // Created before initData, because initData ends by calling mPresenter.start().
        mPresenter = new PayOvertimePresenter(this);
        setTitleText(R.string.pay_overtime_money);
        initData();
        // Any value other than 1 counts as having no pay password, so the setup prompt appears as
        // soon as the screen opens.
        if (LoginManager.getIsSetpaypwd() != 1) {
            if (mNormalDialog == null) {
                initDialog();
            }
            mNormalDialog.show();
        }
        mAlipayLayout.setVisibility(View.VISIBLE);
        mWeChatLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        long overtime = bundle.getLong(EXTRA_OVERTIME, 0);
        mOrderId = bundle.getInt(EXTRA_ORDER_ID);
        UserBean user = LoginManager.getUser();
        mAvatarSdv.setImageURI(user.avatar);
        mNameText.setText(user.nickname + "的加时费");
        mOvertimeText.setText("超时" + overtime + "分钟");
        mPrice = bundle.getDouble(EXTRA_FEE);
        mPriceText.setText("¥" + OrderBean.getMoneyNot(mPrice));
        // Puts the formatted fee into the button_pay_amount string under the key amount.
        Phrase.from(this, R.string.button_pay_amount)
                .put("amount", OrderBean.getMoneyNot(mPrice))
                .into(mPayButton);
        // Runs last, after mPrice is set, since showCurFund compares the fetched balance against
        // mPrice.
        mPresenter.start();
    }

    private void initDialog() {
        mNormalDialog = new NormalDialog(getContext());
        mNormalDialog.content("您还没有设置支付密码，是否现在设置？")
                .showAnim(new BounceTopEnter()).show();
        // The first button only dismisses; the second dismisses and opens SetPayPsdActivity.
        mNormalDialog.setOnBtnClickL(() -> {
                    mNormalDialog.dismiss();
                }, () -> {
                    mNormalDialog.dismiss();
                    SetPayPsdActivity.newInstance(getContext());
                }
        );
    }

    private void initPayDialog() {
        mPayDialog = new PayDialog.Builder(getContext())
                .setMoney(mPrice)
                .setOnForgetListener(() -> SetPayPsdActivity.newInstance(getContext()))
                .setCertainButton((dialog, password) -> mPresenter.pay(String.valueOf(mPrice), mOrderId, password, 7, 3))
                .create();
    }

    @OnClick(R.id.button_pay)
    public void onViewClicked() {
        // Selection is checked in the fixed order balance, Alipay, WeChat, and if nothing is
        // selected the click does nothing. A balance payment without a pay password shows the
        // setup prompt instead of the password dialog.
        if (mBalanceLayout.isSelected()) {
            if (LoginManager.getIsSetpaypwd() != 1) {
                if (mNormalDialog == null) {
                    initDialog();
                }
                mNormalDialog.show();
            } else {
                if (mPayDialog == null) {
                    initPayDialog();
                }
                mPayDialog.show();
            }
        } else if (mAlipayLayout.isSelected()) {
            // External methods send a null password; the presenter answers through aliPayPay or
            // weChatPay.
            mPresenter.pay(String.valueOf(mPrice), mOrderId, null, 7, 1);
        } else if (mWeChatLayout.isSelected()) {
            mPresenter.pay(String.valueOf(mPrice), mOrderId, null, 7, 2);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCurFund(CurFund fund) {
        mBalanceText.setText("账户余额 ￥" + OrderBean.getMoneyNot(fund.fundsCur));
        // Example: with a balance of 30.00 and a fee of 25.50 the balance row is selected. With
        // 10.00, the shortfall and top-up texts show, the balance icon hides and Alipay is
        // selected instead. A balance exactly equal to the fee counts as enough.
        if (fund.fundsCur >= mPrice) {
            mNotEnoughText.setVisibility(View.GONE);
            mTopupText.setVisibility(View.GONE);
            mBalanceImage.setVisibility(View.VISIBLE);
            mBalanceLayout.setSelected(true);
            mAlipayLayout.setSelected(false);
            mWeChatLayout.setSelected(false);
        } else {
            mNotEnoughText.setVisibility(View.VISIBLE);
            mTopupText.setVisibility(View.VISIBLE);
            mBalanceImage.setVisibility(View.GONE);
            mBalanceLayout.setSelected(false);
            mAlipayLayout.setSelected(true);
            mWeChatLayout.setSelected(false);
        }
    }

    @OnClick(R.id.rl_ali)
    void rl_ali(View v) {
        // Tapping the row that is already selected is ignored; otherwise the other two rows are
        // cleared so exactly one method stays selected.
        if (v.isSelected())
            return;
        mBalanceLayout.setSelected(false);
        mWeChatLayout.setSelected(false);
        v.setSelected(true);
    }

    @OnClick(R.id.rl_wechat)
    void rl_wechat(View v) {
        if (v.isSelected())
            return;
        mBalanceLayout.setSelected(false);
        mAlipayLayout.setSelected(false);
        v.setSelected(true);
    }

    @OnClick(R.id.ll_balance)
    void ll_balance(View v) {
        // The balance row can only be chosen when showCurFund found enough funds, because it hides
        // mBalanceImage otherwise.
        if (mBalanceImage.getVisibility() != View.VISIBLE)
            return;
        mAlipayLayout.setSelected(false);
        mWeChatLayout.setSelected(false);
        v.setSelected(true);
    }

    @OnClick(R.id.tv_top_up)
    void tv_top_up(View v) {
        TopUpActivity.newInstance(this);
    }

    @Override
    public void paySuccess() {
        // Goes through the overridden finish below, so the isBackToHome redirect applies here too.
        finish();
    }

    @Override
    public void aliPayPay(String payInfo) {
        payAliPay(payInfo);
    }

    @Override
    public void weChatPay(Map<String, Object> jsonStr) {
        // Each field is copied from the presenter's map by key; concatenating with "" turns a
        // missing key into the text "null" rather than throwing.
        PayReq request = new PayReq();
        request.appId = jsonStr.get("appid") + "";
        request.partnerId = jsonStr.get("partnerid") + "";
        request.prepayId = jsonStr.get("prepayid") + "";
        request.packageValue = jsonStr.get("package") + "";
        request.nonceStr = jsonStr.get("noncestr") + "";
        request.timeStamp = jsonStr.get("timestamp") + "";
        request.sign = jsonStr.get("sign") + "";
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(request);
    }

    private static final int SDK_PAY_FLAG = 1;

    public void payAliPay(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts
        // its result map to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PayOvertimeActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs on the
     * main looper, where showing a toast and finishing are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    // On success an AssetEvent carrying the fee is posted on RxBus before closing;
                    // a failure only shows a toast and leaves the screen open for another try.
                    RxBus.getDefault().post(new AssetEvent(mPrice));
                    Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void finish() {
        // Every call to finish in this class passes through here, so success paths also return to
        // MainActivity when isBackToHome is set.
        if (isBackToHome) {
            MainActivity.newInstance(this);
        }
        super.finish();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Sets the overtime, fee and order id extras but not isBackToHome, so screens opened this way
     * close normally.
     */
    public static void newInstance(Context context, long overtime, int orderId, double fee) {
        Intent intent = new Intent(context, PayOvertimeActivity.class);
        intent.putExtra(EXTRA_OVERTIME, overtime);
        intent.putExtra(EXTRA_FEE, fee);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }
}

/*
 * Screen for paying an order or membership fee from the account balance, and for topping up that
 * balance by Alipay, WeChat or the "yinlian" route. onResume reads the amount and order extras and
 * asks ConfirmVipPresenter for the balance; the reply in showCurFund enables or disables balance
 * payment. Each pay request goes through the presenter, which answers through aliPayPay,
 * weChatPay, yinLian or paySuccess. mPayScene records which flow is running, and the RxBus
 * subscribers and handlePayResult branch on it, so that after a top-up that ends in paySuccess,
 * handlePayResult goes on to the balance payment.
 */
package cn.syviro.eightplates.userapp.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.PayGridViewAdapter;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.AssetEvent;
import cn.syviro.eightplates.userapp.event.WxPayEvent;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CurFirstFund;
import cn.syviro.eightplates.userapp.model.feast.CurFund;
import cn.syviro.eightplates.userapp.mvp.contract.ConfirmVipPayContract;
import cn.syviro.eightplates.userapp.mvp.presenter.ConfirmVipPresenter;
import cn.syviro.eightplates.userapp.ui.comm.WebViewActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the View side of ConfirmVipPayContract; the presenter built in onCreate calls back into
 * the show and pay methods below.
 */
public class ConfirmPaymentActivity extends BaseToolbarActivity implements ConfirmVipPayContract.View {

    private static final String TAG = ConfirmPaymentActivity.class.getSimpleName();
    @BindView(R.id.payGrideView)
    GridView payGrideView;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_account_balance)
    TextView tv_account_balance;
    @BindView(R.id.tv_editPrice)
    EditText tv_editPrice;
    @BindView(R.id.tv_recharge_balance)
    TextView tv_recharge_balance;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @BindView(R.id.tv_yue)
    TextView tv_yue;

    /**
     * Order amount as decimal text, replaced by the "fund" extra on every onResume. A missing
     * extra leaves it null, and showCurFund then skips its check through TextUtils.isEmpty.
     */
    private String price = "8400";
    private String orederNo;
    private int orderId;

    private NormalDialog mNormalDialog;
    private PayDialog mPaydialog;
    /**
     * WeChat SDK handle created in onCreate and used by weChatPay to send the payment request.
     */
    private IWXAPI msgApi;
    /**
     * Set by the first WxPayEvent seen while mPayScene is 1 and never cleared in this class, so
     * that path posts at most one AssetEvent per activity instance.
     */
    private boolean wxPayEvent;
    private ConfirmVipPresenter confirmVipPresenter;
    /**
     * Which flow is running: 1 top-up, 2 order paid from balance, 9 membership paid from balance,
     * and 8 finishes the screen in handlePayResult. It is set just before each presenter pay call
     * and read by the Alipay handler, both RxBus subscribers and handlePayResult.
     */
    private int mPayScene;
    /**
     * Backing data for the amount grid, one map per cell with keys "tv_price" and "tv_foodCoup".
     */
    private List<Map<String, String>> dataList;
    private View contentView;
    private PopupWindow mPopWindow;
    private JSONObject text;
    private String charset, signType, data, sign;
    /**
     * Order id read from the yinLian JSON and handed to WebViewActivity.
     */
    private String my_oid;

    /**
     * price must be decimal text, because showCurFund and initPayDialog parse it with
     * Double.parseDouble. An orderId of 0 or an empty orderNo turns the balance payment into a
     * membership payment (scene 9) instead of an order payment (scene 2).
     */
    public static void newInstance(Context context, String price, int orderId, String orderNo) {
        Intent intent = new Intent(context, ConfirmPaymentActivity.class);
        intent.putExtra("fund", price);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        setContentView(R.layout.activity_confirm_pay);
        // The window is not resized and the keyboard stays hidden on entry; the amount field opens
        // it only when touched.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        setTitleText("确认支付");

        confirmVipPresenter = new ConfirmVipPresenter(this);
        // Listeners and the grid are set once here, while amounts and balance load in onResume so
        // they refresh each time the screen returns.
        initListener();
        initRecharge();
    }

    private void initListener() {
        tv_editPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking or focusing the custom amount field wipes it, so a typed amount always
                // starts from empty.
                tv_editPrice.setText("");
            }
        });

        tv_editPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_editPrice.setText("");
                }
            }
        });
    }

    /**
     * Reloads the extras, shows the order amount and asks for the balance, which arrives later in
     * showCurFund.
     */
    private void iniData() {
        Intent intent = getIntent();

        price = intent.getStringExtra("fund");

        orederNo = intent.getStringExtra("orderNo");
        orderId = intent.getIntExtra("orderId", 0);
        tv_order_price.setText("￥" + price);//订单价格
        confirmVipPresenter.getCurFund();
    }

    private void initRecharge() {
        // This local array shadows the price field; only the grid sees these preset amounts.
        String[] price = new String[4];
        price[0] = "2000";
        price[1] = "5000";
        price[2] = "8000";
        price[3] = "10000";
        String[] foodCoup = new String[4];
        foodCoup[0] = "黄金会员卡";
        foodCoup[1] = "铂金会员卡";
        foodCoup[2] = "企业会员卡";
        foodCoup[3] = "";

        dataList = new ArrayList<>();
        getData(price, foodCoup);
        final PayGridViewAdapter adapter = new PayGridViewAdapter(dataList, this);
        payGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Log.d(TAG, "");
                // The adapter highlights the tapped cell and its amount becomes the top-up amount,
                // e.g. position 2 gives "8000". A non-empty typed amount still overrides it in
                // onClick.
                adapter.setPosition(position);
                rechargePrice = dataList.get(position).get("tv_price");

            }
        });

        payGrideView.setAdapter(adapter);
    }

    /**
     * 生成列表项中的内容并存入到dataList中
     */
    private List<Map<String, String>> getData(String[] price, String[] foodCoup) {
        // Pairs price[i] with foodCoup[i], so foodCoup must be at least as long as price or the
        // lookup throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < price.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("tv_price", price[i]);
            item.put("tv_foodCoup", foodCoup[i]);
            dataList.add(item);
        }
        return dataList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here reruns the balance check after returning from SetPayPsdActivity, the web
        // payment or any other screen.
        iniData();
    }

    @OnClick({R.id.tv_order, R.id.tv_recharge_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge_balance:
                // A non-empty typed amount overrides the grid choice, and a leading "￥" is
                // dropped, e.g. "￥300" becomes "300". An empty field keeps the last grid
                // selection, which is 2000 by default.
                if (!TextUtils.isEmpty(tv_editPrice.getText().toString())) {
                    if (tv_editPrice.getText().toString().startsWith("￥")) {
                        rechargePrice = tv_editPrice.getText().toString().substring(1, tv_editPrice.getText().toString().length());
                    } else {
                        rechargePrice = tv_editPrice.getText().toString();
                    }

                }
                //弹出支付方式选择
                showPopupWindow();

                break;

            case R.id.tv_order:
                // Any value other than 1 means no payment password is set, so the user is offered
                // SetPayPsdActivity instead of the password dialog. While showCurFund keeps this
                // button disabled it receives no clicks.
                if (LoginManager.getIsSetpaypwd() != 1) {
                    // Both dialogs are built on first use and reused afterwards.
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
        }
    }

    /**
     * Top-up amount sent by the popup's pay calls and carried in each AssetEvent; its default
     * matches the first grid cell.
     */
    private String rechargePrice = "2000";

    /**
     * 选择充值的支付方式
     */
    private void showPopupWindow() {
        //获取自定义布局文件choose_map.xml的视图
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view and PopupWindow are built on every call, and the latest one is kept in
        // mPopWindow so the listeners can dismiss it.
        contentView = mLayoutInflater.inflate(R.layout.choose_map, null);

        //创建PopupWindow实例,并设置它的大小LayoutParams.MATCH_PARENT
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置自定义布局文件为PopupWindow的内容
        mPopWindow.setContentView(contentView);
        //设置PopupWindow的显示位置(layout:父布局id)
        mPopWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);

        //获取自定义布局文件的视图
        TextView baiduTv = contentView.findViewById(R.id.baidu_tv);
        TextView gaodeTv = contentView.findViewById(R.id.gaode_tv);
        final TextView yinlianTv = contentView.findViewById(R.id.tv_yinlian);
        TextView cancelTv = contentView.findViewById(R.id.cancel);

        baiduTv.setOnClickListener(new View.OnClickListener() {
            //支付宝
            @Override
            public void onClick(View v) {
                // The flow is marked as a top-up before paying so the Alipay handler, the WeChat
                // event and the AssetEvent subscriber act on it.
                mPayScene = 1;
                // Arguments follow the pattern amount, orderId 0, no password, scene 1, method.
                // Method 1 is Alipay, 2 WeChat, 4 "yinlian", and 3 balance elsewhere.
                confirmVipPresenter.pay(rechargePrice, 0, null, 1, 1);
                mPopWindow.dismiss();
            }
        });
        gaodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信支付
                mPayScene = 1;
                confirmVipPresenter.pay(rechargePrice, 0, null, 1, 2);
                mPopWindow.dismiss();
            }
        });

        yinlianTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPayScene = 1;
                confirmVipPresenter.pay(rechargePrice, 0, null, 1, 4);
                mPopWindow.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //popupwindow消失
                mPopWindow.dismiss();
            }
        });
    }

    @Override
    public void showCurFund(CurFund fund) {
        // Equal amounts count as enough. E.g. price "8400" with fundsCur 5000.0 gives 8400 > 5000,
        // so the pay button is disabled, the recharge view is shown and the user is told to top
        // up.
        double fundsCur = fund.fundsCur;
        tv_account_balance.setText("￥" + fundsCur);//账户余额
        // With no amount, the button and labels keep their previous state.
        if (!TextUtils.isEmpty(price)) {
            if (Double.parseDouble(price) > fundsCur) {
                tv_order.setBackground(getResources().getDrawable(R.mipmap.pay_balance));
                view.setVisibility(View.VISIBLE);
                tv_order.setEnabled(false);
                tv_yue.setText("（余额不足，请充值）");
            } else {
                tv_order.setBackground(getResources().getDrawable(R.mipmap.pay_ok));
                view.setVisibility(View.GONE);
                tv_order.setEnabled(true);
                tv_yue.setText("（余额充足，请直接支付）");
            }
        }
    }


    private void initPayDialog() {
        // The amount is parsed when the dialog is first built, and later calls reuse this
        // instance.
        mPaydialog = new PayDialog.Builder(getContext())
                .setMoney(Double.parseDouble(price))
                .setOnForgetListener(() -> {
                    SetPayPsdActivity.newInstance(getContext());
                })
                .setCertainButton((dialog, word) -> {
                    // The entered password pays from balance. With an order number and a non-zero
                    // orderId it pays that order as scene 2; otherwise it pays a membership as
                    // scene 9 with orderId 0.
                    if (!TextUtils.isEmpty(orederNo) && orderId != 0) {
                        mPayScene = 2;
                        confirmVipPresenter.pay(price, orderId, word, 2, 3);
                    } else {
                        mPayScene = 9;
                        confirmVipPresenter.pay(price, 0, word, 9, 3);

                    }

                }).create();
    }

    @Override
    public void paySuccess() {
        // The password dialog is closed if it made the payment. An AssetEvent with rechargePrice
        // then makes the subscriber reload the balance when mPayScene is 1.
        if (mPaydialog != null && mPaydialog.isShowing()) {
            mPaydialog.dismiss();
        }
        RxBus.getDefault().post(new AssetEvent(Double.parseDouble(rechargePrice)));
        PayOKDialog payOKDialog = new PayOKDialog.Builder(getContext())
                .setOnCertainClickListener(dialog -> {
                    dialog.dismiss();

                }).create();

        // The next step runs on any dismiss of the success dialog, so handlePayResult follows
        // every call to paySuccess.
        payOKDialog.setOnDismissListener(di -> {
            handlePayResult();
        });
        payOKDialog.show();
    }

    @Override
    public void aliPayPay(String signStr) {

        // Nothing starts without an order string from the presenter.
        if (signStr == null) {
            return;
        }
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on its own thread. Its
        // result map is passed to mHandler with what 1 so it is handled on the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(ConfirmPaymentActivity.this);
            // true asks the SDK to show its loading indicator.
            Map<String, String> result = alipay.payV2(signStr, true);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with no Looper argument while the activity is constructed on the main thread, so
     * messages run where views and Toast can be used.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {

                        // Only a top-up reacts to success here; this handler shows no PayOKDialog,
                        // so handlePayResult does not follow from this path.
                        if (mPayScene == 1) {
                            RxBus.getDefault().post(new AssetEvent(Double.parseDouble(rechargePrice)));

                        }
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };


    @Override
    public void weChatPay(WxPay pay) {

        // The server-signed fields are copied from WxPay unchanged; packageValue is the fixed
        // value the WeChat SDK expects for app payments.
        PayReq request = new PayReq();

        request.appId = pay.appid;
        request.partnerId = pay.partnerid;
        request.prepayId = pay.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = pay.noncestr;
        request.timeStamp = pay.timestamp;
        request.sign = pay.sign;
        // The app is registered before sending. The result does not come back here; the WxPayEvent
        // subscriber reacts to it.
        msgApi.registerApp("YOUR_WX_APP_ID");
        msgApi.sendReq(request);
    }

    @Override
    public void yinLian(String url) {

        try {
            // The argument is parsed as JSON object text, not used as an address; charset,
            // signType, data, my_oid and sign are read from it.
            text = new JSONObject(url);
            charset = (String) text.get("charset");
            signType = String.valueOf(text.get("signType"));
            data = text.get("data").toString();
            my_oid = String.valueOf(text.get("my_oid"));
            JSONObject data1 = (JSONObject) text.get("data");
            sign = (String) text.get("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("charset=").append(charset).append("&").append("signType=")
                .append(signType).append("&")
                .append("data=").append(data).append("&")
                .append("sign=").append(sign);

        // Opens the web screen with my_oid as its first argument.
        WebViewActivity.jumpWebViewActivity(this, my_oid, "杉德支付", "");
    }


    @Override
    public void showFirst(CurFirstFund fund) {

    }

    @Override
    public void showVip(CheckVip vip) {

    }

    @Override
    public void showError(String error) {
        // Presenter failures only show a toast; mPayScene and any open dialogs stay as they are.
        ToastUtils.showToast(error);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both subscriptions are stored in RxBus under this activity and released together by
        // unSubscribe(this) in onDestroy.
        registerAssetEvent();
        registerWxPayEvent();
    }

    /**
     * 提示设置支付密码
     */
    private void initDialog() {

        mNormalDialog = new NormalDialog(getContext());
        mNormalDialog.content("您还没有设置支付密码，是否现在设置？")
                .showAnim(new BounceTopEnter())
                .show();

        // The left button only closes the dialog; the right one also opens SetPayPsdActivity,
        // after which onResume reloads the data.
        mNormalDialog.setOnBtnClickL(
                () -> mNormalDialog.dismiss(),
                () -> {
                    mNormalDialog.dismiss();
                    SetPayPsdActivity.newInstance(getContext());
                });
    }

    //支付成功之后
    private void handlePayResult() {
        // Runs after the success dialog closes and routes by mPayScene.
        switch (mPayScene) {
            case 1:

                // A finished top-up switches to scene 2 and goes on to paying from balance, either
                // through the password-setup prompt or the password dialog. The dialog's confirm
                // then picks scene 2 or 9 from the order data.
                mPayScene = 2;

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

                // Order paid from balance: shows the result with the extras this screen was opened
                // with.
                PaySuccessActivity.newInstance(this, orderId, orederNo, price);
                break;

            case 9:  //会员
                startActivity(new Intent(this, VipPaySuccessActivity.class));
                break;
            case 8:
                finish();
                break;
            default:
                break;
        }

    }

    /*************************** RxBus ***************************/

    private void registerWxPayEvent() {
        // distinct drops any WxPayEvent equal to one already delivered. The wxPayEvent flag then
        // lets only the first top-up event through, and that event is turned into an AssetEvent
        // carrying rechargePrice.
        Subscription subscription = RxBus.getDefault().toObserverable(WxPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .subscribe(event -> {
                    if (mPayScene == 1) {
                        if (!wxPayEvent) {
                            wxPayEvent = true;
                            RxBus.getDefault().post(new AssetEvent(Double.parseDouble(rechargePrice)));

                        }
                    }
                });
        RxBus.getDefault().addSubscription(this, subscription);

    }

    private void registerAssetEvent() {
        // Any AssetEvent, including those posted by this screen, reloads the balance during a
        // top-up. That reruns showCurFund and can re-enable the pay button.
        Subscription subscription = RxBus.getDefault().toObserverable(AssetEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (mPayScene == 1) {
                        confirmVipPresenter.getCurFund();
                    }
                });
        RxBus.getDefault().addSubscription(this, subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }

}

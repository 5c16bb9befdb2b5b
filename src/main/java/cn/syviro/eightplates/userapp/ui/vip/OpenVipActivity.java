/*
 * Shows a membership sign-up screen where the user picks one of three membership tiers or, when
 * opened for an order, that order's price, and then passes the chosen price to a confirmation or
 * payment screen. onCreate creates an OpenVipPresenter with this activity as its view, and
 * initData asks it for first-purchase status and tier data, which the presenter can return through
 * showFirst and showVipData. The fields price, vipSelect, mOrderId and mOrderNo hold the current
 * choice; the click handlers and the dialog read them when they launch payment. showVipData also
 * starts a per-second RxJava countdown to the promotion end, which formatTime draws and onDestroy
 * stops.
 */
package cn.syviro.eightplates.userapp.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.VipGridViewAdapter;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CurFirstFund;
import cn.syviro.eightplates.userapp.model.vip.VipType;
import cn.syviro.eightplates.userapp.mvp.contract.OpenVipContract;
import cn.syviro.eightplates.userapp.mvp.presenter.OpenVipPresenter;
import cn.syviro.eightplates.userapp.widget.OpenVipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OpenVipActivity extends BaseToolbarActivity implements OpenVipContract.View {
    private static final String TAG = OpenVipActivity.class.getSimpleName();
    private OpenVipPresenter openVipPresenter;
    /**
     * 0 means a membership tier is chosen and 1 means the order price is chosen; it starts at 0 as
     * an int field, so tv_order_or_vip goes to tier payment until the order row is picked.
     */
    private int vipSelect;//判断选中哪个的
    /**
     * Promotion end as epoch seconds, set in showVipData; rxJava multiplies it by 1000 to compare
     * it with the current time in milliseconds.
     */
    private long countDown;
    private Subscription countDownSubscription;
    private int mOrderId;//订单Id
    private String mOrderNo;
    private int payMoney;//实际支出
    private int everMoney;//平均一次
    private int isMine;//1:从我都页面过来
    private OpenVipDialog vipDialog;
    /**
     * The price string handed to every payment screen; it keeps this default until a grid item or
     * a selection row replaces it.
     */
    private String price = "18000";

    @BindView(R.id.ll_first_pay)
    LinearLayout ll_first_pay;
    @BindView(R.id.ll_second_pay)
    LinearLayout ll_second_pay;
    @BindView(R.id.vipGview)
    GridView vipGview;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;//加盟商的价格
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;

    @BindView(R.id.rl_vip_select)
    RelativeLayout rl_vip_select;
    @BindView(R.id.rl_order_select)
    RelativeLayout rl_order_select;
    @BindView(R.id.iv_vip_isselect)
    ImageView iv_vip_isselect;
    @BindView(R.id.iv_order_isselect)
    ImageView iv_order_isselect;
    @BindView(R.id.tv_viptip)
    TextView tvVipTip;
    @BindView(R.id.tv_importanttip)
    TextView tvImportantTip;
    @BindView(R.id.rl_vipdes)
    RelativeLayout rlvipDes;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.tv_order_or_vip)
    TextView tv_order_or_vip;
    @BindView(R.id.tv_first_protocal)
    TextView tv_first_protocal;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_viptime_tip)
    TextView tv_viptime_tip;
    @BindView(R.id.tv_vipdata)
    TextView tv_vipdata;
    @BindView(R.id.tv_day)
    TextView tv_day;


    /**
     * Holds the three tiers in grid order; the item click handler looks them up by position.
     */
    private List<VipType.VipBean> dataList;

    public static void startUI(Context context) {
        Intent intent = new Intent(context, OpenVipActivity.class);
        context.startActivity(intent);
    }

    /**
     * Supplies the orderNo, orderId and orderPrice extras that initData reads back; startUI
     * supplies none, so those become null, 0 and 0.0.
     */
    public static void newOrderInstance(Context context, String orderNo, int orderId, double price) {
        Intent intent = new Intent(context, OpenVipActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payScene", 2);
        intent.putExtra("orderPrice", price);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openvip);

        // Created before ButterKnife.bind, but initData only calls the presenter after the views
        // are bound.
        openVipPresenter = new OpenVipPresenter(this);
        ButterKnife.bind(this);
        setTitleText("办理会员");
        // The second-pay layout is shown until showFirst decides whether the first-purchase layout
        // should replace it.
        ll_first_pay.setVisibility(View.GONE);
        ll_second_pay.setVisibility(View.VISIBLE);
        initData();
    }

    @Override
    protected void onDestroy() {
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initData() {
        openVipPresenter.FirstFund();
        openVipPresenter.getVipType();

        // A missing extra gives 0, which String.valueOf shows as "0.0" in the order price view.
        double orderPrice = getIntent().getDoubleExtra("orderPrice", 0);//商家的价格
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mOrderNo = getIntent().getStringExtra("orderNo");
        // No launcher in this class sets isMine, so it is 1 only when another caller adds the
        // extra.
        isMine = getIntent().getIntExtra("isMine", 0);
        tv_order_price.setText(String.valueOf(orderPrice));

    }

    @OnClick({R.id.tv_opnevip, R.id.rl_vip_select, R.id.tv_protocal, R.id.rl_order_select, R.id.tv_first_protocal,R.id.tv_order_or_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_first_protocal:
                startActivity(new Intent(this, VipProtocal.class));
                break;
            case R.id.tv_opnevip://点击申请会员
                // Passes the field price, which may still be the "18000" default if nothing was
                // selected.
                ConfirmPaymentActivity.newInstance(this, price, mOrderId, mOrderNo);
                break;
            case R.id.rl_order_select://选中加盟商
                // The check reads the clicked row's own selected state, while the branches below
                // change only the check icons.
                if (view.isSelected()) {
                    iv_order_isselect.setSelected(false);
                } else {
                    iv_order_isselect.setSelected(true);
                    iv_vip_isselect.setSelected(false);
                    // Copies the displayed order price text, so a later payment gets the same
                    // string the user sees, for example "0.0" when no price extra was given.
                    price = tv_order_price.getText().toString().trim();
                    vipSelect = 1;
                }
                break;
            case R.id.rl_vip_select://选中厨师
                if (view.isSelected()) {
                    iv_vip_isselect.setSelected(false);
                } else {
                    iv_vip_isselect.setSelected(true);
                    iv_order_isselect.setSelected(false);
                    price = tv_vip_price.getText().toString().trim();
                    vipSelect = 0;
                }
                break;
            case R.id.tv_protocal:
                startActivity(new Intent(this, VipProtocal.class));
                break;
            case R.id.tv_order_or_vip:
                // The tier path pays with scene 9 and no order; the order path first asks through
                // the dialog whether to join.
                if (vipSelect == 0) {
                    PaymentActivity.newInstance(this, price, 0, "", 9,"");
                } else if (vipSelect == 1) {
                    showOpenVipDialog();
                }
                break;
        }
    }

    @Override
    public void showFirst(CurFirstFund curFirstFund) {
        // Only isfrist == 0 combined with isMine other than 1 shows the first-purchase layout;
        // every other combination keeps the normal layout.
        int isfrist = curFirstFund.isfrist;
        if (isfrist == 0) {            //显示第一次的界面
            if (isMine == 1) {
                ll_first_pay.setVisibility(View.GONE);
                ll_second_pay.setVisibility(View.VISIBLE);//正常的界面
            } else {
                ll_first_pay.setVisibility(View.VISIBLE);
                ll_second_pay.setVisibility(View.GONE);
            }
        } else {
            ll_first_pay.setVisibility(View.GONE);
            ll_second_pay.setVisibility(View.VISIBLE);//正常的界面
        }
    }

    @Override
    public void showVipData(VipType vipType) {
        // Reads exactly three tiers from the getters _$0, _$1 and _$2, so the grid always has
        // three items and positions 0 to 2 cover every click.
        dataList = new ArrayList<>();
        VipType.VipBean bean1 = vipType.get_$0();
        VipType.VipBean bean2 = vipType.get_$1();
        VipType.VipBean bean3 = vipType.get_$2();
        dataList.add(bean1);
        dataList.add(bean2);
        dataList.add(bean3);
        VipGridViewAdapter vipGridViewAdapter = new VipGridViewAdapter(dataList, this);
        vipGview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "");
                // Each position has its own background image behind the tip text.
                if (position == 0) {
                    rlvipDes.setBackground(getResources().getDrawable(R.mipmap.vip_left));
                } else if (position == 1) {
                    rlvipDes.setBackground(getResources().getDrawable(R.mipmap.vip_text_tip));
                } else if (position == 2) {
                    rlvipDes.setBackground(getResources().getDrawable(R.mipmap.right_vip));
                }

                vipGridViewAdapter.setPosition(position);
                VipType.VipBean bean = dataList.get(position);

                // Clicking a tier also switches the selection from the order row to the tier row.
                vipSelect = 0;
                iv_order_isselect.setSelected(false);
                iv_vip_isselect.setSelected(true);
                tv_vip_price.setText(bean.getVip_fee());
                String allDish = bean.getGeneral_coupon_num();
                price = bean.getVip_fee();
                String down = bean.getVip_refund();
                // Example: fee 18000, refund 9000 and 10 coupons give payMoney 9000 and everMoney
                // 900, using integer division. If a value fails to parse, both fields keep their
                // earlier values; a zero coupon count throws after payMoney is set, so only
                // everMoney keeps its old value.
                try {
                    int fee = Integer.valueOf(price);
                    int refund = Integer.valueOf(down);
                    int couponNum = Integer.valueOf(allDish);
                    payMoney = fee - refund;
                    everMoney = payMoney / couponNum;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String tip = "铂金会员\n厨师上门<font color=\"#FF0000\">" + allDish + "</font>次,年费人民币<font color=\"#FF0000\">" + price + "</font>元(共享厨师工资)首次办理补贴<font color=\"#FF0000\">" + down + "</font>元用于点餐消费，2年有效期用完为止。（即实际支出<font color=\"#FF0000\">" + payMoney + "</font>元/年，平均每次<font color=\"#FF0000\">" + everMoney + "</font>元。）";
                // Html.fromHtml ignores raw newlines, so the newline is turned into a br tag to
                // keep the line break.
                tvVipTip.setText(Html.fromHtml(tip.replace("\n", "<br>")));
            }
        });
        // Fills in the tip for the first tier before any click; the local price declared below
        // shadows the field, so the field price stays unchanged until an item is clicked.
        VipType.VipBean beanSelect = dataList.get(0);
        String allDish = beanSelect.getGeneral_coupon_num();
        String price = beanSelect.getVip_fee();
        String down = beanSelect.getVip_refund();
        try {
            int fee = Integer.valueOf(price);
            int refund = Integer.valueOf(down);
            int couponNum = Integer.valueOf(allDish);
            payMoney = fee - refund;
            everMoney = payMoney / couponNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tip = "铂金会员\n厨师上门<font color=\"#FF0000\">" + allDish + "</font>次,年费人民币<font color=\"#FF0000\">" + price + "</font>元(共享厨师工资)首次办理补贴<font color=\"#FF0000\">" + down + "</font>元用于点餐消费，2年有效期用完为止。（即2年实际支出<font color=\"#FF0000\">" + payMoney + "</font>元，平均每次<font color=\"#FF0000\">" + everMoney + "</font>元。）";
        tvVipTip.setText(Html.fromHtml(tip.replace("\n", "<br>")));
        // The adapter is attached after the listener and the first tip are ready.
        vipGview.setAdapter(vipGridViewAdapter);
        tvImportantTip.setText("此活动优惠时间：" + vipType.getPromotion_start_date() + "~" + vipType.getPromotion_end_date());
        // Long.valueOf parses the promotion end as a number; rxJava then reads it as seconds since
        // the epoch.
        countDown = Long.valueOf(vipType.getPromotion_end_date_int());
        tv_vipdata.setText("活动优惠截止日期" + DateUtils.formatDateTime() + "剩余天数");
        rxJava();
    }


    private void showOpenVipDialog() {
        // Creates a new dialog on every call; the content layout must be set before the getters
        // below can return its text views.
        vipDialog = new OpenVipDialog(this, R.style.dialog);
        vipDialog.setContentView(R.layout.openvip_dialog);
        try {
            vipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final TextView tv_sure;
        final TextView tv_cancel;//cancel
        final TextView titleText;
        final TextView msgText;
        final TextView msgImportant;
        tv_sure = vipDialog.getSureBtn();
        tv_cancel = vipDialog.getCancelBtn();
        titleText = vipDialog.getTitleText();
        msgText = vipDialog.getMsgText();
        vipDialog.getTvInfo();
        msgImportant = vipDialog.getMsgImportant();
        titleText.setText("提示");
        msgText.setText("私人定制只向（共享厨师）会员开发，非会员只享受1次体验用餐，开通会员本订单立减800元，马上开通会员");
        msgImportant.setText("并可获赠最低9000-41000元会员补贴");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
                // Confirming pays for the current order with scene 2 and the shared price field.
                PaymentActivity.newInstance(OpenVipActivity.this, price, mOrderId, mOrderNo, 2,"");
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling still opens payment, but with scene 9 and no order id or number, as
                // on the tier path.
                PaymentActivity.newInstance(OpenVipActivity.this, price, 0, "", 9,"");
                vipDialog.dismiss();
            }
        });
    }


    @Override
    public void showVip(CheckVip checkVip) {

    }

    /**
     * Takes seconds remaining. The second and minute fields are written only once the total reaches
     * that unit, so under 60 s those views do not change; the day and hour views are always
     * written. Example: 90061
     * s gives 01 day, 01 hour, 01 minute, 01 second.
     */
    public void formatTime(long count) {
        // A negative count means the promotion has ended, so the digit block is hidden and no
        // fields are computed.
        if (count < 0) {
            llTime.setVisibility(View.GONE);
            tv_viptime_tip.setText("活动优已结束，感谢您的参与");
            return;
        } else {
            llTime.setVisibility(View.VISIBLE);
            // While counting, the status text is hidden and the digit views show the time instead.
            tv_viptime_tip.setVisibility(View.GONE);
            tv_viptime_tip.setText("剩余天数");
        }
        long s = 0;
        long m = 0;
        long temp;
        long d = 0;

        // Despite their letters, s ends up holding whole minutes and m whole hours, and each
        // remainder goes to its own view.
        if (count >= 60) {
            s = count / 60;
            temp = count % 60;
            if (temp < 10) {
                tv_second.setText("0" + temp);
            } else {
                tv_second.setText("" + temp);
            }
        }

        if (s >= 60) {
            m = s / 60;
            temp = s % 60;
            if (temp < 10) {
                tv_minute.setText("0" + temp);
            } else {
                tv_minute.setText("" + temp);
            }
        }
        // Below one hour m stays 0, so both day and hour show "00".
        d = m / 24;
        temp = m % 24;
        if (d < 10) {
            tv_day.setText("0" + d);
        } else {
            tv_day.setText("" + d);
        }
        if (temp < 10) {
            tv_hour.setText("0" + temp);
        } else {
            tv_hour.setText("" + temp);
        }
    }

    /**
     * 实现倒计时功能
     */
    private void rxJava() {
        // Integer division drops the part of a second, so the first tick can be up to a second
        // short of the exact time left.
        final long duration = (countDown * 1000 - System.currentTimeMillis()) / 1000;//总的s
        // Emits duration+1 ticks, one per second, so the last value mapped below is 0. If the end
        // is already past, duration is negative, so the "ended" text is shown directly and no
        // timer starts. The subscription is kept and released in onDestroy.
        if (duration < 0) {
            formatTime(duration);
            return;
        }
        // The timer runs on the computation scheduler, and the cast to int limits the number of
        // ticks to the int range.
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take((int) (duration + 1))
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long increaseTime) {
                        // increaseTime counts up from 0, so the emitted values run from duration
                        // down to 0.
                        return duration - increaseTime;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // observeOn moved delivery to the main thread, so formatTime can update
                        // views directly.
                        formatTime(aLong);
                    }
                });
    }
}

/*
 * Screen where the user books service staff for an order: it shows the chosen cook, an address, an
 * arrival-time picker and dialogs for waiter count, sommelier count and service hours, then
 * submits through ReservePresenter. The presenter holds this activity as its ReserveContract.View,
 * and results come back through callbacks such as showAddress, vipFreeTime and orderOk. Each
 * selection writes a count field that initRealMoney reads to rebuild the total. After an order is
 * created, orderOk sends VIP users to payment and the others to opening a VIP membership.
 */
package cn.syviro.eightplates.userapp.ui.fileter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.entity.SkuData;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.AvaliableNum;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.DishData;
import cn.syviro.eightplates.userapp.model.feast.OrderBean;
import cn.syviro.eightplates.userapp.model.feast.PackageDetails;
import cn.syviro.eightplates.userapp.model.feast.SingleTagList;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.mvp.contract.ReserveContract;
import cn.syviro.eightplates.userapp.mvp.presenter.ReservePresenter;
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp;
import cn.syviro.eightplates.userapp.ui.user.address.MyAddressActivity;
import cn.syviro.eightplates.userapp.ui.user.order.PayOvertimeActivity;
import cn.syviro.eightplates.userapp.ui.vip.OpenVipActivity;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.widget.FamilyPriceDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.widget.NormalDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderImmediatelyAcitivity extends BaseActivity implements ReserveContract.View {

    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_sommeliers_cost)
    TextView TvSommeliersCost;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_defalut)
    TextView tvDefalut;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_cook_name)
    TextView tvCookName;
    @BindView(R.id.image_avatar)
    SimpleDraweeView imageAvatar;
    @BindView(R.id.tv_cook_cost)
    TextView tvCookCost;
    @BindView(R.id.tv_cook_num)
    TextView tvCookNum;
    @BindView(R.id.tv_waiter_cost)
    TextView tvWaiterCost;
    @BindView(R.id.tv_waiter_num)
    TextView tvWaiterNum;
    @BindView(R.id.tv_sommeliers)
    TextView tvSommeliers;
    @BindView(R.id.tv_server_money)
    TextView tvServerMoney;
    @BindView(R.id.tv_vip_discount)
    TextView tvVipDiscount;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.tv_subtitle)
    TextView tvSubTiltle;
    @BindView(R.id.tv_commodity_total)
    TextView tvComodityTotal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Last value picked in any of the three selection dialogs; all three share it as their
     * preselected entry, so opening the sommelier dialog after choosing 2 waiters starts at 2.
     */
    private String selectPeople;
    private ReservePresenter reservePresenter;
    private int waitersNum;//服务员
    private int sommelierNum;//侍酒师
    private int driverNum = 1;//司机数量
    /**
     * Hours chosen in the service-time dialog; 0 until one is picked, and only hours above 3 cost
     * extra.
     */
    private int serverTime = 0;//服务时间
    private double realMoney;
    private TimePickerView pvCustomTime;
    private AddressBean mAddressBean;
    /**
     * Arrival time as returned by DateUtils.getStringDate2Long; it stays 0 until a time is
     * confirmed, so submitting earlier sends 0 / 1000 = 0.
     */
    private long selecttTime;
    private DecimalFormat df;
    /**
     * Free count from the AvaliableNum callback, subtracted from driverNum when pricing; 0 until
     * vipFreeTime delivers a non-null value.
     */
    private int cookCouponnum;

    /**
     * Starts this screen with the cook's name and avatar URI under the same extra keys that
     * onCreate reads back.
     */
    public static void newInstance(Context context, String chewName, String chewHead) {
        Intent intent = new Intent(context, OrderImmediatelyAcitivity.class);
        intent.putExtra("cookName", chewName);
        intent.putExtra("headerSvg", chewHead);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_immediately_activity);
        ButterKnife.bind(this);
        // The pattern keeps exactly two decimals, so a total of 12.5 is shown as 12.50.
        df = new DecimalFormat("######0.00");
        reservePresenter = new ReservePresenter(this);
        reservePresenter.initAddress();
        reservePresenter.availableNum();
        String cookName = getIntent().getStringExtra("cookName");
        String headerSvg = getIntent().getStringExtra("headerSvg");
        tvCookName.setText(cookName);
        imageAvatar.setImageURI(headerSvg);
        tvCookCost.setText("+￥" + 600);
        // Builds pvCustomTime here, so it exists before any click calls show() on it.
        initCustomTimePicker();
    }

    @OnClick({R.id.tv_service_time, R.id.rl_sommelier, R.id.rl_waiter, R.id.tv_submit, 2131296991, R.id.ll_address, R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
            case R.id.rl_address:
                MyAddressActivity.newInstance(this, 8, mAddressBean);
                break;
            // A raw resource id is used here instead of an R constant; clicking that view opens
            // the arrival-time picker.
            case 2131296991://到达时间
                pvCustomTime.show();
                break;
            case R.id.rl_waiter://选择服务员
                showSelectDialog(0);
                break;
            case R.id.rl_sommelier://选择侍酒师
                showSelectDialog(1);
                break;
            case R.id.tv_service_time://服务时间
                showSelectDialog(2);
                break;
            case R.id.tv_submit:
                // Submits the address and contact texts currently shown, the picked time divided
                // by 1000, the waiter and sommelier counts, the computed total as a string and
                // driverNum; every other argument is a fixed empty or zero value.
                reservePresenter
                        .order("", tvAddress.getText().toString(), 0, 0L, 0,
                                tvName.getText().toString().trim(), tvPhone.getText().toString().trim(), 0L, 0, "", 0, selecttTime / 1000, waitersNum, sommelierNum, String.valueOf(realMoney), "", "", driverNum, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; request code 8 matches the code passed to
        // MyAddressActivity.newInstance, and the returned Intent must carry an AddressBean under
        // "address".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8:
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
                    showAddress(addressBean);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds the total from zero on each call: waiters and sommeliers times their configured
     * unit prices, drivers beyond cookCouponnum times the no-coupon price, and 100 per service
     * hour past 3. Example with a waiter price of 50 and a no-coupon price of 600: 2 waiters,
     * driverNum 1, cookCouponnum 0 and serverTime 5 give 100 + 600 + 200 = 900, shown as ¥900.00.
     */
    private void initRealMoney() {
        //计算实际付款
        realMoney = 0.0;
        if (waitersNum != 0)
            realMoney += waitersNum * Double.parseDouble(ConfigManager.getServermoney("0"));
        if (sommelierNum != 0)
            realMoney += sommelierNum * Double.parseDouble(ConfigManager.getSommMoney("0"));
        if (driverNum != 0) {
            // Free units cover drivers first. With driverNum 1 and cookCouponnum 0, the full price
            // is charged and the discount line shows 0 times the price. With cookCouponnum 1 or
            // more, nothing is charged and the discount shows driverNum times the price.
            if (driverNum > cookCouponnum) {
                realMoney += (driverNum - cookCouponnum) * StringUtils.toDouble(ConfigManager.getNocouponservermoney("0"));
                tvVipDiscount.setText("-￥" + (cookCouponnum * StringUtils.toDouble(ConfigManager.getNocouponservermoney("0"))));
            } else
                tvVipDiscount.setText("-￥" + (driverNum * StringUtils.toDouble(ConfigManager.getNocouponservermoney("0"))));
        }

        // The first 3 hours are included; serverTime 5 adds (5 - 3) * 100 = 200.
        if (serverTime > 3) {
            realMoney += (serverTime - 3) * 100;
            tvServerMoney.setText("+" + (serverTime - 3) * 100);
        } else tvServerMoney.setText("+" + 0);
        // The same total is written to all three price labels.
        tvRealPay.setText("¥" + df.format(realMoney));
        tvComodityTotal.setText("¥" + df.format(realMoney));
        tvPrice.setText("¥" + df.format(realMoney));
    }

    /**
     * type picks the target: 0 for waiters, 1 for sommeliers, 2 for service hours; types 0 and 1
     * both list the waiter array, and only type 2 lists the servertime array.
     */
    private void showSelectDialog(int type) {
        List<String> waiter = Arrays.asList(getResources().getStringArray(R.array.waiter));//数量
        List<String> servertime = type == 2 ? Arrays.asList(getResources().getStringArray(R.array.servertime)) : waiter;//时间
        FamilyPriceDialog.Builder builder = new FamilyPriceDialog.Builder(getContext());
        builder.setPriceTexts(servertime)
                .setCertainButton((dialog, leftName, rightName, priceJson) -> {
                    // Stored before the branch, so the next dialog of any type preselects this
                    // value.
                    selectPeople = leftName;
                    dialog.dismiss();
                    if (type == 0) {//服务员
                        tvWaiterNum.setText(leftName + "人");
                        // The label keeps the raw option text, while the parsed int is what
                        // initRealMoney uses.
                        waitersNum = StringUtils.toInt(leftName);
                        tvWaiterCost.setText("+￥" + waitersNum * Double.parseDouble(ConfigManager.getServermoney("0")));
                    } else if (type == 1) {
                        tvSommeliers.setText(leftName + "人");
                        sommelierNum = StringUtils.toInt(leftName);
                        TvSommeliersCost.setText("+￥" + sommelierNum * Double.parseDouble(ConfigManager.getSommMoney("0")));
                    } else if (type == 2) {
                        serverTime = StringUtils.toInt(leftName);
                        tvServiceTime.setText(leftName + "小时");
                    }
                    // Runs for every type, so the totals always reflect the field just changed.
                    initRealMoney();
                })
                .setLeftChoosedData(selectPeople)
                .create()
                .show();
    }

    @Override
    public void showAddress(AddressBean addressBean) {
        this.mAddressBean = addressBean;
        if (addressBean == null) {
            llAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        } else {
            llAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            String address = (addressBean.stateInfo != null ? addressBean.stateInfo.name : "") +
                    (addressBean.cityInfo != null ? addressBean.cityInfo.name : "") +
                    (addressBean.regionInfo != null ? addressBean.regionInfo.name : "") +
                    addressBean.addr;
            tvAddress.setText(address);
            tvPhone.setText(addressBean.phone);
            tvName.setText(addressBean.name);
            if (addressBean.isDefault == 0) {
                tvDefalut.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void showToast(String sstr) {
        Toast.makeText(getContext(), "" + sstr, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void vipFreeTime(AvaliableNum list) {
        if (list != null) {
            cookCouponnum = list.num;
        }
        initRealMoney();
    }

    @Override
    public void orderOk(OrderBean price) {
        // is_vip is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException. A value above 0 goes to payment; an empty value or 0 goes to
        // opening a VIP membership with the same order data.
        String isVip = LoginManager.getUser().is_vip;
        if (!TextUtils.isEmpty(isVip) && Integer.valueOf(isVip) > 0) {
            PaymentActivity.newInstance(this, String.valueOf(price.price), price.orderId, price.orderNo, 2, "");
        } else {
            OpenVipActivity.newOrderInstance(this, price.orderNo, price.orderId, price.price);
        }
    }

    /**
     * Builds the arrival-time picker once; the first five columns are shown and the seconds column
     * is hidden.
     */
    private void initCustomTimePicker() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The label has minute precision, while the stored value comes from formatting the
                // date to a full date-time string and converting it with
                // DateUtils.getStringDate2Long.
                tvArriveTime.setText(getTime(date));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = sdf.format(date);
                selecttTime = DateUtils.getStringDate2Long(format);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_times, v -> {
                    TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    ImageView ivCancel = v.findViewById(R.id.iv_cancel);

                    tvSubmit.setOnClickListener(v1 -> {
                        // returnData passes the current wheel values to onTimeSelect, so the
                        // finish button sets the time and the cancel icon only dismisses. These
                        // lambdas read the pvCustomTime field, which is assigned once build()
                        // returns and before any click can happen.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> pvCustomTime.dismiss());
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * Formats the chosen date for display only; the log line records its epoch milliseconds.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public void initAd(List<AD> list) {

    }

    @Override
    public void initSkuTagList(List<SkuData> skuTagList) {

    }

    @Override
    public void showCompanyDetail(PackageDetails data) {

    }

    @Override
    public void showVip(CheckVip vip) {

    }

    @Override
    public void saveTimeList(ArrayList<String> list) {

    }


    @Override
    public void saveTasteList(ArrayList<String> list) {
    }

    @Override
    public void showCheckShopRange(ShopRangeResp checkShopRange) {

    }

    @Override
    public void showPayOvertimeDialog(double overTimeMoney, int minutes, long cuisinelds) {
        NormalDialog dialog = new NormalDialog(this);
        dialog.content("您有未支付加时费的订单，请先支付").btnNum(1).btnText("去支付").setOnBtnClickL(() -> {
            dialog.dismiss();
            PayOvertimeActivity.newInstance(this, cuisinelds, minutes, overTimeMoney);
        });
        dialog.show();
    }

    @Override
    public void showServiceContent(SingleTagList data) {

    }

    @Override
    public void showAddFoodDialog(List<DishData> list) {

    }

    @Override
    public void saveCouponList(List<CouponBean> list) {

    }

    @Override
    public void showMileageCost(String Mileage) {

    }
}

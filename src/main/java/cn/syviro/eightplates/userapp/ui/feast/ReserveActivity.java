/*
 * Runs a banquet booking screen. It collects the time, table and guest counts, address and
 * contact, chef, waiter, waiter-win and driver-meal counts, taste notes, chef sku tags and a
 * coupon, keeps a payable total in realMoney, and submits the order through ReservePresenter. A
 * nonzero "time" extra selects à la carte mode, where dishes come from Const.orderDish; with time
 * 0 the screen shows a package whose dish JSON, price and name arrive as extras. onCreate reads
 * the extras and the configured unit prices, then initView draws the header and initData fires
 * presenter requests. Their ReserveContract.View callbacks fill fields and call initRealMoney to
 * recompute the total. Paying first asks the presenter to verify the dishes; once
 * showAddFoodDialog has run, later presses place the order directly, and orderOk routes to a VIP
 * or payment screen.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.adapter.GridDividerItemDecoration;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.userapp.Const;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.AddDishAdapter;
import cn.syviro.eightplates.userapp.adapter.CookSkuAdapter;
import cn.syviro.eightplates.userapp.adapter.viewholder.TasteViewHolder;
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.DishCategoryBean;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.entity.Sku;
import cn.syviro.eightplates.userapp.model.entity.SkuData;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.AvaliableNum;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CommitDish;
import cn.syviro.eightplates.userapp.model.feast.DishData;
import cn.syviro.eightplates.userapp.model.feast.OrderBean;
import cn.syviro.eightplates.userapp.model.feast.PackageDetails;
import cn.syviro.eightplates.userapp.model.feast.SingleTagList;
import cn.syviro.eightplates.userapp.model.feast.StringBean;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.model.user.info.UserBean;
import cn.syviro.eightplates.userapp.mvp.contract.ReserveContract;
import cn.syviro.eightplates.userapp.mvp.presenter.ReservePresenter;
import cn.syviro.eightplates.userapp.ui.comm.WebViewActivity;
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp;
import cn.syviro.eightplates.userapp.ui.user.address.MyAddressActivity;
import cn.syviro.eightplates.userapp.ui.user.address.MyAddressShopActivity;
import cn.syviro.eightplates.userapp.ui.user.coupon.MyCouponActivity;
import cn.syviro.eightplates.userapp.ui.user.order.PayOvertimeActivity;
import cn.syviro.eightplates.userapp.ui.vip.OpenVipActivity;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ValidateUtils;
import cn.syviro.eightplates.userapp.widget.AddDishDialog;
import cn.syviro.eightplates.userapp.widget.BanquetTimeDialog;
import cn.syviro.eightplates.userapp.widget.CommonDialog;
import cn.syviro.eightplates.userapp.widget.FamilyPriceDialog;
import cn.syviro.eightplates.userapp.widget.NumberOfMealsDialog;

import com.code19.library.DateUtils;
import com.code19.library.JsonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.reflect.TypeToken;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReserveActivity extends BaseToolbarActivity implements ReserveContract.View {
    /**
     * Holds the chef amount still due for VIP users after free uses; initRealMoney writes it and
     * showVip hides it for non-VIP users.
     */
    @BindView(R.id.tv_cookVip_price)
    TextView tv_cookVip_price;
    /**
     * These three counts are static and set only by the short newInstance overload, so the long
     * overload leaves whatever values were last stored; they are forwarded to AddFoodsActivity
     * from showAddFoodDialog.
     */
    private static int customNumber;
    private static int coolNumber;
    private static int hotNumber;
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_contacts)
    TextView tv_contacts;
    @BindView(R.id.tv_cook_num)
    TextView tv_cook_num;
    @BindView(R.id.tv_cook_price)
    TextView tv_cook_price;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_orimoney)
    TextView tv_orimoney;
    @BindView(R.id.recycler_view_remark)
    RecyclerView recycler_view_remark;
    @BindView(R.id.et_taste)
    EditText et_taste;
    @BindView(R.id.tv_waiter_num)
    TextView tv_waiter_num;
    @BindView(R.id.tv_waiter_price)
    TextView tv_waiter_price;
    @BindView(R.id.tv_waiter_win_num)
    TextView tv_waiter_win_num;
    @BindView(R.id.tv_waiter_win_price)
    TextView tv_waiter_win_price;
    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    @BindView(R.id.tv_tea_master_price)
    TextView tv_tea_master_price;
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.tv_privilege)
    TextView tv_privilege;
    @BindView(R.id.tv_real_money)
    TextView tv_real_money;
    @BindView(R.id.tv_driver_meal_num)
    TextView tvDriverMealNum;
    @BindView(R.id.tv_driver_meal_price)
    TextView tvDriverMealPrice;
    @BindView(R.id.tv_mileage_price)
    TextView tvMileagePrice;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.rv_goods)
    RecyclerView mCookGoodsRv;

    @BindView(R.id.tv_num_of_people)
    TextView tv_num_of_people;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_package_name)
    TextView tv_package_name;

    @BindView(R.id.sdv_package)
    SimpleDraweeView sdv_package;

    @BindView(R.id.layout_wine_item)
    LinearLayout mLayoutWineItem;
    @BindView(R.id.tv_wine_money)
    TextView tv_wine_money;

    //数量选择
    private int mNumOfMedia = 10;
    /**
     * Table count, defaulting to 1; it drives the chef and VIP charges in initRealMoney and resets
     * waitersNum when changed in ll_num_people.
     */
    private int mNumOfTable = 1;
    private int cookNum;
    int waitersNum;
    private int waiterWinNum;
    /**
     * The "time" extra; it is not the chosen dining time (that is mTime). Nonzero means à la carte
     * mode, zero means package mode.
     */
    private long time;
    /**
     * Sum of dish counts rebuilt in tv_go_pay for à la carte orders and passed to
     * AddDishDialog.coldDishCount; it stays 0 in package mode.
     */
    private int totalCount;

    private boolean ispackage;
    /**
     * Per-unit chef price from config, chosen in onCreate by the user's is_vip value; it is
     * multiplied by the table-based count.
     */
    private double cookMoney;
    /**
     * Per-waiter price from config; the waiter row and initRealMoney multiply it by waitersNum.
     */
    double serverMoney;
    /**
     * winMoney is the per-unit waiter-win price, realMoney the running payable total,
     * mPrivilegeCoupon the selected coupon's discount, and mServerPrice the service fee shown by
     * showSeverMoney, which does not enter realMoney.
     */
    private double winMoney, realMoney, mPrivilegeCoupon, mServerPrice;
    /**
     * Pattern "######0.00" always prints two decimals, so 1234.5 becomes "1234.50" and 0 becomes
     * "0.00".
     */
    DecimalFormat df;
    private Intent mIntent;
    /**
     * Set by showVip; the value 1 switches initRealMoney to the free-use chef pricing.
     */
    private int isVip;
    private EfficientRecyclerAdapter<StringBean> mTasteAdapter;
    private AddressBean mAddressBean;
    /**
     * Null means no coupon; it is sent as-is in the verify and order calls.
     */
    private Long mCouponId;
    /**
     * Supplied by saveTimeList and handed to the time dialog as its right-hand column; it is null
     * until that callback arrives.
     */
    private ArrayList<String> timeList;
    //已经添加过菜单
    private List<Dish> mDishList;
    //菜品json
    private String mDishJson;
    /**
     * In à la carte mode initHeaderInfo fills mName, mImageUrl, mPackageMoney and mWinMoney from
     * the dish list; in package mode they come from the extras.
     */
    private String mName;
    private String mImageUrl;
    private double mPackageMoney;
    private double mWinMoney;
    /**
     * Restaurant id from the extras, used for company details, mileage cost, shop address picking
     * and the order itself.
     */
    private long mCompanyId;
    private NormalDialog mOvertimeDialog;
    /**
     * Dishes per table, counted by initHeaderInfo from type-1 dishes only.
     */
    private int mCount;
    /**
     * Chosen dining time in milliseconds, set by the time dialog; 0 blocks tv_go_pay, and it is
     * sent in seconds.
     */
    private long mTime;
    /**
     * False until showAddFoodDialog runs; it decides whether tv_go_pay calls verifyAddFood or
     * order.
     */
    private boolean mVerifyFoodEnough;

    // 本月剩余免费次数
    private int remnantNum = 0;

    //司机餐数量
    private int driverNum = 1;
    //配送费 里程费
    private String mileageCost = "0";

    @BindView(R.id.des1)
    TextView des1;
    private ReservePresenter mPresenter;
    private CookSkuAdapter mSkuAdapter;

    /**
     * 点餐
     *
     * @param context      上下文
     * @param time         预订时间
     * @param name         套餐名称
     * @param description  描述
     * @param packageMoney 套餐原价
     * @param winMoney     烟酒
     * @param dishJson     菜品json
     * @param imageUrl     图片
     * @param id           点餐id
     * @param tableNumber  桌数
     * @param tablePeople  桌人数
     * @param cookNum      厨师数量
     * @param waitersNum   服务员数量
     * @param waiterWinNum 服务员抢酒
     * @param ispackage    套餐
     */
    public static void newInstance(Context context, long time, String name, String description, double packageMoney,
                                   double winMoney, String dishJson, String imageUrl, long id, long companyId,
                                   int tableNumber, int tablePeople, String diningTime, int cookNum, int waitersNum,
                                   int waiterWinNum,
                                   boolean ispackage) {
        // Each argument travels as an extra under its own key; diningTime goes under "dateString"
        // and becomes tv_time's initial text in onCreate.
        Intent intent = new Intent(context, ReserveActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("name", name);
        intent.putExtra("description", description);
        intent.putExtra("packageMoney", packageMoney);
        intent.putExtra("winMoney", winMoney);
        intent.putExtra("dishJson", dishJson);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("id", id);
        intent.putExtra("companyId", companyId);
        intent.putExtra("tableNumber", tableNumber);
        intent.putExtra("tablePeople", tablePeople);
        intent.putExtra("dateString", diningTime);
        intent.putExtra("cookNum", cookNum);
        intent.putExtra("waitersNum", waitersNum);
        intent.putExtra("waiterWinNum", waiterWinNum);
        intent.putExtra("ispackage", ispackage);
        context.startActivity(intent);
    }

    /**
     * 点单
     *
     * @param context   上下文
     * @param time      预订时间
     * @param companyId 餐厅
     */
    public static void newInstance(Context context, long time, long companyId, int customNumber, int coolNumber, int hotNumber) {
        // The counts are stored in static fields because the extras do not carry them.
        ReserveActivity.customNumber = customNumber;
        ReserveActivity.coolNumber = coolNumber;
        ReserveActivity.hotNumber = hotNumber;
        // Delegates with empty package fields, id 0, one table of ten people, zero staff and
        // ispackage false; a nonzero time makes the screen read Const.orderDish.
        newInstance(context, time, "", "", 0, 0, "", "", 0, companyId, 1, 10, "", 0, 0, 0, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feast_act_reserve);
        ButterKnife.bind(this);
        // The cached user's is_vip text decides the chef price here; Integer.valueOf throws on
        // non-numeric text, and an empty value counts as non-VIP.
        UserBean user = LoginManager.getUser();
        mIntent = getIntent();
        df = new DecimalFormat("######0.00");
        // Tables and people default to 1 and 10 when the extras are missing, matching the short
        // overload.
        time = mIntent.getLongExtra("time", 0);
        mCompanyId = mIntent.getLongExtra("companyId", 0);
        mNumOfTable = mIntent.getIntExtra("tableNumber", 1);
        mNumOfMedia = mIntent.getIntExtra("tablePeople", 10);
        cookNum = getIntent().getIntExtra("cookNum", 0);
        String is_vip = user.is_vip;
        if (TextUtils.isEmpty(is_vip) || Integer.valueOf(is_vip).intValue() <= 0) {
            //未开通vip
            cookMoney = Double.parseDouble(ConfigManager.getNoVipServerMoney("0"));
        } else {
            //开通vip
            cookMoney = Double.parseDouble(ConfigManager.getNocouponservermoney("0"));
        }
        // Every config getter gets "0" as its fallback, so a missing price parses to 0.0 instead
        // of failing.
        serverMoney = Double.parseDouble(ConfigManager.getServermoney("0"));
        waitersNum = getIntent().getIntExtra("waitersNum", 0);
        // initView, called below, overwrites both chef labels with "x1" and a table-based price.
        tv_cook_num.setText("x" + cookNum);
        if (cookNum != 0) {
            tv_cook_price.setText("¥" + df.format(cookNum * cookMoney));
        } else {
            tv_cook_price.setText("¥0");
        }
        //获取服务员抢酒钱
        winMoney = Double.parseDouble(ConfigManager.getSommMoney("0"));
        tv_waiter_num.setText("x" + waitersNum);
        // A waiter count of 0 is turned into 1, so every order starts with one waiter charged.
        if (waitersNum != 0) {
            tv_waiter_price.setText("¥" + df.format(waitersNum * serverMoney));
        } else {
            //默认1个
            waitersNum = 1;
            tv_waiter_num.setText("x" + waitersNum);
            tv_waiter_price.setText("¥" + df.format(waitersNum * serverMoney));
        }
        // A count of 0 shows "¥0" without formatting; otherwise the count is multiplied by
        // winMoney, for example 2 × 50.0 shows "¥100.00".
        waiterWinNum = getIntent().getIntExtra("waiterWinNum", 0);
        ispackage = getIntent().getBooleanExtra("ispackage", false);
        tv_waiter_win_num.setText("x" + waiterWinNum);
        if (waiterWinNum != 0) {
            tv_waiter_win_price.setText("¥" + df.format(waiterWinNum * winMoney));
        } else {
            tv_waiter_win_price.setText("¥0");
        }
        String stringExtra = mIntent.getStringExtra("dateString");
        if (!TextUtils.isEmpty(stringExtra)) {
            tv_time.setText(stringExtra);
        } else {
            tv_time.setText("请提前6小时下单");
        }
        mPresenter = new ReservePresenter(this);
        // This must run before initView, because initHeaderInfo reads mDishList in à la carte
        // mode.
        if (time != 0) {
            //去点餐 取出购物车
            mDishList = Const.orderDish;
        }
        // Views and prices are prepared before initData fires the presenter requests whose
        // callbacks update them.
        initView();
        initData();
        initCookSkuView();
    }

    private void initData() {
        // Each request reports back through one of the ReserveContract.View methods implemented
        // below.
        mPresenter.vipFund();
        mPresenter.initAd();
        mPresenter.getServiceContent();
        mPresenter.initTimeList();
        mPresenter.initAddress();
        //获取厨师所有标签
        mPresenter.getCookSkuTags();

        mPresenter.companyDetail(mCompanyId);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The chef price here uses the count returned by StringUtils.getTableNumber for the table
        // number, the same term initRealMoney adds for non-VIP users.
        tv_cook_num.setText("x1");
        //厨师所需费用
        tv_cook_price.setText("¥" + df.format(StringUtils.getTableNumber(mNumOfTable) * cookMoney));
        // Only package mode shows the passed-in people and tables at once; otherwise the layout's
        // text stays until ll_num_people sets them.
        if (ispackage) {
            tv_num_of_people.setText(mNumOfMedia + "人、 " + mNumOfTable + "桌");
            tv_num_of_people.setTextColor(getResources().getColor(R.color.text_black));
        }

        setTitleText(R.string.reservations);
        ViewGroup.LayoutParams layoutParams = sdv.getLayoutParams();
        // The banner takes 21.3% of the window height; a 1920 px window gives (int) 408.96 = 408
        // px.
        layoutParams.height = (int) (PixelUtils.getWindowHeight(getContext()) * 0.213);
        sdv.setLayoutParams(layoutParams);
        //去点餐
        if (time != 0) {
            //顶部信息
            initHeaderInfo();
            tv_description.setText("共" + mCount + "道菜/桌");
        } else {
            //套餐详情 带菜单json串
            mName = mIntent.getStringExtra("name");
            mImageUrl = mIntent.getStringExtra("imageUrl");
            mPackageMoney = mIntent.getDoubleExtra("packageMoney", 0);
            mDishJson = mIntent.getStringExtra("dishJson");
            tv_description.setText(mIntent.getStringExtra("description") + "");
            mWinMoney = mIntent.getDoubleExtra("winMoney", 0);
        }
        tv_package_name.setText(mName + "");
        sdv_package.setImageURI(mImageUrl + "");

        //套餐内的winmoney > 0
        if (mWinMoney > 0) {
            mLayoutWineItem.setVisibility(View.VISIBLE);
            tv_wine_money.setText("¥" + df.format(mWinMoney));
        }
        tv_orimoney.setText(df.format(mPackageMoney) + "");
        //获取 茶厨费用
        double teamoney = Double.parseDouble(ConfigManager.getTeamoney("0"));
        mServerPrice = Double.parseDouble(ConfigManager.getNocouponservermoney("0"));
        tv_tea_master_price.setText("¥" + df.format(teamoney));
        // Recomputes mServerPrice from the coupon state, replacing the value set just above.
        showSeverMoney();
        //初始化 厨师菜品标签列表
        initCookSkuView();
    }

    /**
     * Sums type-1 dishes into the per-table count and price, takes the image of the priciest one,
     * and adds type-2 dishes to mWinMoney. For example, 2 dishes at 30 and 1 at 50 plus one type-2
     * item at 100 give mCount 3, mPackageMoney 110, the 50-priced image and mWinMoney +100. Ties
     * on price keep the first dish because the test is a strict greater-than.
     */
    private void initHeaderInfo() {
        mName = "菜品单点";
        mCount = 0;
        mPackageMoney = 0;
        double max = 0;
        if (mDishList != null) {
            for (Dish dish : mDishList) {
                if (dish.type == 1) {
                    mCount += dish.count;
                    mPackageMoney += dish.count * dish.price;
                    if (dish.price > max) {
                        max = dish.price;
                        mImageUrl = dish.imageUrl;
                    }
                } else if (dish.type == 2) {
                    mWinMoney += dish.count * dish.price;
                }
            }
        }
        tv_orimoney.setText(df.format(mPackageMoney) + "");
        tv_description.setText("共" + mCount + "道菜/桌");
    }

    /**
     * Installs a new empty CookSkuAdapter each time it runs; initSkuTagList fills it and
     * getSkuSelect reads the selected tags from it.
     */
    private void initCookSkuView() {
        mSkuAdapter = new CookSkuAdapter();
        mCookGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        mCookGoodsRv.setAdapter(mSkuAdapter);
    }

    /*
     * 时间选择
     */
    @OnClick(R.id.ll_time)
    void ll_time(View view) {
        // The pickable range comes from the configured minimum and maximum order-ahead values, and
        // the right column from timeList.
        BanquetTimeDialog.Builder dialog = new BanquetTimeDialog.Builder(getContext()).setCertainButton(
                (self, date, startTime, endTime) -> {
                    self.dismiss();
                    // The selection is ignored unless the date and start text are non-empty and
                    // endTime contains a colon.
                    if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(startTime) && endTime != null && endTime
                            .contains(":")) {
                        String year = Calendar.getInstance().get(Calendar.YEAR) + "";
                        // The date is built as current-year-date-startTime, with the last
                        // character of both date and startTime removed. The year comes from
                        // Calendar at the moment of picking, and moves to the next year when the
                        // resulting time has already passed.
                        String reg = year + "-" + date.substring(0, date.length() - 1) + "-" + startTime.substring(0,
                                startTime
                                        .length() - 1);
                        // The hour goes through StringUtils.toInt and the minutes are kept as
                        // text; the clock part of the parsed time comes from endTime.
                        String[] times = endTime.split(":");
                        String reg2 = StringUtils.toInt(times[0]) + ":" + times[1];
                        Date date2 = DateUtils.string2Date(reg + " " + reg2, "yyyy-MM-dd HH:mm");
                        if (date2 != null && date2.getTime() < System.currentTimeMillis()) {
                            year = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "";
                            // Keeps everything from the first dash, so only the year part is
                            // replaced.
                            reg = year + reg.substring(reg.indexOf("-"));
                            date2 = DateUtils.string2Date(reg + " " + reg2, "yyyy-MM-dd HH:mm");
                        }
                        // mTime is what tv_go_pay checks and sends; the label shows the date line,
                        // the weekday in brackets and endTime on three lines.
                        mTime = date2.getTime();
                        tv_time.setText(reg + "\n(" + WeekUtils.formatDayOfWeek(date2) + ")" + "\n" + endTime);
                        tv_time.setTextColor(getResources().getColor(R.color.text_black));
                    }
                }).setPickTime(StringUtils.toLong(ConfigManager.getMinordertimetostarttime("0")),
                StringUtils.toLong(ConfigManager.getMaxordertimetostarttime("0")));
        BanquetTimeDialog.Builder dialog1 = dialog.setRightData(timeList);
        dialog1.create().show();
    }

    @OnClick({R.id.ll_contacts, R.id.ll_cook, R.id.ll_phone, R.id.ll_site, R.id.ll_waiter, R.id.ll_driver_meal,
            R.id.text_service_tips})
    void onClick(View view) {
        // Request codes 4 and 5 for phone and contacts match the cases in onActivityResult.
        switch (view.getId()) {
            case R.id.ll_contacts:
                UpdateActivity.newInstance(this, 5, UpdateActivity.UPDATE_CONTACTS, tv_contacts.getText().toString());
                break;
            case R.id.ll_cook:
                // The cook picker offers a single option, "1".
                List<String> poulist = new ArrayList<>();
                poulist.add("1");
                showSelectDialog(tv_cook_num, poulist, "cook");
                break;
            case R.id.ll_waiter:
                final List<String> times = Arrays.asList(getResources().getStringArray(R.array.waiter));
                // After picking, a confirm dialog about matching waiters to tables always appears;
                // only its confirm button applies the new count and recomputes, and cancel leaves
                // the old count.
                FamilyPriceDialog.Builder diningaddress = new FamilyPriceDialog.Builder(getContext()).setCertainButton(
                        (dialog, data, text2, msgText) -> {
                            dialog.dismiss();
                            final CommonDialog dialog2 = new CommonDialog();
                            dialog2.setCommonListener(new CommonDialog.OnCommonClickListener() {
                                @Override
                                public void doCertain(TextView tv) {
                                    waitersNum = StringUtils.toInt(data);
                                    tv_waiter_num.setText("x" + data);
                                    tv_waiter_price.setText("¥" + df.format(waitersNum * serverMoney));
                                    initRealMoney();
                                }

                                @Override
                                public void doCancel() {

                                }
                            }).setTvMessage("您选择的服务员人数与桌数不匹配，建议您按1桌1个服务员来选择");
                            dialog2.show(this);
                        }).setPriceTexts(times).setLeftChoosedData(tv_waiter_num.getText().toString());
                diningaddress.create().show();
                break;
            case R.id.ll_phone:
                UpdateActivity.newInstance(this, 4, UpdateActivity.UPDATE_PHONE, tv_phone.getText().toString());
                break;
            case R.id.ll_site:
                // Picking "到店地址" opens the shop address list with request 18; any other choice
                // opens the user's address list with request 8.
                List<String> times1 = Arrays.asList(getResources().getStringArray(R.array.diningaddress));
                showSelectDialog(tv_site, times1,"diningaddress");
                break;
            case R.id.ll_driver_meal:
                List<String> myCards = Arrays.asList(getResources().getStringArray(R.array.driver));
                showSelectDialog(tvDriverMealNum, myCards, "driver");
                break;
            case R.id.text_service_tips:
                WebViewActivity.newInstance(this, "服务费", "http://admin.feast-service.example/file/html/serverFeeNote.html");
                break;
        }
    }

    /**
     * The type string selects what the choice updates, and initRealMoney runs after every branch,
     * including address choices that only open another screen.
     */
    private void showSelectDialog(TextView view, List<String> poulist, String type) {
        FamilyPriceDialog.Builder builder = new FamilyPriceDialog.Builder(getContext()).setCertainButton(
                (dialog, data, text2, msgText) -> {
                    dialog.dismiss();
                    switch (type) {
                        case "cook":
                            cookNum = StringUtils.toInt(data);
                            tv_cook_num.setText("x" + data);
                            break;
                        case "driver":
                            driverNum = StringUtils.toInt(data);
                            tvDriverMealNum.setText("x" + data + "份");
                            // The driver label shows the raw double without "¥" or df formatting,
                            // for example 2 × 15.0 shows "30.0".
                            tvDriverMealPrice.setText("" + driverNum * StringUtils.toDouble(ConfigManager.getDriverfoodCost("0")));
                            break;
                        case "diningaddress":
                            if (TextUtils.equals(data, "到店地址")) {
                                //选中"到店地址时跳转到店地址"
                                MyAddressShopActivity.newInstance(this,mCompanyId,18);
                            } else {
                                MyAddressActivity.newInstance(this, 8, mAddressBean);
                            }
                            break;
                    }
                    initRealMoney();
                });
        builder.setPriceTexts(poulist).setLeftChoosedData(view.getText().toString()).create().show();
    }

    /**
     * 服务员抢酒
     */
    @OnClick(R.id.ll_waiter_win)
    void ll_waiter_win() {
        // Uses the same option array as the waiter picker, and the current label marks the
        // preselected row.
        final List<String> times = Arrays.asList(getResources().getStringArray(R.array.waiter));

        FamilyPriceDialog.Builder diningaddress = new FamilyPriceDialog.Builder(getContext()).setCertainButton(

                (dialog, data, text2, msgText) -> {
                    dialog.dismiss();

                    waiterWinNum = StringUtils.toInt(data);

                    tv_waiter_win_num.setText("x" + data);
                    tv_waiter_win_price.setText("¥" + df.format(waiterWinNum * winMoney));
                    initRealMoney();
                }).setPriceTexts(times).setLeftChoosedData(tv_waiter_win_num.getText().toString());

        diningaddress.create().show();
    }

    /**
     * 用餐人数选择
     *
     * @param view 视图
     */
    @OnClick(R.id.ll_num_people)
    void ll_num_people(View view) {
        // Picking people and tables resets the waiter count to one per table; for example 3 tables
        // with serverMoney 200 show "x3" and "¥600.00".
        new NumberOfMealsDialog.Builder(getContext()).setCertainButton((di, people, tables, msgText) -> {
            di.dismiss();
            mNumOfMedia = StringUtils.toInt(people);
            mNumOfTable = StringUtils.toInt(tables);
            tv_num_of_people.setText(people + "人、 " + tables + "桌");
            tv_num_of_people.setTextColor(getResources().getColor(R.color.text_black));
            tv_cook_price.setText("¥" + df.format(mNumOfTable * cookMoney));
            waitersNum = mNumOfTable;
            tv_waiter_num.setText("x" + tables);
            tv_waiter_price.setText("¥" + df.format(waitersNum * serverMoney));
            showSeverMoney();
            initRealMoney();
        }).setLeftChoosedData("" + mNumOfMedia).setMiddleChoosedData("" + mNumOfTable).create().show();
    }

    /**
     * 优惠券
     *
     * @param view 视图
     */
    @OnClick(R.id.ll_coupon_custon)
    void ll_coupon_custon(View view) {
        // Passes the current total as text and whether a coupon is in use, judged by the label not
        // being "无"; the result comes back under MyCouponActivity.REQUEST_USE.
        MyCouponActivity.newInstance(this, 1,
                String.valueOf(realMoney), !tv_coupon_name.getText().toString().equals("无"));
    }

    /**
     * A null bean clears the coupon; otherwise the id is kept and the price text becomes the
     * discount. Both paths refresh the service fee and the total.
     */
    private void showCoupon(CouponBean bean) {
        if (bean == null) {
            tv_coupon_name.setText("无");
            tv_coupon_name.setTextColor(getResources().getColor(R.color.text_hint_color));
            mCouponId = null;
            mPrivilegeCoupon = 0;
            showSeverMoney();
            initRealMoney();
        } else {
            tv_coupon_name.setText(bean.name);
            tv_coupon_name.setTextColor(getResources().getColor(R.color.text_black));
            mCouponId = bean.id;
            mPrivilegeCoupon = StringUtils.toDouble(bean.price);
            showSeverMoney();
            initRealMoney();
        }
    }

    /**
     * Chooses the with-coupon or no-coupon service fee from config by whether a discount is set;
     * the label drops decimals, so 49.9 shows "¥49".
     */
    private void showSeverMoney() {
        if (mPrivilegeCoupon > 0) {
            // 使用优惠券的服务费
            mServerPrice = StringUtils.toDouble(ConfigManager.getIscouponservermoney("0"));
        } else {
            mServerPrice = StringUtils.toDouble(ConfigManager.getNocouponservermoney("0"));
        }
        tv_service_money.setText("¥" + (int) mServerPrice);
    }

    //服务说明链接
    private String mServiceContentUrl;
    //打开服务说明页面
    @OnClick(2131296751)
    void onServiceContentClick() {
        // Opens the page with the URL from showServiceContent; the field is null until that
        // callback arrives.
        WebViewActivity.jumpWebViewActivity(this, "服务说明", mServiceContentUrl);
    }

    /**
     * Builds the total as package money plus wine minus coupon plus mileage, then adds the chef,
     * waiter, waiter-win and driver-meal charges. For example, 800 + 0 − 50 + 20 gives 770; two
     * waiters at 150 add 300, and one driver meal at 30 brings it to 1100 before the chef charge.
     */
    final void initRealMoney() {
        // 消费的金额
        realMoney = mPackageMoney + mWinMoney - mPrivilegeCoupon + StringUtils.toDouble(mileageCost);
        // 厨师费
        if (isVip == 1) {
            //厨师的vip的免费 次数用完显示全价，没用完显示需要支付的金额
            if (remnantNum < mNumOfTable) {
                // VIP charge is a flat 300 per table beyond the free uses; 3 tables with 1 use
                // left show "¥600" and add 600.
                tv_cookVip_price.setText("¥" + (mNumOfTable - remnantNum) * 300);
                realMoney += (mNumOfTable - remnantNum) * 300;
            } else {
                // When free uses cover all tables the VIP row shows ¥0, and the full chef fee is
                // added only if remnantNum is also 0.
                tv_cookVip_price.setText("¥0");
                if (remnantNum == 0) {
                    realMoney += StringUtils.getTableNumber(mNumOfTable) * cookMoney;
                }
            }
            // Strikes through the regular chef price so the VIP amount reads as the one charged.
            tv_cook_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            //非vip 桌数
            realMoney += StringUtils.getTableNumber(mNumOfTable) * cookMoney;
        }
        // 服务员费
        if (waitersNum != 0) {
            realMoney += waitersNum * serverMoney;
        }
        // 抢酒
        if (waiterWinNum != 0) {
            realMoney += waiterWinNum * winMoney;
        }
        //司机餐
        if (driverNum != 0) {
            realMoney += driverNum * StringUtils.toDouble(ConfigManager.getDriverfoodCost("0"));
        }
        // The coupon note appears only while a discount is set.
        tv_real_money.setText("¥" + df.format(realMoney));
        if (mPrivilegeCoupon > 0) {
            tv_privilege.setVisibility(View.VISIBLE);
            tv_privilege.setText("(已优惠" + df.format(mPrivilegeCoupon) + "元)");
        } else {
            tv_privilege.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVip(CheckVip vip) {
        // A 0 hides the VIP chef row; any other value strikes through the normal chef price.
        isVip = vip.isvip;
        if (isVip == 0) {
            tv_cookVip_price.setVisibility(View.GONE);
        } else {
            tv_cook_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        //获取优惠券
        mPresenter.initCouponList(1);
    }

    @Override
    public void showMileageCost(String cost) {
        // The cost is displayed as received and parsed again in initRealMoney.
        mileageCost = cost;
        tvMileagePrice.setText("¥" + mileageCost);
        initRealMoney();
    }

    @Override
    public void showCompanyDetail(PackageDetails details) {
        String at_company = details.at_company;
    }


    @OnClick(R.id.tv_go_pay)
    void tv_go_pay() {
        // Checks run in order (time, site, phone, contacts, then tables and people), and the first
        // failure shows a toast and stops.
        if (mTime == 0) {
            showToast(getString(R.string.please_choose_time_of_media));
            return;
        }
        String site = tv_site.getText().toString();
        String phone = tv_phone.getText().toString();
        String contacts = tv_contacts.getText().toString();
        // "请选择" is the unselected placeholder, so it counts as empty.
        if (TextUtils.isEmpty(site) || site.equals("请选择")) {
            showToast(getString(R.string.please_fill_site));
            return;
        }
        if (TextUtils.isEmpty(phone) || site.equals("无")) {
            showToast(getString(R.string.please_fill_phone_number));
            return;
        }
        if (TextUtils.isEmpty(contacts) || site.equals("无")) {
            showToast(getString(R.string.please_fill_contacts));
            return;
        }
        if (mNumOfTable == 0 || mNumOfMedia == 0) {
            showToast(getString(R.string.please_choose_num_of_media));
            return;
        }
        // The trimmed free text comes first, then each selected tag in 【】; text "A" with tags "B"
        // and "C" selected gives "A【B】【C】".
        StringBuffer taste = new StringBuffer();
        taste.append(et_taste.getText().toString().trim());
        if (mTasteAdapter != null) {
            for (StringBean item : mTasteAdapter.getObjects()) {
                if (item.isSelect == 1) {
                    taste.append("【" + item.value + "】");
                }
            }
        }
        totalCount = 0;
        Long pid = null;
        // Package mode sends the "id" extra and the dish JSON unchanged; à la carte mode sends no
        // id and rebuilds the JSON from mDishList as id, count and type, counting dishes into
        // totalCount.
        if (time == 0) {
            pid = mIntent.getLongExtra("id", 0);
        } else {
            List<CommitDish> list = new ArrayList<>();
            for (Dish dish : mDishList) {
                list.add(new CommitDish(dish.id, dish.count, dish.type));
                totalCount += dish.count;
            }
            mDishJson = JsonUtils.toJson(list);
        }
        ArrayList<Sku> skuList = getSkuSelect();
        byte id = 0;
        // An empty selection sends an empty string; otherwise the selected skus go out as JSON.
        String sku = ValidateUtils.isListEmpty(skuList) ? "" : GSONUtils.getString(skuList);
        // Both calls take the same arguments; the time is sent in seconds and the tea master flag
        // as 1 or 0.
        if (!mVerifyFoodEnough) {
            mPresenter.verifyAddFood(mDishJson, tv_site.getText().toString().trim(), mCompanyId, mCouponId, mNumOfTable,
                    tv_contacts.getText().toString().trim(), tv_phone.getText().toString().trim(), pid, mNumOfMedia,
                    taste.toString(), tv_tea_master_price.isSelected() ? 1 : 0, mTime / 1000, waitersNum,
                    waiterWinNum, realMoney + "", sku, mileageCost, driverNum,id);
        } else {
            mPresenter.order(mDishJson, tv_site.getText().toString().trim(), mCompanyId, mCouponId, mNumOfTable,
                    tv_contacts.getText().toString().trim(), tv_phone.getText().toString().trim(), pid, mNumOfMedia,
                    taste.toString(), tv_tea_master_price.isSelected() ? 1 : 0, mTime / 1000, waitersNum,
                    waiterWinNum, realMoney + "", sku, mileageCost, driverNum,id);
        }
    }

    @Override
    public void showAddFoodDialog(List<DishData> dishList) {
        // The dialog gets the remaining dishes grouped by category, the dish total and the guest
        // count; its confirm button opens AddFoodsActivity with the current order fields, an empty
        // taste string and the static dish counts.
        new AddDishDialog(this).setDishCategoryList(convertDishCategory(dishList)).coldDishCount(
                        totalCount)
                .tablePeople(mNumOfMedia)
                .setOnCertainClickListener(() -> {
                    Long pid = null;
                    if (time == 0) {
                        pid = mIntent.getLongExtra("id", 0);
                    }
                    AddFoodsActivity.newInstance(this, mDishList,
                            tv_site.getText().toString().trim(), mCompanyId, mCouponId, mNumOfTable,
                            tv_contacts.getText().toString().trim(), tv_phone.getText().toString().trim(), pid,
                            mNumOfMedia, "", tv_tea_master_price.isSelected() ? 1 : 0, mTime / 1000, waitersNum,
                            waiterWinNum, realMoney + "", customNumber, coolNumber, hotNumber);
                })
                .show();
        // The flag is set right after showing, whether or not the user confirms, so the next pay
        // press places the order.
        mVerifyFoodEnough = true;
    }


    @Override
    public void vipFreeTime(AvaliableNum num) {

        // A null response is ignored, with no recompute.
        if (num != null) {
            //如果是vip 显示免费剩余次数和开通费用
            String is_vip = LoginManager.getUser().is_vip;
            // Only an is_vip of exactly "0" hides the free-use row; an empty value takes the other
            // branch and stores the remaining count.
            if (!TextUtils.isEmpty(is_vip) && Integer.valueOf(is_vip).intValue() == 0) {
                des1.setVisibility(View.GONE);
                tvFreeTime.setVisibility(View.GONE);
            } else {
                remnantNum = num.num;
                des1.setVisibility(View.VISIBLE);
                tvFreeTime.setVisibility(View.VISIBLE);
                tvFreeTime.setText("费,本月剩余" + remnantNum + "次");
            }
            initRealMoney();
        }
    }

    /**
     * Flattens the adapter's selected skus per key into one list, in the map's iteration order.
     */
    private ArrayList<Sku> getSkuSelect() {
        ArrayList<Sku> skuList = new ArrayList<>();
        for (Map.Entry<Integer, List<Sku>> entry : mSkuAdapter.getSelectSkuMap().entrySet()) {
            skuList.addAll(entry.getValue());
        }
        return skuList;
    }

    @Override
    public void initAd(List<AD> data_list) {
        // Only the first ad's image is used, and only when the list and that entry are non-null.
        if (data_list != null && !data_list.isEmpty() && data_list.get(0) != null) {
            sdv.setImageURI(data_list.get(0).imageUrl + "");
        }
    }

    @BindView(R.id.tv_free_time)
    TextView tvFreeTime;

    @Override
    public void saveTimeList(ArrayList<String> timeList) {
        // Kept for the time picker; nothing is shown until ll_time runs.
        this.timeList = timeList;
    }

    @BindView(R.id.text_service_intro)
    TextView mServiceIntroText;
    @Override
    public void showServiceContent(SingleTagList list) {
        // Stores the link for onServiceContentClick and shows the entry's name as the intro text.
        mServiceContentUrl = list.url;
        mServiceIntroText.setText(list.name);
    }

    @Override
    public void saveCouponList(List<CouponBean> list) {
        //默认使用第一张优惠券
        if (list != null && list.size() > 0) {
            showCoupon(list.get(0));
            tvCouponCount.setText("(" + list.size() + ")张");
        } else {
            tv_coupon_name.setText("无");
            tv_coupon_name.setTextColor(getResources().getColor(R.color.text_hint_color));
            mCouponId = null;
            mPrivilegeCoupon = 0;
            showSeverMoney();
            tvCouponCount.setText("(0)张");
        }
        //请求免费剩余次数 initRealMoney();是最后的执行方法
        mPresenter.availableNum();
    }

    @Override
    public void saveTasteList(ArrayList<String> dataList) {
        // A null list leaves any existing tags in place.
        if (dataList == null) {
            return;
        }
        // Every tag starts unselected (0); selection lives on each StringBean and is read in
        // tv_go_pay.
        List<StringBean> list = new ArrayList<>();
        for (String name : dataList) {
            list.add(new StringBean(name, 0));
        }
        // The first call creates the adapter, a 3-column grid and dividers; later calls replace
        // the contents, which drops earlier selections.
        if (mTasteAdapter == null) {
            mTasteAdapter = new EfficientRecyclerAdapter<>(R.layout.item_taste, TasteViewHolder.class, list);
            recycler_view_remark.setAdapter(mTasteAdapter);
            recycler_view_remark.setLayoutManager(new GridLayoutManager(getContext(), 3));
            Drawable divDrawable = getResources().getDrawable(R.drawable.div_trans_10dp);
            recycler_view_remark.addItemDecoration(
                    new GridDividerItemDecoration(divDrawable, divDrawable, 3));
            mTasteAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<StringBean>() {
                @Override
                public void onItemClick(EfficientAdapter<StringBean> adapter, View view, StringBean item,
                                        int position) {
                    // Toggles between 0 and 1 and redraws only that cell.
                    if (item.isSelect == 0) {
                        item.isSelect = 1;
                    } else {
                        item.isSelect = 0;
                    }
                    mTasteAdapter.notifyItemChanged(position);
                }
            });
        } else {
            mTasteAdapter.clear();
            mTasteAdapter.addAll(list);
        }
    }

    //初始化sku标签列表
    @Override
    public void initSkuTagList(List<SkuData> skuDataList) {
        // Replaces the sku tag groups with the server list.
        mSkuAdapter.clear();
        mSkuAdapter.addAll(skuDataList);
    }

    /**
     * 下单成功
     *
     * @param orderBean 订单
     */
    @Override
    public void orderOk(OrderBean orderBean) {
        // Users whose is_vip is empty or ≤ 0 go to the VIP opening screen with the order; the
        // others go straight to payment with the price as text and a fixed mode of 2.
        String is_vip = LoginManager.getUser().is_vip;
        if (TextUtils.isEmpty(is_vip) || Integer.valueOf(is_vip).intValue() <= 0) {
            OpenVipActivity.newOrderInstance(this, orderBean.orderNo, orderBean.orderId,  orderBean.price);

        } else {
            PaymentActivity.newInstance(this, String.valueOf(orderBean.price), orderBean.orderId,
                    orderBean.orderNo, 2, "");
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAddress(AddressBean bean) {
        // The bean is kept so the address picker can preselect it; null clears the three fields
        // but leaves their colors.
        mAddressBean = bean;
        if (bean == null) {
            tv_site.setText("");
            tv_phone.setText("");
            tv_contacts.setText("");
        } else {
            // Joins the state, city and region names, skipping null parts, then the street
            // address; for example "A", "B", "C" and "No.1" give "ABCNo.1".
            String addr = (bean.stateInfo != null? bean.stateInfo.name : "")
                    + (bean.cityInfo !=null?bean.cityInfo.name:"")
                    + (bean.regionInfo != null? bean.regionInfo.name : "")
                    + bean.addr;
            tv_site.setText(addr);
            tv_phone.setText(bean.phone);
            tv_contacts.setText(bean.name);
            tv_site.setTextColor(getResources().getColor(R.color.text_black));
            tv_phone.setTextColor(getResources().getColor(R.color.text_black));
            tv_contacts.setTextColor(getResources().getColor(R.color.text_black));

            //获取配送费 费用里程
            mPresenter.getMileageCost(mCompanyId,addr);
        }

    }


    @Override
    public void showPayOvertimeDialog(double money, int shouldTime, long companyId) {
        mOvertimeDialog = new NormalDialog(this);
        // The single button closes the dialog and opens overtime payment with the companyId from
        // this callback, not mCompanyId.
        mOvertimeDialog.content("您有未支付加时费的订单，请先支付").btnNum(1).btnText("去支付").setOnBtnClickL(() -> {
            mOvertimeDialog.dismiss();
            PayOvertimeActivity.newInstance(this, companyId, shouldTime, money);
        });
        mOvertimeDialog.show();
    }

    /**
     * This builds a flat list where type 1001 is a category header and type 1002 is a dish row.
     * Each dish's type is set to 1 and its category name is copied. Dishes whose id is already in
     * mDishList (a package's: in mDishJson) are then removed. Headers are kept even if all of their
     * dishes are removed.
     */
    private List<DishCategoryBean> convertDishCategory(List<DishData> dataList) {
        List<DishCategoryBean> categoryList = new ArrayList<>();
        for (DishData dishData : dataList) {
            DishCategoryBean categoryBean = new DishCategoryBean();
            categoryBean.type = AddDishAdapter.VIEW_TYPE_TITLE;
            categoryBean.categoryName = dishData.category_name;
            categoryList.add(categoryBean);
            for (Dish dish : dishData.modelList) {
                DishCategoryBean dishCategoryBean = new DishCategoryBean();
                dishCategoryBean.type = AddDishAdapter.VIEW_TYPE_DISH;
                dishCategoryBean.categoryName = dishData.category_name;
                dish.type = 1;
                dish.categoryName = dishCategoryBean.categoryName;
                dishCategoryBean.dish = dish;
                categoryList.add(dishCategoryBean);
            }
        }

        Iterator<DishCategoryBean> iterator = categoryList.iterator();
        // In package mode the already chosen dishes are parsed from mDishJson as a List of Dish.
        List<Dish> chosen = time != 0 ? mDishList
                : GSONUtils.getObjectByString(mDishJson, new TypeToken<List<Dish>>() {}.getType());
        while (iterator.hasNext()) {
            DishCategoryBean categoryBean = iterator.next();
            for (Dish dish : chosen) {
                // Header rows have no dish and are skipped; ids are compared by longValue because
                // == on Long objects compares references.
                if (categoryBean.dish != null && categoryBean.dish.id.longValue() == dish.id.longValue()) {
                    iterator.remove();
                }
            }
        }
        return categoryList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; codes 4 and 5 read a "value" extra, and 8 reads an
        // AddressBean.
        if (resultCode == RESULT_OK) {
            String value = data.getStringExtra("value");
            switch (requestCode) {
                case 5:
                    tv_contacts.setText("" + value);
                    tv_contacts.setTextColor(getResources().getColor(R.color.text_black));
                    break;
                case 4:
                    tv_phone.setText("" + value);
                    tv_phone.setTextColor(getResources().getColor(R.color.text_black));
                    break;
                case 8:
                    AddressBean address = (AddressBean) data.getSerializableExtra("address");
                    showAddress(address);
                    break;
                case MyCouponActivity.REQUEST_USE:
                    // A result without a coupon clears the selection and recomputes, like
                    // showCoupon(null).
                    if (data.getSerializableExtra("coupon") == null) {
                        tv_coupon_name.setText("无");
                        tv_coupon_name.setTextColor(getResources().getColor(R.color.text_hint_color));
                        mCouponId = null;
                        mPrivilegeCoupon = 0;
                        showSeverMoney();
                        initRealMoney();
                    } else {
                        showCoupon((CouponBean) data.getSerializableExtra("coupon"));
                    }
                    break;
                case 18:
                    //到店地址
                    String addr = data.getStringExtra("addr");
                    String name = data.getStringExtra("name");
                    String linkstyle = data.getStringExtra("linkstyle");
                    tv_site.setText(addr);
                    tv_phone.setText(linkstyle);
                    tv_contacts.setText(name);
                    tv_site.setTextColor(getResources().getColor(R.color.text_black));
                    tv_phone.setTextColor(getResources().getColor(R.color.text_black));
                    tv_contacts.setTextColor(getResources().getColor(R.color.text_black));
                    mPresenter.getMileageCost(mCompanyId, addr);
                    break;
            }
        }
        // Every result, handled or not, is passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showCheckShopRange(ShopRangeResp resp) {

    }
}

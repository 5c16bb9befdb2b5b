/*
 * Builds an order for one ludish shop. onCreate reads the extras, and dish types come either
 * straight from companyId or, when it is 0, from the nearest shop found by location.
 * showDishTypeData loads every category's dishes into mDishGroups. The dish-list and cart adapters
 * change count on these shared Dish objects and call back through static listeners, which
 * recompute the cart with refreshCart. order checks login, cart, address and time in that order,
 * then posts the order and passes the reply to PaymentActivity.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.feast.CommitDish;
import cn.syviro.eightplates.userapp.model.feast.DishType;
import cn.syviro.eightplates.userapp.model.feast.Foods;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.mvp.contract.LuDishContract;
import cn.syviro.eightplates.userapp.mvp.presenter.LuDishPresenter;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.bean.OutBean;
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishOutSaidAdapter;
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishRecAdapter;
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishRecInnerAdapter;
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishShopCardAdapter;
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddress;
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;
import cn.syviro.eightplates.userapp.ui.view.LudishTimeDialog;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;
import cn.syviro.eightplates.userapp.utils.GDLocationUtil;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 立即下单 of the ludish shop companyId: categories on the left, their dishes on the right, a cart,
 * a pickup/arrival time, then the order is posted and paid (PaymentActivity, scene 2, "ludish").
 * checkLudish "0" is pickup at the shop, "1" delivery to addressId (else the default address).
 */
public class LuDishAddActivity extends BaseActivity implements LuDishContract.View {

    private LuDishContract.Presenter mPresenter;
    private LuDishOutSaidAdapter mOutSaidAdapter;
    private LuDishRecAdapter mRecAdapter;
    private LuDishShopCardAdapter mCartAdapter;
    private LinearLayoutManager mDishLayoutManager;
    /**
     * Index i here matches index i in mDishGroups; refreshCart writes group i's total count into
     * category i.
     */
    private final List<OutBean> mCategories = new ArrayList<>();
    /**
     * The count field of each Dish is the cart's only state; there is no separate cart list.
     */
    private final List<List<Dish>> mDishGroups = new ArrayList<>();

    private TextView tvAddress, tvDistance, tvDishCount, tvMoney, tvTime;
    private View llShopCart;
    private LoginDialog mLoginDialog;

    /**
     * Coupon id from the "id" extra. A value of 0 means no coupon, and order then sends null.
     */
    private long couponId;
    private String checkLudish;
    private int companyId;
    private int addressId;
    private AddressBean mAddress;
    /**
     * Cart total recomputed by refreshCart; it is sent with the order as a string with two
     * decimals.
     */
    private double mMoney;
    /**
     * Chosen time in milliseconds. A value of 0 means none has been picked yet, so order opens the
     * picker first.
     */
    private long mTime;

    public static void startUi(Context context, long id, String checkLudish, int companyId, int addressId) {
        Intent intent = new Intent(context, LuDishAddActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("checkLudish", checkLudish);
        intent.putExtra("companyId", companyId);
        intent.putExtra("addressId", addressId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludish_add);
        // Missing int and long extras default to 0; a missing checkLudish is null, which counts as
        // pickup.
        couponId = getIntent().getLongExtra("id", 0);
        checkLudish = getIntent().getStringExtra("checkLudish");
        companyId = getIntent().getIntExtra("companyId", 0);
        addressId = getIntent().getIntExtra("addressId", 0);
        mLoginDialog = new LoginDialog(this);
        initView();

        mPresenter = new LuDishPresenter(this);
        // With no shop id, dish types wait for the nearest shop found by the location callback
        // below.
        if (companyId > 0) {
            mPresenter.getDishType(companyId);
        }
        // Only delivery needs an address; pickup sends the user's name and mobile instead.
        if (isDelivery()) {
            loadAddress();
        }
        GDLocationUtil.getCurrentLocation(location -> {
            // A null location leaves the screen as it is: no distance and, without a shop id, no
            // dishes.
            if (location != null && companyId == 0) {
                // No shop given (a coupon's 立即使用): the nearest one, as the ludish home finds it.
                mPresenter.getNearByShopAddress(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            } else if (location != null) {
                // For a known shop, only its distance is fetched.
                mPresenter.getMileage(companyId, String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            }
        });
    }

    private boolean isDelivery() {
        // TextUtils.equals accepts a null checkLudish, so a missing extra means pickup.
        return TextUtils.equals(checkLudish, "1");
    }

    private void initView() {
        tvAddress = findViewById(R.id.tv_address);
        tvDistance = findViewById(R.id.tv_distance);
        tvDishCount = findViewById(R.id.tv_dish_count);
        tvMoney = findViewById(R.id.tv_money);
        tvTime = findViewById(R.id.tv_time);
        llShopCart = findViewById(R.id.ll_shop_cart);

        mOutSaidAdapter = new LuDishOutSaidAdapter(this);
        RecyclerView rvCategory = findViewById(R.id.rv_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        rvCategory.setAdapter(mOutSaidAdapter);
        mOutSaidAdapter.setMeItemClickListener((view, position) -> {
            // Selects the category, then brings its group to the top of the right-hand list; this
            // relies on one row per group in mRecAdapter.
            mOutSaidAdapter.setPositionStatus(position);
            mDishLayoutManager.scrollToPositionWithOffset(position, 0);
        });

        mRecAdapter = new LuDishRecAdapter(this);
        mDishLayoutManager = new LinearLayoutManager(this);
        RecyclerView rvDishes = findViewById(R.id.rv_dishes);
        rvDishes.setLayoutManager(mDishLayoutManager);
        rvDishes.setAdapter(mRecAdapter);
        // The category of the topmost group on the right stays selected on the left.
        rvDishes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int first = mDishLayoutManager.findFirstVisibleItemPosition();
                // The bounds check covers scrolls before the data arrives, and the call is skipped
                // when that category's status is already "1".
                if (first >= 0 && first < mCategories.size() && !"1".equals(mCategories.get(first).getStatus())) {
                    mOutSaidAdapter.setPositionStatus(first);
                }
            }
        });

        mCartAdapter = new LuDishShopCardAdapter(this);
        RecyclerView rvCart = findViewById(R.id.rv_cart);
        rvCart.setLayoutManager(new LinearLayoutManager(this));
        rvCart.setAdapter(mCartAdapter);

        // Both lists edit the same Dish objects; every change recomputes the cart from them.
        LuDishRecInnerAdapter.addListener = (dish, dishes) -> refreshCart();
        LuDishRecInnerAdapter.deletListener = (dish, dishes) -> refreshCart();
        LuDishShopCardAdapter.addListener = (dish, dishes) -> refreshAll();
        LuDishShopCardAdapter.deletListener = (dish, dishes) -> refreshAll();

        findViewById(R.id.tv_cart).setOnClickListener(v ->
                llShopCart.setVisibility(llShopCart.getVisibility() == View.VISIBLE || chosenDishes().isEmpty() ? View.GONE : View.VISIBLE));
        findViewById(R.id.tv_clear).setOnClickListener(v -> {
            for (Dish dish : chosenDishes()) {
                // Zeroing every count empties the cart, because the cart is derived from the
                // counts.
                dish.count = 0;
            }
            llShopCart.setVisibility(View.GONE);
            refreshAll();
        });
        tvTime.setOnClickListener(v -> pickTime(false));
        findViewById(R.id.tv_order).setOnClickListener(v -> order());
        // Initial text for the mode; for delivery, showAddress later replaces it.
        tvAddress.setText(isDelivery() ? "送货上门" : "门店自提");
    }

    private void loadAddress() {
        if (addressId <= 0) {
            // Without a specific address, the presenter's initAddress is used, and it reports back
            // through showAddress.
            mPresenter.initAddress();
            return;
        }
        RetrofitServices.getUserAppRepository().getAddressInfo(String.valueOf(addressId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // "S000" is the only reply code taken as success, and only the first address
                    // in the list is used.
                    if ("S000".equals(resp.respcode) && resp.data != null && resp.data.list != null && !resp.data.list.isEmpty()) {
                        showAddress(resp.data.list.get(0));
                    } else {
                        showToast(resp.msg);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * One request per category, in category order, so group i on the right is category i on the
     * left.
     */
    @Override
    public void showDishTypeData(List<DishType> typeList) {
        if (typeList == null || typeList.isEmpty()) {
            showToast("该门店暂无菜品");
            return;
        }
        // concatMap runs the requests one after another and keeps their order, and toList waits
        // for all of them, so the groups line up with typeList. Each request asks for page 1 with
        // up to 100 dishes.
        Observable.from(typeList)
                .concatMap(type -> RetrofitServices.getUserAppRepository().coldCateFoodList(type.id, companyId, 1, 100)
                        .map(resp -> resp.data == null || resp.data.list == null ? new ArrayList<Dish>() : resp.data.list))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> {
                    // The categories are rebuilt only when every request succeeded; an error keeps
                    // the old lists and shows a toast.
                    mCategories.clear();
                    for (DishType type : typeList) {
                        mCategories.add(new OutBean(type.id, type.name, "0", 0));
                    }
                    mDishGroups.clear();
                    mDishGroups.addAll(groups);
                    mOutSaidAdapter.setData(mCategories);
                    // The first category is selected to match the dish list, which starts at its
                    // top.
                    mOutSaidAdapter.setPositionStatus(0);
                    mRecAdapter.setRefreshData(mDishGroups);
                    refreshCart();
                }, e -> showToast("菜品加载失败"));
    }

    private List<Dish> chosenDishes() {
        List<Dish> chosen = new ArrayList<>();
        for (List<Dish> group : mDishGroups) {
            for (Dish dish : group) {
                // The result follows category order, then dish order, and leaves out counts of 0
                // or below.
                if (dish.count > 0) chosen.add(dish);
            }
        }
        return chosen;
    }

    private void refreshAll() {
        mRecAdapter.notifyDataSetChanged();
        refreshCart();
    }

    /**
     * Recomputes the per-category counts, the cart rows, the dish count and the total.
     */
    private void refreshCart() {
        // Example: group 0 holds a dish at 12.5 with count 2 and group 1 a dish at 8 with count 1.
        // The category counts become 2 and 1, count becomes 3 and mMoney 33.0, shown as "￥33.00".
        int count = 0;
        mMoney = 0;
        for (int i = 0; i < mDishGroups.size(); i++) {
            int inCategory = 0;
            for (Dish dish : mDishGroups.get(i)) {
                if (dish.count > 0) {
                    inCategory += dish.count;
                    mMoney += dish.price * dish.count;
                }
            }
            count += inCategory;
            if (i < mCategories.size()) mCategories.get(i).setCount(inCategory);
        }
        mOutSaidAdapter.notifyDataSetChanged();
        List<Dish> chosen = chosenDishes();
        mCartAdapter.setData(chosen);
        // Hides the cart panel once the last dish has been removed.
        if (chosen.isEmpty()) llShopCart.setVisibility(View.GONE);
        tvDishCount.setText(String.valueOf(count));
        // The pattern "######0.00" always gives two decimals and at least one integer digit, so
        // 0.5 shows as "0.50".
        tvMoney.setText("￥" + new DecimalFormat("######0.00").format(mMoney));
    }

    private void pickTime(boolean thenOrder) {
        // Slots come from a comma-separated config string, copied into an ArrayList so the dialog
        // gets a list it can resize.
        List<String> slots = new ArrayList<>(Arrays.asList(ConfigManager.getBanquettimelist("11:00,17:30").split(",")));
        new LudishTimeDialog().setTimeList(slots).setLudishTimeFilterListener(new LudishTimeDialog.OnPopWindowClickListener() {
            @Override
            public void customerDish(String date, String time) {
                try {
                    // The text is parsed in the default time zone. A string that does not fit the
                    // pattern lands in the catch and leaves mTime unchanged.
                    mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date + " " + time).getTime();
                    tvTime.setText(date + " " + time);
                    // When order opened the picker, ordering resumes here and runs all of its
                    // checks again.
                    if (thenOrder) order();
                } catch (ParseException e) {
                    showToast("时间格式有误");
                }
            }

            @Override
            public void cancle() {
            }
        }).show(this);
    }

    private void order() {
        // Each check stops at the first failure, so the login dialog comes before any cart or
        // address message.
        if (!LoginManager.isLogin()) {
            mLoginDialog.show();
            return;
        }
        List<Dish> chosen = chosenDishes();
        if (chosen.isEmpty()) {
            showToast("请先选择菜品");
            return;
        }
        if (isDelivery() && mAddress == null) {
            showToast("请选择收货地址");
            return;
        }
        if (mTime == 0) {
            // With no time chosen, the picker opens with thenOrder set, and picking a time calls
            // order again.
            pickTime(true);
            return;
        }
        List<CommitDish> dishes = new ArrayList<>();
        for (Dish dish : chosen) {
            // Each chosen dish is sent as its id, count and type, and the list is serialized to
            // JSON by GSONUtils.
            dishes.add(new CommitDish(dish.id, dish.count, dish.type));
        }
        String address = isDelivery() ? addressText(mAddress) : "门店自提";
        // Delivery uses the address's contact; pickup uses the logged-in user, with a null name or
        // phone sent as "".
        String linkMan = isDelivery() ? mAddress.name : LoginManager.getUsername();
        String phone = isDelivery() ? mAddress.phone : LoginManager.getMobile();
        // Same total and format as the one displayed in the cart.
        String price = new DecimalFormat("######0.00").format(mMoney);
        // mTime / 1000 sends seconds, so 90,500 ms becomes 90. couponId 0 becomes null, and
        // delivery sends 1 where pickup sends 0.
        RetrofitServices.getUserAppRepository()
                .postOrder(GSONUtils.getString(dishes), address, (long) companyId, couponId > 0 ? couponId : null, 1,
                        linkMan == null ? "" : linkMan, phone == null ? "" : phone, null, 1, "", 0, mTime / 1000, 0, 0,
                        price, "0", isDelivery() ? 1 : 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(resp -> {
                    // The loading view was shown by doOnSubscribe when the request started; both
                    // outcomes hide it.
                    hideLoading();
                    if ("S000".equals(resp.respcode) && resp.data != null) {
                        PaymentActivity.newInstance(this, String.valueOf(resp.data.price), resp.data.orderId, resp.data.orderNo, 2, "ludish");
                        // The screen closes after payment opens, so back from payment does not
                        // return to this cart.
                        finish();
                    } else {
                        showToast(resp.msg);
                    }
                }, e -> {
                    hideLoading();
                    showToast("下单失败");
                });
    }

    private static String addressText(AddressBean bean) {
        // A missing province, city or region part adds "", so the text is whichever parts exist,
        // followed by addr.
        return (bean.stateInfo == null ? "" : bean.stateInfo.name) + (bean.cityInfo == null ? "" : bean.cityInfo.name)
                + (bean.regionInfo == null ? "" : bean.regionInfo.name) + bean.addr;
    }

    @Override
    public void showAddress(AddressBean address) {
        mAddress = address;
        // A null address still clears mAddress but keeps the old text on screen.
        if (address != null) {
            tvAddress.setText("送至：" + addressText(address) + "  " + address.name + " " + address.phone);
        }
    }

    /**
     * The value of getMileage is the distance to the shop in km, as on the ludish home.
     */
    @Override
    public void showMileageCost(String mileageCost) {
        if (mileageCost != null) {
            tvDistance.setText("距离门店" + mileageCost + "Km");
        }
    }

    @Override
    public void showSpecials(List<Foods> foodsList) {
    }

    @Override
    public void showNearByAddressList(List<NearByAddress> addressList) {
        if (addressList != null && !addressList.isEmpty()) {
            // The first entry is taken as the shop. Its id becomes companyId for the dish request
            // here and for the order later.
            companyId = StringUtils.toInt(addressList.get(0).getId());
            tvDistance.setText("距离门店" + addressList.get(0).getDistance() + "Km");
            mPresenter.getDishType(companyId);
        }
    }

    @Override
    public void showCheckShopRange(ShopRangeResp shopRangeResp) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener fields are static and capture this activity; clearing them releases it and
        // stops late callbacks into a destroyed screen.
        LuDishRecInnerAdapter.addListener = null;
        LuDishRecInnerAdapter.deletListener = null;
        LuDishShopCardAdapter.addListener = null;
        LuDishShopCardAdapter.deletListener = null;
        mPresenter.unSubscribe();
    }
}

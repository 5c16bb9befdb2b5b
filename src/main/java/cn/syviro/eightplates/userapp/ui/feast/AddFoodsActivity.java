/*
 * Lets the user add dishes to a reservation before it is ordered. newInstance stores every
 * reservation detail as an intent extra, and submit reads them back unchanged. onCreate starts two
 * presenter loads: the recommendation fills the hint text, and the category list builds the pager,
 * with a first tab of booked dishes followed by one AddFoodsFragment per category. Totals are
 * recomputed from the fragments' dish lists whenever RxBus carries "dish". submit merges booked
 * and added dishes into one JSON order, and the presenter's reply leads either to VIP opening or
 * to payment.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.SimpleFragmentAdapter;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.feast.CommitDish;
import cn.syviro.eightplates.userapp.model.feast.DishType;
import cn.syviro.eightplates.userapp.model.feast.OrderBean;
import cn.syviro.eightplates.userapp.model.feast.RecommendDish;
import cn.syviro.eightplates.userapp.mvp.contract.AddFoodsContract;
import cn.syviro.eightplates.userapp.mvp.presenter.AddFoodstPresenter;
import cn.syviro.eightplates.userapp.ui.user.order.PayOvertimeActivity;
import cn.syviro.eightplates.userapp.ui.vip.OpenVipActivity;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;
import cn.syviro.eightplates.userapp.utils.CheckListener;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ValidateUtils;

import com.code19.library.JsonUtils;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.tablayout.SlidingTabLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * "Add dishes" step of a reservation, opened when the server finds the booked dishes too few: the
 * dishes already booked, then one tab per dish category of the company; the added dishes join the
 * booked ones in the order, which is placed with the details the reservation collected.
 */
public class AddFoodsActivity extends BaseToolbarActivity implements AddFoodsContract.View, CheckListener {

    private TextView mRecommendText;
    private TextView mCountText;
    private TextView mMoneyText;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    private AddFoodstPresenter mPresenter;
    private Intent mIntent;
    private ArrayList<Dish> mBookedDishes;
    /**
     * The category fragments in tab order; addedDishes reads their dish lists, so this list is
     * cleared and refilled each time the tabs are rebuilt.
     */
    private final List<AddFoodsFragment> mCategoryFragments = new ArrayList<>();
    /**
     * Always two decimal places, so 36.5 shows as 36.50 and 0 as 0.00.
     */
    private final DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Every argument goes under a fixed key that onCreate, showRecommend and submit read back.
     * couponId and packageId are boxed Longs, so they go in through the Serializable overload, and
     * a null comes back as null in submit.
     */
    public static void newInstance(Context context, List<Dish> dishList, String address, long companyId, Long couponId,
                                   int numOfTable, String contacts, String phone, Long packageId, int numOfMedia,
                                   String taste, int teaMaster, long time, int waitersNum, int waiterWinNum,
                                   String realMoney, int customNumber, int coolNumber, int hotNumber) {
        Intent intent = new Intent(context, AddFoodsActivity.class);
        // A package order has no dish list; its dishes are known by the package id.
        intent.putExtra("dishes", dishList == null ? new ArrayList<Dish>() : new ArrayList<>(dishList));
        intent.putExtra("address", address);
        intent.putExtra("companyId", companyId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("numOfTable", numOfTable);
        intent.putExtra("contacts", contacts);
        intent.putExtra("phone", phone);
        intent.putExtra("packageId", packageId);
        intent.putExtra("numOfMedia", numOfMedia);
        intent.putExtra("taste", taste);
        intent.putExtra("teaMaster", teaMaster);
        intent.putExtra("time", time);
        intent.putExtra("waitersNum", waitersNum);
        intent.putExtra("waiterWinNum", waiterWinNum);
        intent.putExtra("realMoney", realMoney);
        intent.putExtra("customNumber", customNumber);
        intent.putExtra("coolNumber", coolNumber);
        intent.putExtra("hotNumber", hotNumber);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feast_act_add_foods);
        setTitleText("加菜");
        mIntent = getIntent();
        // The copy made in newInstance; newInstance always stores a list, which is empty when no
        // dish list was passed.
        mBookedDishes = (ArrayList<Dish>) mIntent.getSerializableExtra("dishes");

        mRecommendText = findViewById(R.id.tv_recommend);
        mCountText = findViewById(R.id.tv_dish_count);
        mMoneyText = findViewById(R.id.tv_money);
        mTabLayout = findViewById(R.id.tab_type);
        mViewPager = findViewById(R.id.view_pager);
        findViewById(R.id.tv_submit).setOnClickListener(view -> submit());

        // Every +/- in a dish list is announced as "dish"; the totals follow it.
        RxBus.getDefault().addSubscription(this, RxBus.getDefault().toObserverable(String.class)
                .subscribe(msg -> {
                    if ("dish".equals(msg)) {
                        refreshTotal();
                    }
                }));
        // The first refresh runs before any category exists, so the bar starts at zero dishes and
        // ¥0.00.
        refreshTotal();

        mPresenter = new AddFoodstPresenter(this);
        // The recommendation is requested by numOfMedia and the category tabs by companyId.
        mPresenter.recommendDish(mIntent.getIntExtra("numOfMedia", 0));
        mPresenter.getDishType(mIntent.getLongExtra("companyId", 0));
    }

    @Override
    public void showRecommend(List<RecommendDish> recommendDishes) {
        // A null or empty reply leaves the hint text untouched; only the first recommendation is
        // used.
        if (ValidateUtils.isListEmpty(recommendDishes)) return;
        RecommendDish recommend = recommendDishes.get(0);
        // The recommended cold and hot counts come from the server, while the counts already
        // ordered (cold, hot and custom) come from the extras.
        mRecommendText.setText("建议冷菜" + StringUtils.toInt(recommend.cold_food) + "道、热菜"
                + StringUtils.toInt(recommend.hot_food) + "道（已点冷菜" + mIntent.getIntExtra("coolNumber", 0)
                + "道、热菜" + mIntent.getIntExtra("hotNumber", 0) + "道、定制菜" + mIntent.getIntExtra("customNumber", 0) + "道）");
    }

    @Override
    public void showDishTypeData(List<DishType> dishTypeList) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Tab 0 is always the booked dishes, so category i of the list sits at tab i+1;
        // fragments.size(), passed below, is that tab index.
        fragments.add(AddMainFeatFragment.newInstance(mBookedDishes));
        titles.add("已点");
        mCategoryFragments.clear();
        if (dishTypeList != null) {
            for (DishType dishType : dishTypeList) {
                AddFoodsFragment fragment = AddFoodsFragment.newInstance(dishType.id, dishType.name,
                        mIntent.getLongExtra("companyId", 0), fragments.size());
                fragment.setListener(this);
                mCategoryFragments.add(fragment);
                fragments.add(fragment);
                titles.add(dishType.name);
            }
        }
        // Keeps every page alive, so no tab's page is rebuilt as the user moves between tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new SimpleFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * The category at position came into view in the dish grid.
     */
    @Override
    public void check(int position, boolean isChecked) {
        // Moves the tab strip to the reported position and ignores any position past the last tab.
        if (isChecked && position < mTabLayout.getTabCount()) {
            mTabLayout.setCurrentTab(position);
        }
    }

    /**
     * The dishes added in the category tabs (the same objects the lists count on).
     */
    private List<Dish> addedDishes() {
        // Collects the dishes with a count above zero, in tab order and then list order. Because
        // these are the same Dish objects the lists change, the counts are read live.
        List<Dish> list = new ArrayList<>();
        for (AddFoodsFragment fragment : mCategoryFragments) {
            for (Dish dish : fragment.mDishList) {
                if (dish.count > 0) {
                    list.add(dish);
                }
            }
        }
        return list;
    }

    private double addedMoney() {
        double money = 0d;
        for (Dish dish : addedDishes()) {
            // For example, 2 of a dish at 18.0 plus 1 at 25.5 gives 61.5.
            money += dish.count * dish.price;
        }
        return money;
    }

    private void refreshTotal() {
        int count = 0;
        for (Dish dish : addedDishes()) {
            // Sums portions rather than distinct dishes: 2 of one dish and 1 of another shows 3.
            count += dish.count;
        }
        mCountText.setText("已加" + count + "道菜");
        mMoneyText.setText("¥" + df.format(addedMoney()));
    }

    private void submit() {
        List<Dish> added = addedDishes();
        // Nothing is ordered until at least one dish has been added.
        if (added.isEmpty()) {
            showToast("请先加菜");
            return;
        }
        List<CommitDish> commitDishes = new ArrayList<>();
        // Booked dishes keep their own type, and any booked dish with a count of 0 is left out.
        for (Dish dish : mBookedDishes) {
            if (dish.count > 0) {
                commitDishes.add(new CommitDish(dish.id, dish.count, dish.type));
            }
        }
        for (Dish dish : added) {
            // Dishes of the category lists are ordinary dishes (type 1), as in the company's menu.
            commitDishes.add(new CommitDish(dish.id, dish.count, dish.type == 0 ? 1 : dish.type));
        }
        // The price the reservation arrived with plus the added dishes, so "200" plus 61.5 gives
        // "261.5". The concatenation writes the double in Java's default form, not through df.
        String realMoney = "" + (StringUtils.toDouble(mIntent.getStringExtra("realMoney")) + addedMoney());
        // Read as Serializable and cast to Long, so a missing or null id passes through as null.
        Serializable packageId = mIntent.getSerializableExtra("packageId");
        Serializable couponId = mIntent.getSerializableExtra("couponId");
        // A missing taste is sent as an empty string rather than null.
        mPresenter.order(JsonUtils.toJson(commitDishes), mIntent.getStringExtra("address"),
                mIntent.getLongExtra("companyId", 0), (Long) couponId, mIntent.getIntExtra("numOfTable", 0),
                mIntent.getStringExtra("contacts"), mIntent.getStringExtra("phone"), (Long) packageId,
                mIntent.getIntExtra("numOfMedia", 0), TextUtils.isEmpty(mIntent.getStringExtra("taste")) ? "" : mIntent.getStringExtra("taste"),
                mIntent.getIntExtra("teaMaster", 0), mIntent.getLongExtra("time", 0), mIntent.getIntExtra("waitersNum", 0),
                mIntent.getIntExtra("waiterWinNum", 0), realMoney, "", 0);
    }

    /**
     * As the reservation does: a non-VIP user is offered VIP with the order, a VIP user pays.
     */
    @Override
    public void orderOk(OrderBean orderBean) {
        // is_vip is a numeric string; an empty value or a value of zero or less counts as non-VIP.
        String is_vip = LoginManager.getUser().is_vip;
        if (TextUtils.isEmpty(is_vip) || Integer.valueOf(is_vip).intValue() <= 0) {
            OpenVipActivity.newOrderInstance(this, orderBean.orderNo, orderBean.orderId, orderBean.price);
        } else {
            // A VIP user goes straight to payment with the order's price as a string, its id and
            // its number.
            PaymentActivity.newInstance(this, String.valueOf(orderBean.price), orderBean.orderId,
                    orderBean.orderNo, 2, "");
        }
    }

    /**
     * The presenter passes the fee, the order id and the overtime, in that order.
     */
    @Override
    public void showPayOvertimeDialog(double fee, int orderId, long overTime) {
        NormalDialog dialog = new NormalDialog(this);
        // A single button closes the dialog and opens the overtime payment with the values the
        // presenter supplied.
        dialog.content("您有未支付加时费的订单，请先支付").btnNum(1).btnText("去支付").setOnBtnClickL(() -> {
            dialog.dismiss();
            PayOvertimeActivity.newInstance(this, overTime, orderId, fee);
        });
        dialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Appending "" turns a null message into the text "null" instead of failing.
        Toast.makeText(getContext(), msg + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The RxBus subscription is keyed by this activity, so it is removed here along with the
        // presenter's.
        RxBus.getDefault().unSubscribe(this);
        mPresenter.unSubscribe();
    }
}

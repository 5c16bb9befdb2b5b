/*
 * Shows a banquet package's details screen and keeps a running order total while the user edits
 * the package. A presenter loads the package, its dishes grouped by category, a recommended wine
 * list and a specials carousel, and calls back into the show methods here. Replace, add and remove
 * dialogs reach this activity through static listener fields. mTotalMoney is adjusted in place by
 * each edit, its wine part is rebuilt by initMoney, and refreshTotalPrice redraws the total and
 * enables paying only once a configured minimum is reached. Paying collects specials, package
 * dishes and wines into a JSON list for the reservation screen.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.adapter.DividerItem2Decoration;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.library.utils.phrase.Phrase;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.SpecialPagerAdapter;
import cn.syviro.eightplates.userapp.adapter.viewholder.ChooseWineViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.PackageDishReplaceableViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.PackageDishTypeViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.ShopCardViewHolder;
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.FavoriteEvent;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.entity.SpecialsData;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CommitDish;
import cn.syviro.eightplates.userapp.model.feast.PackageDetails;
import cn.syviro.eightplates.userapp.model.feast.TypeDishList;
import cn.syviro.eightplates.userapp.mvp.contract.PackageDetailsContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PackageDetailsPresenter;
import cn.syviro.eightplates.userapp.ui.comm.BaseShareActivity;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;
import cn.syviro.eightplates.userapp.utils.FrescoUtils;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.utils.ValidateUtils;
import cn.syviro.eightplates.userapp.widget.AddDishDishDialog;
import cn.syviro.eightplates.userapp.widget.BannerViewpager;
import cn.syviro.eightplates.userapp.widget.CloseDishDialog;
import cn.syviro.eightplates.userapp.widget.ReplaceDishDialog;

import com.code19.library.JsonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public class PackageDetailsActivity extends BaseShareActivity implements PackageDetailsContract.View {
    private static final String TAG = PackageDetailsActivity.class.getSimpleName();
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.ll_shop_cart)
    LinearLayout ll_shop_cart;
    @BindView(R.id.recycler_view_card)
    RecyclerView recycler_view_card;
    @BindView(R.id.recycler_view_wine)
    RecyclerView recycler_view_wine;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.rl_recommend)
    RelativeLayout rl_recommend;
    @BindView(R.id.tv_dish_count)
    TextView tv_dish_count;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_package_money)
    TextView tv_package_money;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.tv_pay)
    TextView mTextToPay;
    @BindView(R.id.nestScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.layout_bottom_button)
    LinearLayout mBottomLayout;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.recycler_special)
    RecyclerView recycler_special;
    @BindView(R.id.viewpager)
    BannerViewpager viewPager ;
    /**
     * Scratch copy of one category's dishes, used only while a replacement splices that category's
     * list back together.
     */
    private List<Dish> tempDishes = new ArrayList<>();
    /**
     * Every dish currently in the package, flattened across categories. The add and replace
     * dialogs filter out its ids so no dish is offered twice.
     */
    private List<Dish> mAllDishes = new ArrayList<>();
    private Long mPackageId;
    private int mTableNumber;
    private int mTablePeople;
    private int cookNum;
    private String dateString;
    private long time;
    private int waitersNum;
    private int waiterWinNum;
    private EfficientRecyclerAdapter<TypeDishList> mDishAdapter;
    private EfficientRecyclerAdapter<Dish> mWineAdapter;
    private PackageDetailsPresenter mPresenter;
    private PackageDetails mPackageDetails;
    /**
     * Running total shown to the user: package price, wines, replacement and added-dish price
     * differences, and specials. Edits adjust it step by step; it is not recomputed from the
     * lists.
     */
    private double mTotalMoney;
    private DecimalFormat moneyFormat;
    /**
     * Wine part of mTotalMoney, kept apart so initMoney can take it out and put it back, and so
     * paying can pass it separately.
     */
    private double mWinMoney;
    private String mContent;
    private EfficientRecyclerAdapter<Dish> mShopcartAdapter;
    private NormalDialog mNormalDialog;
    private LoginDialog mLoginDialog;
    private EfficientRecyclerAdapter<Dish> specialsAdapter;
    /**
     * Specials picked from the carousel, one entry per dish id, with the number picked kept in
     * num.
     */
    private List<CommitDish> specialcommitDishList = new ArrayList<>();
    private int isVip;
    /**
     * Only the package id is passed. initView then falls back to one table, ten people, zero for
     * the other counts and a null date string.
     */
    public static void newInstance(Context context, long packageId) {
        Intent intent = new Intent(context, PackageDetailsActivity.class);
        intent.putExtra("packageId", packageId);
        context.startActivity(intent);
    }

    /**
     * Each value is read back in initView under the same extra key. If a key is renamed on one
     * side only, the reader quietly gets its default.
     */
    public static void newInstance(Context context, long packageId, int tableNumber, int tablePeople, long date,String dateStrings, int cookNum,int waitersNum, int waiterWinNum,boolean ispackage) {
        Intent intent = new Intent(context, PackageDetailsActivity.class);
        intent.putExtra("packageId", packageId);
        intent.putExtra("tableNumber", tableNumber);
        intent.putExtra("tablePeople", tablePeople);
        intent.putExtra("date", date);
        intent.putExtra("dateString", dateStrings);
        intent.putExtra("cookNum", cookNum);
        intent.putExtra("waitersNum", waitersNum);
        intent.putExtra("waiterWinNum", waiterWinNum);
        intent.putExtra("ispackage", ispackage);
        context.startActivity(intent);
    }

    private boolean ispackage = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feast_act_packagedetails);
        ButterKnife.bind(this);
        mLoginDialog = new LoginDialog(this);
        // initView must run before initData, because it creates mPresenter and reads mPackageId,
        // and initData uses both.
        initRx();
        initView();
        initData();
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom pay bar is hidden while the page sits at the very top and shown as
                // soon as it is scrolled.
                if (mScrollView.getScrollY() == 0) {
                    mBottomLayout.setVisibility(View.GONE);
                } else {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initRx() {
        // Listens for String events on the shared bus, and a "wine" message rebuilds the wine part
        // of the total. The subscription is registered under this activity so onDestroy can drop
        // it.
        Subscription subscription = RxBus.getDefault().toObserverable(String.class)
                .subscribe(msg -> {
                    if (msg != null && msg.equals("wine")) {
                        initMoney();
                    }
                });
        RxBus.getDefault().addSubscription(this, subscription);
    }

    private void initData() {
        // The totals code works whether the wine list or the package details come back first.
        mPresenter.getSpecials();
        mPresenter.initWineList(); //初始化推荐酒水
        mPresenter.initPackageDetails(mPackageId);
    }

    private void initView() {
        setTitleText(R.string.package_info);

        // The handlers assigned below are static fields, so each assignment replaces the previous
        // one and the most recently created activity gets the callbacks. The lambdas read
        // mPresenter and mPackageDetails when they fire, so creating the presenter further down is
        // fine.
        mDishAdapter = new EfficientRecyclerAdapter<>(R.layout.item_package, PackageDishTypeViewHolder.class, new ArrayList());
        //增加菜
        PackageDishTypeViewHolder.mAddDishListener = typeId ->
                mPresenter.getDish(typeId, mPackageDetails.companyId);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.addItemDecoration(new DividerItem2Decoration(getContext(),
                DividerItem2Decoration.VERTICAL, getResources().getDrawable(R.drawable.divider_item_praiseheader_h)));
        recycler_view.setAdapter(mDishAdapter);

        PackageDishReplaceableViewHolder.mUpdateListener = dish -> {
            mPresenter.initReplaceAble(dish);
        };
        PackageDishReplaceableViewHolder.mCloseListener = dish -> {
            showCloseDialog(dish);
        };
        SpecialPagerAdapter.addListener = dish -> {
            addSpecial(dish);
        };
        SpecialPagerAdapter.deletListener = dish -> {
            deleteSpecial(dish);
        };

        mToolbar.inflateMenu(R.menu.collect_share);
        mToolbar.setOnMenuItemClickListener(onMenuItemClick);

        // Always prints two decimals: 728 becomes 728.00 and 0.5 becomes 0.50.
        moneyFormat = new DecimalFormat("######0.00");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdv.getLayoutParams();
        // The cover image is one and a half times the window width tall, for example 1620 pixels
        // on a 1080-pixel-wide window.
        layoutParams.height = (int) (PixelUtils.getWindowWidth(getContext()) * 1.5);
        sdv.setLayoutParams(layoutParams);

        mTableNumber = getIntent().getIntExtra("tableNumber", 1);
        mPackageId = getIntent().getLongExtra("packageId", 0L);
        mTablePeople = getIntent().getIntExtra("tablePeople", 10);
        time = getIntent().getLongExtra("date", 0);
        dateString = getIntent().getStringExtra("dateString");
        // Created after the listeners above but before initData calls into it.
        mPresenter = new PackageDetailsPresenter(this);
        cookNum = getIntent().getIntExtra("cookNum", 0);
        waitersNum = getIntent().getIntExtra("waitersNum", 0);
        waiterWinNum = getIntent().getIntExtra("waiterWinNum", 0);
        ispackage = getIntent().getBooleanExtra("ispackage",false);
    }

    @Override
    public void showPackageInfo(PackageDetails packageDetails) {
        if (packageDetails == null) {
            return;
        }
        // Stays null until this callback. The share, pay, evaluate and cart handlers do nothing
        // while it is null.
        mPackageDetails = packageDetails;
        sdv.setImageURI(mPackageDetails.cookImg + "");
        tv_name.setText((mPackageDetails.name + ""));
        // The toolbar's selected state mirrors whether the package is followed, and the collect
        // menu item reads it back to choose between collecting and cancelling.
        mToolbar.setSelected(mPackageDetails.isFollow == 1);
        // 显示套餐的价格
        if (mPackageDetails.price != null) {
            tv_package_money.setText(moneyFormat.format(mPackageDetails.price) + "");
        }

        if (mPackageDetails.foodNumber != null && mPackageDetails.peopleRange != null) {
            // Also kept in mContent so the cart's package row can show the same summary as its
            // description.
            mContent = "共" + mPackageDetails.foodNumber + "道菜/桌(" + mPackageDetails.peopleRange + "人)";
            tv_content.setText(mContent);
        }
        if (mPackageDetails.shopNumber != null) {
            tv_count.setText(mPackageDetails.shopNumber + "");
        }
        //是否可替换
        if (mPackageDetails.canChange != null && mPackageDetails.canChange == 1) {
            // bCanChange is static on the view holder, so it applies to every category row. Any
            // value other than 1, null included, turns replacement off and shows the notice.
            PackageDishTypeViewHolder.bCanChange = mPackageDetails.canChange;
            tv_attention.setVisibility(View.GONE);
        } else {
            PackageDishTypeViewHolder.bCanChange = 0;
            tv_attention.setVisibility(View.VISIBLE);
        }
        //加载点餐列表
        mPresenter.initPackageDishs(mPackageId);
        // mWinMoney is added here only because initMoney starts by subtracting it. If 130 of wine
        // was loaded first, the total becomes 598 + 130 = 728, and initMoney takes 130 off and
        // puts it back. If the package came first, mWinMoney is 0 and the later wine callback adds
        // it.
        mTotalMoney = mPackageDetails.price + mWinMoney;
        initMoney();
    }

    private void initMoney() {
        // Only the wine part of the total is rebuilt: the old wine sum comes off and price times
        // count for every wine goes on, so replacements, added dishes and specials stay in it.
        // For a 598 package with 2 wines at 50 and 1 at 30, that is 598 + 130 = 728.
        int num = 0;
        mTotalMoney -= mWinMoney;
        mWinMoney = 0;
        if (mWineAdapter != null) {
            for (Dish dish : mWineAdapter.getObjects()) {
                num += dish.count;
                mWinMoney = mWinMoney + dish.price * dish.count;
            }
        }
        // Before the package details arrive the total is pinned to 0, but mWinMoney is still kept
        // so showPackageInfo can add it back.
        mTotalMoney = mPackageDetails != null ? mTotalMoney + mWinMoney : 0;
        // The package itself counts as one item, so three bottles of wine show 4.
        tv_dish_count.setText(String.valueOf(num + 1));
        refreshTotalPrice(0, 0);
    }

    @Override
    public void showPackageDishs(List<TypeDishList> dishList) {
        if (dishList == null) {
            return;
        }
        // Rebuilt from scratch on each load so mAllDishes matches what the adapter shows.
        mAllDishes.clear();
        for (TypeDishList typeDish : dishList) {
            if (typeDish.typeList != null) {
                mAllDishes.addAll(typeDish.typeList);
            }
        }
        // Cleared and refilled, so a reload replaces the categories instead of appending to them.
        mDishAdapter.clear();
        mDishAdapter.addAll(dishList);
    }

    @Override
    public void showWineList(List<Dish> wineList) {
        if (wineList == null) {
            // A null list hides the recommendation block, while an empty list still shows it.
            if (rl_recommend.getVisibility() == View.VISIBLE) {
                rl_recommend.setVisibility(View.GONE);
            }
            return;
        } else {
            if (rl_recommend.getVisibility() != View.VISIBLE) {
                rl_recommend.setVisibility(View.VISIBLE);
            }
        }
        List<Dish> list = new ArrayList<>();
        for (Dish w : wineList) {
            // A newly created adapter gets at most the first four wines.
            if (list.size() < 4) {
                list.add(w);
            }
        }
        if (mWineAdapter == null) {
            mWineAdapter = new EfficientRecyclerAdapter<>(R.layout.item_wine, ChooseWineViewHolder.class, list);
            recycler_view_wine.setAdapter(mWineAdapter);
            recycler_view_wine.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            mWineAdapter.clear();
            mWineAdapter.addAll(wineList);
        }
        // The wine counts may have changed with the new list, so the wine part of the total is
        // rebuilt.
        initMoney();
    }

    @Override
    public void showReplaceDialog(List<Dish> dishList, Dish dish) {
        if (ValidateUtils.isListEmpty(dishList)) {
            return;
        }
        // Candidates whose id already appears anywhere in the package are dropped. If none remain,
        // a toast says there is nothing to swap and no dialog opens.
        List<Dish> realDishList = new ArrayList<>();
        realDishList.addAll(dishList);
        for (Iterator<Dish> iterator = realDishList.iterator(); iterator.hasNext(); ) {
            Dish d = iterator.next();
            for (Dish dd : mAllDishes) {
                if (d.id.longValue() == dd.id.longValue()) {
                    iterator.remove();
                }
            }
        }

        if (ValidateUtils.isListEmpty(realDishList)) {
            showNoReplaceToast();
            return;
        }

        ReplaceDishDialog dialog = new ReplaceDishDialog.Builder(getContext())
                .setDishList(realDishList).setOriDish((dish))
                .create();
        dialog.show();
        // The listener is static, so only the latest dialog's callback is live. It finds the
        // category holding the original dish by comparing ids.
        ReplaceDishDialog.mReplaceListener = newDishList -> {
            dialog.dismiss();
            List<TypeDishList> list = mDishAdapter.getObjects();
            int i = 0;
            Dish oriDish = null;
            for (; i < list.size(); i++) {
                TypeDishList typeDishList = list.get(i);
                if (typeDishList != null && typeDishList.typeList != null) {
                    for (Dish d : typeDishList.typeList) {
                        if (d != null && d.id.equals(dish.id)) {
                            oriDish = d;
                            break;
                        }
                    }
                    if (oriDish != null) {
                        break;
                    }
                }
            }
            if (oriDish != null) {
                List<Dish> tempList = list.get(i).typeList;
                tempDishes.clear();
                tempDishes.addAll(tempList);
                tempList.clear();
                // oriDish.position is used as a 1-based place in its category. With position 3 in
                // a five-dish list, indexes 0 and 1 are kept, the chosen dishes go in, then
                // indexes 3 and 4 follow, so index 2 is dropped.
                tempList.addAll(tempDishes.subList(0, oriDish.position - 1));
                tempList.addAll(newDishList);
                tempList.addAll(tempDishes.subList(oriDish.position, tempDishes.size()));

                // Prices are added into a double, so fractional prices keep their fraction in this
                // sum.
                double newMoney = 0;
                for (int m = 0; m < newDishList.size(); m++) {
                    newMoney += newDishList.get(m).price;
                }
                mDishAdapter.notifyItemChanged(i);
                // The old price comes off and the sum of the new prices goes on: replacing a 38
                // dish with dishes at 20 and 25 moves a 728 total to 735.
                refreshTotalPrice(oriDish.price, newMoney);
                // removeDish runs before addAll, so the new ids stay in mAllDishes even if one of
                // them matches the original's id.
                removeDish(oriDish);
                mAllDishes.addAll(newDishList);
            }
        };
    }

    @Override
    public void showAddDishDialog(List<Dish> dishList, int typeId) {
        if (ValidateUtils.isListEmpty(dishList)) {
            return;
        }
        // Same id filtering as the replace dialog, with the same toast when nothing is left.
        List<Dish> realDishList = new ArrayList<>();
        realDishList.addAll(dishList);
        for (Iterator<Dish> iterator = realDishList.iterator(); iterator.hasNext(); ) {
            Dish d = iterator.next();
            for (Dish dd : mAllDishes) {
                if (d.id.longValue() == dd.id.longValue()) {
                    iterator.remove();
                }
            }
        }

        if (ValidateUtils.isListEmpty(realDishList)) {
            showNoReplaceToast();
            return;
        }

        AddDishDishDialog dialog = new AddDishDishDialog.Builder(getContext())
                .setDishList(realDishList).setOriDish((null))
                .create();
        dialog.show();
        AddDishDishDialog.mReplaceListener = newDishList -> {
            dialog.dismiss();
            List<TypeDishList> list = mDishAdapter.getObjects();
            int i = 0;
            for (; i < list.size(); i++) {
                TypeDishList typeDishList = list.get(i);
                if (typeDishList != null && typeDishList.typeId == typeId) {
                    break;
                }
            }
            // no matching type: fall back to the first one
            if (i >= list.size()) {
                i = 0;
            }
            // Added dishes go to the end of the matched category.
            list.get(i).typeList.addAll(newDishList);
            double newMoney = 0;
            for (int m = 0; m < newDishList.size(); m++) {
                newMoney += newDishList.get(m).price;
            }
            mDishAdapter.notifyItemChanged(i);
            // Nothing is taken off when dishes are added, so adding dishes at 20 and 25 to a 728
            // total gives 773.
            refreshTotalPrice(0, newMoney);
            mAllDishes.addAll(newDishList);
        };
    }

    /**
     * Lets the user drop a dish from the package. Its price comes off the total and its id is
     * freed in mAllDishes, so it can be offered again.
     */
    private void showCloseDialog(Dish dish) {
        CloseDishDialog dialog = new CloseDishDialog.Builder(getContext())
                .setOriDish(dish)
                .create();
        dialog.show();
        CloseDishDialog.mCloseListener = newDish -> {
            Dish oriDish = null;
            List<TypeDishList> list = mDishAdapter.getObjects();
            int i = 0;
            for (; i < list.size(); i++) {
                TypeDishList typeDishList = list.get(i);
                if (typeDishList != null && typeDishList.typeList != null) {
                    for (Dish d : typeDishList.typeList) {
                        if (d != null && d.id.equals(dish.id)) {
                            oriDish = d;
                            break;
                        }
                    }
                    if (oriDish != null) {
                        break;
                    }
                }
            }
            if (oriDish != null) {
                // The dish the dialog returns is what gets removed from the category. The price
                // refunded and the id freed come from the entry matched by the original dish's id.
                list.get(i).typeList.remove(newDish);
                mDishAdapter.notifyItemChanged(i);
                refreshTotalPrice(oriDish.price, 0);
                removeDish(oriDish);
            }
        };
    }

    /**
     * Subtracts oldPrice, adds newPrice, then redraws. Callers that have already changed
     * mTotalMoney pass 0 and 0 just to redraw.
     */
    private void refreshTotalPrice(double oldPrice, double newPrice) {
        mTotalMoney -= oldPrice;
        mTotalMoney += newPrice;
        Phrase.from(getString(R.string.money_unit))
                .put("money", moneyFormat.format(mTotalMoney))
                .into(tv_money);
        // The shortfall to the configured minimum is cut to an int. If the minimum reads as 1000
        // and the total is 728.50, the gap is 271, paying is disabled and 271 is shown. At a total
        // of 999.50 the gap truncates to 0 and paying is enabled.
        int gap = (int) (StringUtils.toInt(ConfigManager.getMinsingleprice("0"))
                - StringUtils.toDouble(mTotalMoney));
        mTextToPay.setEnabled((gap > 0 ? false : true));
        if (gap > 0) {
            Phrase.from(getContext(), R.string.cookMenu_pay_shortOf_price)
                    .put("price", String.valueOf(gap))
                    .into(mTextToPay);
        } else {
            mTextToPay.setText(R.string.pay_immediately);
        }
    }

    private void removeDish(Dish dish) {
        // Removes every entry with that id, not just the first one.
        for (Iterator<Dish> iterator = mAllDishes.iterator(); iterator.hasNext(); ) {
            Dish d = iterator.next();
            if (d.id.longValue() == dish.id.longValue()) {
                iterator.remove();
            }
        }
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Both menu actions need a logged-in user. Otherwise the login dialog is shown and the
            // click is still consumed.
            if (!LoginManager.isLogin()) {
                mLoginDialog.show();
                return true;
            }
            switch (item.getItemId()) {
                case R.id.toolbar_collection:
                    // The toolbar's selected state decides which call is made. collectSuccess and
                    // cancelCollectSuccess change that state only when the presenter reports back.
                    if (mToolbar.isSelected()) {
                        mPresenter.cancelCollect(mPackageId);
                    } else {
                        mPresenter.collect(mPackageId);
                    }
                    break;
                case R.id.toolbar_share:
                    if (mPackageDetails != null) {
                        showSharePopwin(mPackageDetails.name, null, mPackageDetails.imageUrl, mPackageDetails.shareUrl, mToolbar);
                    }
                    break;
            }
            return true;
        }
    };

    @Override
    public void collectSuccess() {
        mToolbar.setSelected(true);
    }

    @Override
    public void cancelCollectSuccess() {
        mToolbar.setSelected(false);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoReplaceToast() {
        ToastUtils.showToast("暂无可更换菜品~");
    }

    @Override
    public void showSpecials(List<SpecialsData> data) {
        Log.d(TAG,data.toString());
        String acteimage = data.get(0).acteimage;
        FrescoUtils.setControllerListener(simpleDraweeView, acteimage + "!width720", PixelUtils.getWindowWidth(this));
        List<Dish> list = data.get(0).typeList;
        SpecialPagerAdapter adapter = new SpecialPagerAdapter(this,list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);   //第一页 设置默认的viewpager的页码
        mHandler.sendEmptyMessageDelayed(0,3000);
    }

    @Override
    public void showSpecialsError() {
        // When the specials fail to load, both the banner image and the carousel are hidden.
        simpleDraweeView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_evaluate)
    void tv_evaluate(View view) {
        if (mPackageDetails == null) {
            return;
        }
        // Reviews are looked up by the package's company id, not by the package id.
        EvaluateActivity.newInstance(getContext(), mPackageDetails.companyId);
    }

    @OnClick(R.id.tv_pay)
    void tv_pay(View view) {
        if (!LoginManager.isLogin()) {
            mLoginDialog.show();
            return;
        }
        if (mPackageDetails == null) {
            return;
        }

        // Specials go first, each with its own count. Then every package dish is added once with
        // type 1, then every wine with a positive count with type 2.
        List<CommitDish> list = new ArrayList<>();
        list.addAll(specialcommitDishList);
        if (mDishAdapter != null) {
            for (TypeDishList typeDishList : mDishAdapter.getObjects()) {
                if (typeDishList != null && typeDishList.typeList != null) {

                    for (Dish dish : typeDishList.typeList) {
                        if (dish != null) {
                            list.add(new CommitDish(dish.id, 1, 1));//1代表菜
                        }
                    }
                }
            }
        }
        if (mWineAdapter != null) {
            for (Dish dish : mWineAdapter.getObjects()) {
                if (dish != null) {
                    // Every wine object in the adapter is marked type 2 here, including those left
                    // out because their count is 0.
                    dish.type = 2;
                }
                if (dish.count > 0) {
                    list.add(new CommitDish(dish.id, dish.count, 2));
                }
            }
        }

        String content = mPackageDetails.name;
        String summary = tv_content.getText().toString();
        // The package money passed here is the current total without the wine, which is passed
        // apart (the reservation adds the two).
        ReserveActivity.newInstance(getContext(), 0L, content, summary, mTotalMoney - mWinMoney, mWinMoney, JsonUtils.toJson(list), mPackageDetails.imageUrl, mPackageDetails.id, mPackageDetails.companyId
                , mTableNumber, mTablePeople, dateString, cookNum, waitersNum, waiterWinNum,ispackage);
    }

    private void addSpecial(Dish dish) {
        // The price goes straight onto mTotalMoney, and refreshTotalPrice(0, 0) only redraws.
        // Picking a special that is already in the list raises its num instead of adding another
        // entry.
        mTotalMoney += dish.price;
        refreshTotalPrice(0, 0);
        Log.d(TAG, dish.toString());
        if (specialcommitDishList.size() > 0) {
            for (int i = 0; i < specialcommitDishList.size(); i++) {
                CommitDish commitDish = specialcommitDishList.get(i);
                if (commitDish.id == dish.id) {
                    commitDish.num++;
                    return;
                }
            }
        }
        CommitDish commitDish = new CommitDish(dish.id, 1, 1);
        specialcommitDishList.add(commitDish);
        Log.d(TAG, dish.toString());
    }

    private void deleteSpecial(Dish dish) {
        // Works like addSpecial in reverse: the price comes off, then the entry's num drops by
        // one, and an entry at 1 is removed.
        mTotalMoney -= dish.price;
        refreshTotalPrice(0, 0);
        Log.d(TAG, dish.toString());
        if (specialcommitDishList.size() > 0) {
            for (int i = 0; i < specialcommitDishList.size(); i++) {
                CommitDish commitDish = specialcommitDishList.get(i);
                if (commitDish.id == dish.id) {
                    if (commitDish.num > 1) {
                        commitDish.num--;
                        return;
                    } else {
                        specialcommitDishList.remove(commitDish);
                    }
                }
            }
        }
        Log.d(TAG, dish.toString());
    }

    @OnClick({R.id.iv, R.id.tv_close})
    void toggleShopCart(View view) {
        // The cart icon toggles the cart panel, while the close label only hides it.
        if (view.getId() == R.id.iv) {
            if (ll_shop_cart.getVisibility() == View.GONE) {
                showShopcard();
            } else {
                ll_shop_cart.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.tv_close) {
            ll_shop_cart.setVisibility(View.GONE);
        }
    }

    private void showShopcard() {
        if (mPackageDetails == null) {
            return;
        }

        // The cart is rebuilt each time it opens: a made-up row for the package (type 3, count 1,
        // package price), then each wine with a positive count.
        List<Dish> list = new ArrayList<>();
        Dish dish = new Dish();
        dish.name = mPackageDetails.name;
        dish.type = 3;//套餐的类别 为3
        dish.description = mContent;
        dish.price = mPackageDetails.price;
        dish.count = 1;
        list.add(dish);


        if (mWineAdapter != null) {
            for (Dish wine : mWineAdapter.getObjects()) {
                if (wine.count > 0) {
                    list.add(wine);
                }

            }
        }
        ll_shop_cart.setVisibility(View.VISIBLE);
        // While the cart is open, any touch on the view above it closes the cart and is consumed.
        top_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_shop_cart.setVisibility(View.GONE);
                return true;
            }
        });
        // A new adapter is made on each open, so the cart shows the counts as they were at that
        // moment.
        mShopcartAdapter = new EfficientRecyclerAdapter<>(R.layout.item_shop_card, ShopCardViewHolder.class, list);
        recycler_view_card.setAdapter(mShopcartAdapter);
        recycler_view_card.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @OnClick(R.id.tv_del)
    void tv_del(View view) {
        // The confirm dialog is built on first use and reused after that.
        if (mNormalDialog == null) {
            initDialog();
        }
        mNormalDialog.show();
    }

    private void initDialog() {
        mNormalDialog = new NormalDialog(getContext());
        mNormalDialog
                .content("是否确定清空？")
                .showAnim(new BounceTopEnter())
                .show();
        mNormalDialog.setOnBtnClickL(
                () -> {
                    mNormalDialog.dismiss();
                },
                () -> {
                    // Confirming clears the wine, rebuilds the cart view and recomputes the total
                    // without it.
                    mNormalDialog.dismiss();
                    clearWine();
                    showShopcard();
                    initMoney();
                });
    }

    private void clearWine() {
        if (mWineAdapter == null) {
            return;
        }
        for (Dish dish : mWineAdapter.getObjects()) {
            // Counts are zeroed in place and the wines are not removed, so the recommendation list
            // stays and only the selection is cleared.
            dish.count = 0;
        }
        mWineAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops presenter work, cancels pending carousel ticks and drops the bus subscription
        // before posting the favourite event.
        mPresenter.unSubscribe();
        mHandler.removeCallbacksAndMessages(null);
        RxBus.getDefault().unSubscribe(this);
        RxBus.getDefault().post(new FavoriteEvent(FavoriteEvent.MEAL));
    }

    @Override
    public void showVip(CheckVip vip) {
        isVip = vip.isvip;

    }

    //用来更新viewpager中ViewPage
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            int currentItem = viewPager.getCurrentItem();
            currentItem ++ ;
            viewPager.setCurrentItem(currentItem);
            mHandler.sendEmptyMessageDelayed(0,3000);  //发送3000毫秒后发送0,切换到下一页
        }
    };
}

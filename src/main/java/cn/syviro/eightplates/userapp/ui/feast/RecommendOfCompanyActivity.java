/*
 * Shows one company's cooks in an auto-scrolling banner and lets the user switch between a
 * classic-package list and an à la carte order screen hosted in the same frame. A presenter loads
 * the cooks, the dish types and the follow state, and calls back into the View methods here. Dish
 * selections made in the order screen notify this activity through a static listener, which
 * recomputes the badge, the total and the minimum-order button. Paying copies the chosen dishes
 * into the shared Const.orderDish list and opens the reservation screen with per-category counts.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.ui.fragmentmanager.FragmentManage;
import cn.syviro.eightplates.library.ui.fragmentmanager.RadioViewGroup;
import cn.syviro.eightplates.library.utils.CommonUtil;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.library.utils.phrase.Phrase;
import cn.syviro.eightplates.userapp.Const;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.ChooseDishViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.CookAdViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.ShopCardViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewpageradapter.FragmentAdapter;
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.feast.Cook;
import cn.syviro.eightplates.userapp.model.feast.DishType;
import cn.syviro.eightplates.userapp.mvp.contract.RecommendOfCompanyContract;
import cn.syviro.eightplates.userapp.mvp.presenter.RecommendOfCompanyPresenter;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ValidateUtils;
import cn.syviro.eightplates.userapp.widget.StickyScrollView;
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.skocken.efficientadapter.lib.adapter.EfficientPagerAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendOfCompanyActivity extends BaseToolbarActivity implements RecommendOfCompanyContract.View {

    @BindView(R.id.stickScrollView) StickyScrollView mStickScrollView;
    @BindView(R.id.rl_view_pager) RelativeLayout rl_view_pager;
    @BindView(R.id.banner_indicator) CirclePageIndicator mBannerIndicator;
    @BindView(R.id.view_pager) AutoScrollViewPager mViewPager;
    private EfficientPagerAdapter<Cook> mCookAdapter;

    @BindView(R.id.tab_type) SlidingTabLayout mSlidingTabType;

    private long mCompanyId;
    /**
     * Minimum single-order amount read from config as a whole number; it drives both the min-price
     * label and the pay button's shortfall text.
     */
    private int mMinSinglePrince;

    @BindView(R.id.tv_pay) TextView mTextToPay;
    @BindView(R.id.text_min_price) TextView mTextMinPrice;

    private RecommendOfCompanyContract.Presenter mPresenter;
    private NormalDialog mNormalDialog;

    public static void newInstance(Context context, long companyId) {
        Intent intent = new Intent(context, RecommendOfCompanyActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    private LoginDialog mLoginDialog;

    @BindView(R.id.tv_del)
    TextView mDeleteButton;
    @BindView(R.id.ll_shop_cart)
    LinearLayout ll_shop_cart;//购物车布局
    @BindView(R.id.rl_dish_choose)
    RelativeLayout rl_dish_choose;//点菜
    @BindView(R.id.rl_classic_package)
    RelativeLayout rl_classic_package;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view_card;
    @BindView(R.id.top_view)
    RelativeLayout top_view;
    @BindView(R.id.ll_bottom)
    RelativeLayout ll_bottom;
    @BindView(R.id.tv_dish_count)
    TextView tv_dish_count;//点菜数量
    @BindView(R.id.tv_money)
    TextView tv_money;//点菜总额
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;//客服电话

    @BindView(R.id.ivClose)
    ImageView ivClose;

    private OrderFragment mOrderFragment;

    private RadioViewGroup mRadioViewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feast_act_recommendofcompany);
        ButterKnife.bind(this);
        mLoginDialog = new LoginDialog(this);
        initView();
        // The listener is a static field, so it keeps a reference to this activity until onDestroy
        // sets it back to null; any ChooseDishViewHolder change then reaches refreshDish.
        ChooseDishViewHolder.refreshDishListener = () -> refreshDish();
    }

    private void initView() {
        setTitleText(R.string.dish_cook);
        mToolbar.inflateMenu(R.menu.collect_search);
        mToolbar.setOnMenuItemClickListener(onMenuItemClick);
        // Falls back to 0 when the caller did not pass a companyId extra, and that 0 is then sent
        // to every presenter request.
        mCompanyId = getIntent().getLongExtra("companyId", 0);
        mStickScrollView.setLayerType(View.LAYER_TYPE_NONE, null);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_view_pager.getLayoutParams();
        // Banner height is 52% of the window width and is truncated to an int, e.g. 1080 px wide
        // gives 561.6, so 561 px.
        layoutParams.height = (int) (PixelUtils.getWindowWidth(getContext())*0.52);
        rl_view_pager.setLayoutParams(layoutParams);

        mPresenter = new RecommendOfCompanyPresenter(this);
        mPresenter.getCookList(mCompanyId);
        // Follow state is only requested for a logged-in user; otherwise the collect icon stays
        // unselected.
        if (LoginManager.isLogin()) {
            mPresenter.isFollow(mCompanyId);
        }
        mMinSinglePrince = StringUtils.toInt(ConfigManager.getMinsingleprice("0"));

        rl_classic_package.setSelected(true);
        tv_call_phone.setText("" + ConfigManager.getPhone400(""));

        initFragmentManager();

        mPresenter.getDishType(mCompanyId);


        Phrase.from(getContext(), R.string.cookMenu_min_single_price)
                .put("price", String.valueOf(mMinSinglePrince))
                .into(mTextMinPrice);
        // The pay button starts out showing the full minimum as the shortfall, since nothing is
        // chosen yet; refreshDish replaces this text later.
        Phrase.from(getContext(), R.string.cookMenu_pay_shortOf_price)
                .put("price", String.valueOf(mMinSinglePrince))
                .into(mTextToPay);
    }

    private void initFragmentManager(){
        ClassicPackageFragment classicPackageFragment = ClassicPackageFragment.newInstance(mCompanyId);
        mOrderFragment = OrderFragment.newInstance(mCompanyId);
        FragmentManage fragmentManage = new FragmentManage(R.id.frame_content, getSupportFragmentManager());
        mRadioViewGroup = new RadioViewGroup(true);
        mRadioViewGroup.put("order", rl_dish_choose);
        mRadioViewGroup.put("classic", rl_classic_package);
        fragmentManage.put("order", mOrderFragment);
        fragmentManage.put("classic", classicPackageFragment);
        mRadioViewGroup.setSelected(fragmentManage);
        // "order" is selected first and "classic" second, so the classic package is what is shown
        // at start, matching the hidden tab strip and bottom bar set just below.
        mRadioViewGroup.selected("order");
        mRadioViewGroup.selected("classic");
        rl_classic_package.setSelected(true);
        mSlidingTabType.setVisibility(View.GONE);
        //点菜
        rl_dish_choose.setOnClickListener(view -> {
            mRadioViewGroup.selected("order");
            mSlidingTabType.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
        });
        //经典菜
        rl_classic_package.setOnClickListener(view -> {
            mRadioViewGroup.selected("classic");
            mSlidingTabType.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        });
    }

    /**
     * Called whenever a dish count changes; it reads counts and money from mOrderFragment, so that
     * fragment must already exist.
     */
    private void refreshDish() {
        int count = mOrderFragment.getDishCount();

        // Visibility is decided from the raw count before clamping, so any positive count shows
        // the badge.
        tv_dish_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The badge shows at most 99, e.g. 150 chosen dishes display as 99.
        count = count > 99 ? 99 : count;
        tv_dish_count.setText(String.valueOf(count));
        DecimalFormat df = new DecimalFormat("######0.00");
        mDishMoney = mOrderFragment.getDishMoney();

        // The displayed total includes wine, while mDishMoney keeps the dish-only amount for the
        // check in tv_pay.
        String cashOnDelivery = df.format(mDishMoney + mOrderFragment.getWineMoney());
        Phrase.from(getContext(), R.string.money_unit)
                .put("money", String.valueOf(cashOnDelivery))
                .into(tv_money);

        // The shortfall is truncated to an int. With a minimum of 100: a total of 83.50 gives 16,
        // which disables the button and shows 16; a total of 99.50 gives (int)0.5 = 0, which
        // enables it and shows the pay-immediately text.
        int shortOfPrince = (int)(mMinSinglePrince - StringUtils.toDouble(cashOnDelivery));
        mTextToPay.setEnabled(shortOfPrince <= 0);
        if (shortOfPrince > 0) {
            Phrase.from(getContext(), R.string.cookMenu_pay_shortOf_price)
                    .put("price", String.valueOf(shortOfPrince))
                    .into(mTextToPay);
        } else {
            mTextToPay.setText(R.string.pay_immediately);
        }
    }

    @Override
    public void initCookList(List<Cook> list) {
        // The first call builds the adapter and starts auto-scrolling every 2000 ms; later calls
        // only swap the adapter's contents and leave the pager setup as it is.
        if (mCookAdapter == null) {
            mCookAdapter = new EfficientPagerAdapter<>(R.layout.item_cook_ad, CookAdViewHolder.class, list);
            mViewPager.setAdapter(mCookAdapter);
            mViewPager.setScrollFactgor(5);
            mViewPager.setOffscreenPageLimit(4);
            mViewPager.startAutoScroll(2000);
            mBannerIndicator.setViewPager(mViewPager);
        } else {
            mCookAdapter.clear();
            mCookAdapter.addAll(list);
        }
    }

    @Override
    public void showDishTypeData(List<DishType> dishTypeList) {
        // With no dish types the order screen shows its empty state and no tabs or fragments are
        // built.
        if (ValidateUtils.isListEmpty(dishTypeList)) {//未设置菜品
            mOrderFragment.showNoDish();
            return;
        }
        List<String> titles = new ArrayList<>();
        List<BaseDishFragment> list = new ArrayList<>();
        // Each dish type yields one tab title and one DishFragment at the same index, so titles
        // and pages stay aligned in FragmentAdapter.
        for (DishType dishType : dishTypeList) {
            titles.add(dishType.name);
            list.add(DishFragment.newInstance(dishType.id.intValue(), dishType.name, mCompanyId));
        }
        // The adapter uses the order fragment's child fragment manager because the dish pages are
        // nested inside that fragment.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(mOrderFragment.getChildFragmentManager(), list, titles);
        mOrderFragment.setViewPager(fragmentAdapter, mSlidingTabType);
    }

    /**
     * Dish-only total without wine; it is written only in refreshDish, so it stays 0 until the
     * first selection change.
     */
    private double mDishMoney;

    private int customNumber;
    private int coolNumber;
    private int hotNumber;

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem pMenuItem) {
            // Every toolbar menu item requires login; when logged out the tap opens the login
            // dialog instead.
            if (!LoginManager.isLogin()) {
                mLoginDialog.show();
                return true;
            }
            //添加自定义按钮点击事件
            switch (pMenuItem.getItemId()) {
                case R.id.toolbar_collection:
                    // The toolbar's selected flag records the collection state; collectSuccess and
                    // cancelCollectSuccess set it, so the same button toggles between collecting
                    // and cancelling.
                    if (mToolbar.isSelected()) {
                        mPresenter.cancelCollect(mCompanyId);
                    } else {
                        mPresenter.collect(mCompanyId);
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
    public void showToast(String text) {
        Toast.makeText(getContext(), "" + text, Toast.LENGTH_SHORT).show();
    }


    /**
     * A single handler serves the close icon, the dimmed background, evaluate, the cart icon,
     * clear-cart and the phone number.
     */
    @OnClick({R.id.tv_del, R.id.tv_call_phone, R.id.iv, R.id.tv_evaluate, R.id.background_view, R.id.ivClose})
    void tv_call_phone(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                ll_shop_cart.setVisibility(View.GONE);
                break;

            case R.id.background_view:
                if (mOrderFragment != null && ll_shop_cart.getVisibility() == View.VISIBLE) {
                    ll_shop_cart.setVisibility(View.GONE);
                }
                break;
            //点击评价
            case R.id.tv_evaluate:
                EvaluatesActivity.newInstance(getContext());
                break;
            // The cart icon toggles the cart panel: it hides the panel when shown, otherwise it
            // fills and shows it.
            case R.id.iv:
                if (mOrderFragment != null) {
                    if (ll_shop_cart.getVisibility() == View.VISIBLE) {
                        ll_shop_cart.setVisibility(View.GONE);
                    } else {
                        showShopcard();
                    }
                } else {
                    mOrderFragment = new OrderFragment();
                    showShopcard();
                }
                break;
            case R.id.tv_del:
                // The confirm dialog is built lazily on the first clear tap and reused afterwards.
                if (mNormalDialog == null) {
                    initDialog();
                }
                mNormalDialog.show();
                break;
            case R.id.tv_call_phone:
                // Dials whatever number is displayed, which was filled from the configured service
                // phone in initView.
                CommonUtil.callPhone(this, tv_call_phone.getText().toString().trim());
                break;
        }
    }

    @OnClick({R.id.tv_pay})
    void tv_pay() {
        if (!LoginManager.isLogin()) {
            mLoginDialog.show();
            return;
        }

        // The minimum is compared against the dish-only money, so wine does not count toward
        // reaching it, as the toast text states.
        if ((mDishMoney) < (StringUtils.toInt(ConfigManager.getMinsingleprice("0")))) {
            Toast.makeText(getContext(), "菜品（不含酒水）总价不能低于" + StringUtils.toInt(ConfigManager.getMinsingleprice("0")) + "元", Toast.LENGTH_SHORT).show();
            return;
        }

        // Const.orderDish is a shared list read elsewhere; it is cleared so it holds only this
        // submission.
        Const.orderDish.clear();
        List<Dish> list = mOrderFragment.getChoosedDish();
        // One timestamp is stamped on every chosen dish and also passed to ReserveActivity, tying
        // the dishes to this order.
        long time = System.currentTimeMillis();
        for (Dish dish : list) {
            dish.systemtime = time;
        }
        Const.orderDish.addAll(list);
        // The counts of each category are summed, from zero at each submit.
        customNumber = coolNumber = hotNumber = 0;
        // Counts are summed by category_id: 5 goes to customNumber, 1 to coolNumber, 2 to
        // hotNumber, and other ids are ignored. Example: (id 1, count 2), (id 2, count 3), (id 1,
        // count 1) gives cool 3, hot 3, custom 0.
        for (int o = 0; o < list.size(); o++) {
            if (list.get(o).category_id == 5) {
                customNumber += list.get(o).count;
            } else if (list.get(o).category_id == 1) {
                coolNumber += list.get(o).count;
            } else if (list.get(o).category_id == 2) {
                hotNumber += list.get(o).count;
            }
        }

        ReserveActivity.newInstance(getContext(), time, mCompanyId, customNumber, coolNumber, hotNumber);
    }

    private void showShopcard() {
        List<Dish> shopcards = mOrderFragment.getChoosedDish();
        // With nothing chosen the panel is not opened at all.
        if (ValidateUtils.isListEmpty(shopcards)) return;
        ll_shop_cart.setVisibility(View.VISIBLE);
        // Touching the area above the cart closes it and tells the order fragment to refresh its
        // lists, since quantities may have been edited in the cart.
        top_view.setOnTouchListener((view, motionEvent) -> {
            ll_shop_cart.setVisibility(View.GONE);
            mOrderFragment.notifyAllData();
            return true;
        });
        // A new adapter is built from the current selection on every call, so the panel always
        // reflects the latest choices.
        EfficientRecyclerAdapter<Dish> shopCardAdapter = new EfficientRecyclerAdapter<>(R.layout.item_shop_card, ShopCardViewHolder.class, shopcards);
        recycler_view_card.setAdapter(shopCardAdapter);
        recycler_view_card.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initDialog() {
        mNormalDialog = new NormalDialog(getContext());
        mNormalDialog.content("是否确定清空？")
                .showAnim(new BounceTopEnter())
                .show();

        // The first callback is the cancel button and only dismisses; the second clears the
        // selection, recomputes the totals and hides the cart.
        mNormalDialog.setOnBtnClickL(() -> {
            mNormalDialog.dismiss();
        }, () -> {
            mNormalDialog.dismiss();
            mOrderFragment.clearChoosedDish();
            showShopcard();
            refreshDish();
            ll_shop_cart.setVisibility(View.GONE);
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the static listener so no holder calls refreshDish on a destroyed activity.
        ChooseDishViewHolder.refreshDishListener = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open cart panel first and leaves the screen only when the panel is
        // already hidden.
        if(ll_shop_cart.getVisibility()==View.VISIBLE){
            ll_shop_cart.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}

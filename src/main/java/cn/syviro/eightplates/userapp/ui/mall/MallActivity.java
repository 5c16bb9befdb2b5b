/*
 * Mall home screen with a banner pager, a category grid, a scrolling broadcast bar, a shop list
 * and a cart count badge. MallPresenter receives this activity as its view. start() is called on
 * create and on each pull-to-refresh, and the init* overrides load the delivered data into
 * adapters that are built once, then cleared and refilled. The cart count is fetched on create
 * when logged in, and again whenever a CartNumEvent arrives on the RxBus. Buying and opening the
 * cart require login; otherwise the login dialog is shown.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.MallCategoryViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.MallIndexViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.SimpleDrawViewViewHolder;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.CartNumEvent;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.mall.Category;
import cn.syviro.eightplates.userapp.model.mall.Message;
import cn.syviro.eightplates.userapp.model.mall.ShopIndex;
import cn.syviro.eightplates.userapp.mvp.contract.MallContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MallPresenter;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;
import cn.syviro.eightplates.userapp.ui.user.wallet.PurchaseFCouponActivity;
import cn.syviro.eightplates.userapp.utils.ValidateUtils;
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.skocken.efficientadapter.lib.adapter.EfficientPagerAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.sunfusheng.marqueeview.MarqueeView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MallActivity extends BaseActivity implements MallContract.View {

    @BindView(R.id.view_pager)
    AutoScrollViewPager mViewPager;
    @BindView(R.id.banner_indicator)
    CirclePageIndicator mBannerIndicator;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_categoty)
    RecyclerView recycler_view_categoty;
    @BindView(R.id.twinkling_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_broadcast)
    RelativeLayout rl_broadcast;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.text_cart_num)
    TextView text_cart_num;

    private EfficientPagerAdapter<AD> mAdAdapter;
    private EfficientRecyclerAdapter<Category> mCateAdapter;
    private EfficientRecyclerAdapter<ShopIndex> mAdapter;
    private PopupWindow mCityPW;

    private LoginDialog loginDialog;

    private MallContract.Presenter mPresenter;

    /**
     * Non-null once registerCartEvent has run; onStart checks it so the subscription is made only
     * once.
     */
    private Subscription mCartSubscription;

    public static void startUI(Context context) {
        Intent intent = new Intent(context, MallActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_mall);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mPresenter = new MallPresenter(this);
        mPresenter.start();
        // When logged out, the cart count request is skipped and the badge keeps the text the
        // layout gives it.
        if (LoginManager.isLogin()) {
            mPresenter.getCartNum();
        }
        loginDialog = new LoginDialog(getContext());

        ProgressLayout headerView = new ProgressLayout(getContext());
        mRefreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(getContext());
        mRefreshLayout.setBottomView(bottomView);
        // Only pull-down refresh is used: both over-scroll effects and load-more are switched off.
        mRefreshLayout.setOverScrollRefreshShow(false);
        mRefreshLayout.setOverScrollBottomShow(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh reloads everything through start(), and the spinner stops when
                // initShop calls finishRefreshing.
                mPresenter.start();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new EfficientRecyclerAdapter<ShopIndex>(R.layout.item_mall_index,
                MallIndexViewHolder.class, new ArrayList<ShopIndex>());
        recyclerView.setAdapter(mAdapter);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        recyclerView.setLayoutParams(layoutParams);
        // Turns off nested scroll dispatch for the list, which leaves its scrolling to the
        // enclosing layout.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is registered on the first onStart and released only in onDestroy, so
        // later returns to the foreground reuse it.
        if (mCartSubscription == null) {
            registerCartEvent();
        }
    }

    @OnClick(R.id.image_buy)
    void image_buy() {
        if (userLogin()) {
            PurchaseFCouponActivity.newInstance(getContext());
        }
    }

    @OnClick(R.id.image_cart)
    void onCart() {
        if (userLogin()) {
            MallCartActivity.newInstance(getContext());
        }
    }

    @OnClick(R.id.image_close)
    void image_close() {
        rl_broadcast.setVisibility(View.GONE);
    }

    /**
     * show() returns at once, so a logged-out tap shows the dialog and returns false, and the
     * caller does nothing. The second isLogin() read reflects any change made in between.
     */
    private boolean userLogin() {
        if (!LoginManager.isLogin()) {
            loginDialog.show();
        }
        return LoginManager.isLogin();
    }

    @Override
    public void initMessageList(List<Message> list) {
        // An empty or missing list hides the broadcast bar; otherwise each message's content
        // becomes one marquee line, in list order.
        if (ValidateUtils.isListEmpty(list)) {
            rl_broadcast.setVisibility(View.GONE);
            return;
        }
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            lists.add(list.get(i).content);
        }
        marqueeView.startWithList(lists);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            List<Message> mMessageList;

            public MarqueeView.OnItemClickListener set(List<Message> messageList) {
                mMessageList = messageList;
                return this;
            }

            @Override
            public void onItemClick(int position, TextView textView) {
            }
        }.set(list));
    }

    @Override
    public void initShop(List<ShopIndex> list) {
        // Ends a pull-to-refresh that is in progress; the shop list is then replaced, not appended
        // to.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
        }
        mAdapter.clear();
        mAdapter.addAll(list);
    }

    @OnClick(R.id.tv_city)
    void tv_city(View v) {
        // The popup is built on the first tap and reused after that. Making it focusable and
        // outside-touchable with a background lets a tap outside dismiss it, and the top text
        // dismisses it too.
        if (mCityPW == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_city, null);
            mCityPW = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mCityPW.setOutsideTouchable(true);
            mCityPW.setFocusable(true);
            mCityPW.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            contentView.findViewById(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCityPW.dismiss();
                }
            });
        }
        // Shown below the city label, shifted 10 pixels left and 20 pixels up.
        mCityPW.showAsDropDown(v, -10, -20);
    }

    @Override
    public void initCartNum(int num) {
        // The count is shown as given; for example, 0 shows "0".
        text_cart_num.setText(num + "");
    }

    @Override
    public void initCategory(List<Category> categories) {
        // Sets up a 4-column grid on the first call only, and later calls just replace the items.
        // A tap opens MallTypeListActivity with the tapped category's id and name.
        if (mCateAdapter == null) {
            recycler_view_categoty.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mCateAdapter = new EfficientRecyclerAdapter<Category>(R.layout.item_mall_categoty,
                    MallCategoryViewHolder.class, new ArrayList<Category>());
            recycler_view_categoty.setAdapter(mCateAdapter);
            mCateAdapter.setOnItemClickListener((parent, view, item, position) ->
                    MallTypeListActivity.newInstance(getContext(), parent.get(position).id, item.name));
        }
        mCateAdapter.clear();
        mCateAdapter.addAll(categories);
    }

    @Override
    public void initAD(List<AD> list) {
        // A null or empty list returns early and leaves any banners already shown.
        if (ValidateUtils.isListEmpty(list)) {
            return;
        }
        // The first call builds the pager, starts auto-scroll with a 2000 ms interval and links
        // the dot indicator. Later calls only swap the adapter's items, so the running pager keeps
        // its setup.
        if (mAdAdapter == null) {
            mAdAdapter = new EfficientPagerAdapter<AD>(R.layout.item_simpledrawview,
                    SimpleDrawViewViewHolder.class, list);
            mAdAdapter.setOnItemClickListener((parent, view, item, position) -> {

            });
            mViewPager.setAdapter(mAdAdapter);
            mViewPager.setScrollFactgor(5);
            mViewPager.setOffscreenPageLimit(4);
            mViewPager.startAutoScroll(2000);
            mBannerIndicator.setViewPager(mViewPager);
        } else {
            mAdAdapter.clear();
            mAdAdapter.addAll(list);
        }
    }

    private void registerCartEvent() {
        // The event's contents are ignored; its arrival only triggers a fresh count from the
        // presenter, handled on the main thread.
        Subscription subscription = RxBus.getDefault()
                .toObserverable(CartNumEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cartNumEvent -> {
                    mPresenter.getCartNum();
                });
        mCartSubscription = subscription;
        // Registering under this activity lets onDestroy release the subscription through
        // unSubscribe(this).
        RxBus.getDefault().addSubscription(this, subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the presenter's requests and the RxBus subscriptions tied to this activity are
        // released here.
        mPresenter.unSubscribe();
        RxBus.getDefault().unSubscribe(this);
    }
}

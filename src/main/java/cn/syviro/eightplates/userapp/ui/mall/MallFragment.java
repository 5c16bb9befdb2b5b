/*
 * Runs the mall home screen: a banner pager, a scrolling message strip, a category grid, a shop
 * list and a cart count. A presenter held as MallContract.Presenter fills these through the init
 * callbacks. It is created and started in onActivityCreated, which runs after onViewCreated has
 * bound the views, and pull-to-refresh calls start again. The buy and cart buttons first check
 * LoginManager and show a LoginDialog when the user is logged out. A CartNumEvent on RxBus asks
 * the presenter for a new cart count. onDestroyView stops the presenter, drops the bus
 * subscriptions, closes the city popup and resets the lazily built adapters.
 */
package cn.syviro.eightplates.userapp.ui.mall;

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

import cn.syviro.eightplates.library.ui.BaseFragment;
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

public class MallFragment extends BaseFragment implements MallContract.View {

    @BindView(R.id.view_pager)
    AutoScrollViewPager mViewPager;
    @BindView(R.id.banner_indicator)
    CirclePageIndicator mBannerIndicator;
    @BindView(R.id.rl_broadcast)
    RelativeLayout rl_broadcast;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.text_cart_num)
    TextView text_cart_num;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_categoty)
    RecyclerView recycler_view_categoty;
    @BindView(R.id.twinkling_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Shop list adapter, rebuilt in every onViewCreated and refilled as a whole by initShop.
     */
    private EfficientRecyclerAdapter<ShopIndex> mAdapter;
    /**
     * Built on the first initCategory for each view and set to null in onDestroyView, so a rebuilt
     * view gets an adapter on its own new RecyclerView.
     */
    private EfficientRecyclerAdapter<Category> mCateAdapter;
    /**
     * Built on the first non-empty initAD for each view and set to null in onDestroyView, so the
     * next view's pager gets its own adapter.
     */
    private EfficientPagerAdapter<AD> mAdAdapter;
    private MallContract.Presenter mPresenter;
    /**
     * Inflated on the first city tap, reused after that, and dismissed and dropped in
     * onDestroyView.
     */
    private PopupWindow mCityPW;
    private LoginDialog loginDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_mall, container, false);
        // The retained instance keeps its fields while the view is rebuilt, so any field that
        // belongs to a view must be reset in onDestroyView.
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        loginDialog = new LoginDialog(getContext());
        ProgressLayout headerView = new ProgressLayout(getContext());
        mRefreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(getContext());
        mRefreshLayout.setBottomView(bottomView);
        // With overscroll effects and load-more turned off, only pull-down refresh is in use.
        mRefreshLayout.setOverScrollRefreshShow(false);
        mRefreshLayout.setOverScrollBottomShow(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout tabLayout) {
                super.onLoadMore(tabLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout tabLayout) {
                super.onRefresh(tabLayout);
                // The refresh spinner is stopped later, in initShop, when the presenter delivers
                // the shops.
                mPresenter.start();
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_mall_index, MallIndexViewHolder.class, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        recyclerView.setLayoutParams(params);
        // Nested scrolling is off so the list moves with its scrolling parent rather than on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here because the view is already bound at this point, so the presenter's callbacks
        // can touch the views. The cart count is requested only for a logged-in user.
        mPresenter = new MallPresenter(this);
        mPresenter.start();
        if (LoginManager.isLogin()) {
            mPresenter.getCartNum();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is filed in RxBus under this fragment, and all of them are removed
        // together in onDestroyView.
        registerCartEvent();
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
     * Shows the dialog when logged out, then reads the login state again. A caller goes on only if
     * the user is logged in at that moment, not after the dialog completes.
     */
    private boolean userLogin() {
        if (!LoginManager.isLogin()) {
            loginDialog.show();
        }
        return LoginManager.isLogin();
    }

    @Override
    public void initMessageList(List<Message> messageList) {
        // When ValidateUtils reports the list empty, the whole broadcast bar is hidden instead of
        // starting an empty marquee.
        if (ValidateUtils.isListEmpty(messageList)) {
            rl_broadcast.setVisibility(View.GONE);
            return;
        }
        // Only each message's content goes to the marquee, in order, so marquee position i matches
        // messageList index i.
        List<String> msgList = new ArrayList<>();
        for (int i = 0; i < messageList.size(); i++) {
            msgList.add(messageList.get(i).content);
        }
        marqueeView.startWithList(msgList);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            List<Message> mMessageList;

            public MarqueeView.OnItemClickListener set(List<Message> messageList) {
                this.mMessageList = messageList;
                return this;
            }

            @Override
            public void onItemClick(int position, TextView textView) {
            }
        }.set(messageList));

    }

    @Override
    public void initShop(List<ShopIndex> shopIndexList) {
        // This stops the spinner that onRefresh started. The null check covers a callback that
        // arrives when no layout is bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
        }
        // The list is replaced, not appended to, so a refresh never shows the same shop twice.
        mAdapter.clear();
        mAdapter.addAll(shopIndexList);
    }

    @OnClick(R.id.tv_city)
    void tv_city(View v) {
        // Outside touch and focus let the popup close on a tap elsewhere, and the tv_top view
        // inside it closes it too.
        if (mCityPW == null) {
            View contextView = LayoutInflater.from(getContext()).inflate(R.layout.popup_city, null);
            mCityPW = new PopupWindow(contextView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mCityPW.setOutsideTouchable(true);
            mCityPW.setFocusable(true);
            mCityPW.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            contextView.findViewById(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCityPW.dismiss();
                }
            });
        }
        // Anchors the popup below the tapped city label, moved 10 px left and 20 px up.
        mCityPW.showAsDropDown(v, -10, -20);
    }

    @Override
    public void initCartNum(int num) {
        // Appending an empty string turns the count into text, so 3 becomes "3". Passing the int
        // to setText directly would be read as a string resource id.
        text_cart_num.setText(num + "");
    }

    @Override
    public void initCategory(List<Category> categories) {
        // The grid of four columns and the click handler are set up only on the first call for
        // each view; later calls just swap the data.
        if (mCateAdapter == null) {
            recycler_view_categoty.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mCateAdapter = new EfficientRecyclerAdapter<>(R.layout.item_mall_categoty, MallCategoryViewHolder.class, new ArrayList<>());
            recycler_view_categoty.setAdapter(mCateAdapter);
            // A tap opens MallTypeListActivity with the tapped category's id and the holder's
            // name.
            mCateAdapter.setOnItemClickListener((items, view, holder, position) -> {
                MallTypeListActivity.newInstance(getContext(),items.get(position).id,holder.name);
            });
        }
        mCateAdapter.clear();
        mCateAdapter.addAll(categories);
    }

    @Override
    public void initAD(List<AD> ins) {
        // An empty banner list leaves the banners already shown in place.
        if (ValidateUtils.isListEmpty(ins)) {
            return;
        }
        // The first non-empty list for each view is handed to the adapter directly; later lists
        // replace its contents.
        if (mAdAdapter == null) {
            mAdAdapter =
                    new EfficientPagerAdapter<>(R.layout.item_simpledrawview, SimpleDrawViewViewHolder.class, ins);
            mAdAdapter.setOnItemClickListener((items, view, holder, position) -> {
            });
            mViewPager.setAdapter(mAdAdapter);
            mViewPager.setScrollFactgor(5);
            // ViewPager keeps up to four pages alive on each side of the current one, so a short
            // banner set is not rebuilt while it scrolls.
            mViewPager.setOffscreenPageLimit(4);
            // 启动自动滚动
            mViewPager.startAutoScroll(2000);
            // The indicator is attached after setAdapter, so it can read the pager's pages.
            mBannerIndicator.setViewPager(mViewPager);
        } else {
            mAdAdapter.clear();
            mAdAdapter.addAll(ins);
        }
    }
    private void registerCartEvent() {
        // Events are observed on the main thread so the handler runs on the UI thread. Each event
        // only triggers a new count request; the count shown comes from the presenter through
        // initCartNum.
        Subscription cartSubscription = RxBus.getDefault().toObserverable(CartNumEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    mPresenter.getCartNum();
                });
        RxBus.getDefault().addSubscription(this, cartSubscription);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter's work, then removes every RxBus subscription filed under this
        // fragment, including the cart one from onStart.
        mPresenter.unSubscribe();
        RxBus.getDefault().unSubscribe(this);
        if (mCityPW != null) {
            mCityPW.dismiss();
            mCityPW = null;
        }
        // Reset so the next view's initCategory and initAD build new adapters. mAdapter is not
        // reset because onViewCreated always builds a new one.
        mCateAdapter = null;
        mAdAdapter = null;
    }
}

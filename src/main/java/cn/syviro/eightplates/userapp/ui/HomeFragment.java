/*
 * Shows the home screen: an auto-scrolling banner, a cheapest-first package list, a
 * recommended-company list and a scrolling message strip. A HomePresenter fills these through the
 * HomeContract.View callbacks. onCreateView binds the views, sizes the banner and creates the
 * presenter; onViewCreated wires pull-to-refresh and requests the recommend list with the date,
 * time and fund arguments set by newInstance. Each list callback builds its adapter on the first
 * call and afterwards clears and refills it, and the package and company callbacks hide their
 * section when given null. Buttons open search, the package list, a city popup, scanning and
 * customization; the last two require login and otherwise show a login dialog.
 */
package cn.syviro.eightplates.userapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.CompanyViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.HomePackageViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.SimpleDrawViewViewHolder;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.Company;
import cn.syviro.eightplates.userapp.model.mall.Message;
import cn.syviro.eightplates.userapp.mvp.contract.HomeContract;
import cn.syviro.eightplates.userapp.mvp.presenter.HomePresenter;
import cn.syviro.eightplates.userapp.ui.feast.CustomizationActivity;
import cn.syviro.eightplates.userapp.ui.feast.MipCaptureActivity;
import cn.syviro.eightplates.userapp.ui.feast.PackageDetailsActivity;
import cn.syviro.eightplates.userapp.ui.feast.PackageListActivity;
import cn.syviro.eightplates.userapp.ui.feast.RecommendOfCompanyActivity;
import cn.syviro.eightplates.userapp.ui.feast.SearchActivity;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;
import cn.syviro.eightplates.userapp.ui.view.FilterPopupWindow;
import cn.syviro.eightplates.userapp.utils.ValidateUtils;
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager;

import com.code19.library.NetUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.skocken.efficientadapter.lib.adapter.EfficientPagerAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.sunfusheng.marqueeview.MarqueeView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {

    @BindView(R.id.view_pager)
    AutoScrollViewPager mViewPager;

    @BindView(R.id.banner_indicator)
    CirclePageIndicator mBannerIndicator;

    @BindView(R.id.recyclerView_recommend)
    RecyclerView mRvRecommend;

    @BindView(R.id.recycler_view_high_quality)
    RecyclerView recycler_view_high_quality;

    @BindView(R.id.twinkling_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.rl_broadcast)
    RelativeLayout rl_broadcast;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    @BindView(R.id.layout_package)
    RelativeLayout mPackageLayout;

    @BindView(R.id.layout_pp)
    RelativeLayout mPPLayout;

    /**
     * Created in onCreateView with this fragment as its view, so presenter results arrive in the
     * init methods below.
     */
    private HomeContract.Presenter mPresenter;

    /**
     * These adapters stay null until their first callback, which creates the adapter and wires its
     * view; later callbacks only swap the adapter's data.
     */
    private EfficientPagerAdapter<AD> mAdAdapter;
    private EfficientRecyclerAdapter<cn.syviro.eightplates.userapp.model.feast.Package> mPackageAdapter;
    private EfficientRecyclerAdapter<Company> mCompanyAdapter;

    private FilterPopupWindow filterPopupWindow;

    private PopupWindow mCityPW;

    /**
     * The shared login prompt used by tv_customization; iv_scan builds a fresh dialog instead.
     */
    private LoginDialog mLoginDialog;

    public HomeFragment() {
    }

    /**
     * These arguments are read back in onViewCreated and passed unchanged to getRecommendList. A
     * fragment built only with the empty constructor has no arguments, and getArguments() returns
     * null there.
     */
    public static HomeFragment newInstance(String date, String time, String fund) {
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putString("time", time);
        args.putString("fund", fund);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home, container, false);
        ButterKnife.bind(this, view);
        // Reset on every view creation because the fragment object can outlive its views. Adapters
        // tied to the old views must then be rebuilt against the new ones, which the null checks
        // in the init methods do.
        mAdAdapter = null;
        mPackageAdapter = null;
        mCompanyAdapter = null;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mViewPager.getLayoutParams();
        // The banner height is 52% of the window width. For a 1080-pixel-wide window that is
        // 561.6, truncated to 561 by the int cast.
        lp.height = (int) (PixelUtils.getWindowWidth(getContext()) * 0.52);
        mViewPager.setLayoutParams(lp);

        mPresenter = new HomePresenter(this);

        mLoginDialog = new LoginDialog(getContext());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initRefresh runs first so the header and listener are in place before the refresh
        // started below.
        initRefresh();

        String date = getArguments().getString("date");
        String time  = getArguments().getString("time");
        String fund = getArguments().getString("fund");

        // The refresh indicator stays up until finishRefresh is called, or until the offline
        // branch in onRefresh calls finishRefreshing.
        mRefreshLayout.startRefresh();
        mPresenter.getRecommendList(date, time, fund);
    }

    private void initRefresh(){
        final ProgressLayout headerView = new ProgressLayout(getContext());
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setOverScrollRefreshShow(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The reload is requested first. If the network check then fails, the spinner
                // stops at once and a no-network toast appears; otherwise the spinner waits for
                // finishRefresh.
                mPresenter.start();
                if(!NetUtils.isNetworkAvailable(getContext().getApplicationContext())){
                    mRefreshLayout.finishRefreshing();
                    showToast("网络不通");
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }

    @Override
    public void initAD(List<AD> data) {
        if(mAdAdapter == null){
            // Pager setup happens only here, on the first call. setOffscreenPageLimit(4) keeps up
            // to four pages on each side of the current one alive.
            mAdAdapter = new EfficientPagerAdapter<>(R.layout.item_simpledrawview, SimpleDrawViewViewHolder.class, data);
            mViewPager.setAdapter(mAdAdapter);
            mViewPager.setScrollFactgor(5.0);
            mViewPager.setOffscreenPageLimit(4);
            mViewPager.startAutoScroll(2000);
            // The indicator is attached after setAdapter because it reads the pager's adapter.
            mBannerIndicator.setViewPager(mViewPager);
        }else{
            // Later calls replace the banner items in place instead of creating a new adapter and
            // repeating the setup.
            mAdAdapter.clear();
            mAdAdapter.addAll(data);
        }
    }

    @Override
    public void initPackageList(List<cn.syviro.eightplates.userapp.model.feast.Package> data) {
        // Null hides both the section header and its list, while an empty list keeps both visible.
        if(data==null){
            mPackageLayout.setVisibility(View.GONE);
            recycler_view_high_quality.setVisibility(View.GONE);
            return;
        }else{
            mPackageLayout.setVisibility(View.VISIBLE);
            recycler_view_high_quality.setVisibility(View.VISIBLE);
        }

        // Sorts the given list in place, cheapest first, comparing int values. intValue() drops
        // any fractional part, so prices of 12.5 and 12.9 compare equal, and the stable sort keeps
        // such ties in their incoming order.
        Collections.sort(data, (p, p1) -> p.price.intValue() - p1.price.intValue());

        if(mPackageAdapter == null){
            mPackageAdapter = new EfficientRecyclerAdapter<>(R.layout.item_home_package, HomePackageViewHolder.class, data);
            recycler_view_high_quality.setAdapter(mPackageAdapter);
            // The layout manager refuses vertical scrolling, so the list never scrolls by itself
            // and moves only with what surrounds it.
            recycler_view_high_quality.setLayoutManager(new LinearLayoutManager(getContext()){
                @Override
                public boolean canScrollVertically(){
                    return false;
                }
            });
            // Added only in the first-call branch, so the 20-unit spacing isn't stacked again on
            // every refill.
            recycler_view_high_quality.addItemDecoration(new SpaceItemDecoration(20));
            // Tapping an item opens that package's details, with its id passed as a long.
            mPackageAdapter.setOnItemClickListener((adapter, view, item, pos) -> PackageDetailsActivity.newInstance(getContext(), item.id.longValue()));
        }else {
            mPackageAdapter.clear();
            mPackageAdapter.addAll(data);
        }
    }

    @Override
    public void initCompanyList(List<Company> data) {
        if(data==null){
            mPPLayout.setVisibility(View.GONE);
            mRvRecommend.setVisibility(View.GONE);
            return;
        }else{
            mPPLayout.setVisibility(View.VISIBLE);
            mRvRecommend.setVisibility(View.VISIBLE);
        }

        // The same create-once, refill-later pattern as the package list, but without sorting.
        // Tapping an item opens that company's recommendations by its id.
        if(mCompanyAdapter == null){
            mCompanyAdapter = new EfficientRecyclerAdapter<>(R.layout.item_recommend, CompanyViewHolder.class, data);
            mRvRecommend.setAdapter(mCompanyAdapter);
            mRvRecommend.setLayoutManager(new LinearLayoutManager(getContext()){
                @Override
                public boolean canScrollVertically(){
                    return false;
                }
            });
            mRvRecommend.addItemDecoration(new SpaceItemDecoration(20));
            mCompanyAdapter.setOnItemClickListener((adapter, view, item, pos) -> RecommendOfCompanyActivity.newInstance(getContext(), item.id));
        }else{
            mCompanyAdapter.clear();
            mCompanyAdapter.addAll(data);
        }
    }

    @Override
    public void initMessageList(List<Message> messages) {
        // When isListEmpty reports no messages, the strip is hidden and the marquee is not
        // started.
        if(ValidateUtils.isListEmpty(messages)){
            rl_broadcast.setVisibility(View.GONE);
            return;
        }
        rl_broadcast.setVisibility(View.VISIBLE);
        // Only each message's content goes to the marquee, in the same order, so a marquee
        // position equals the index in messages.
        List<String> info = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            info.add(messages.get(i).content);
        }
        marqueeView.startWithList(info);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            List<Message> mMessageList;
            // The anonymous listener keeps the message list through its own set method, which
            // returns the listener itself so it can be passed straight to setOnItemClickListener.
            public MarqueeView.OnItemClickListener set (List<Message> messageList){
                this.mMessageList = messageList;
                return this;
            }
            @Override
            public void onItemClick(int position, TextView textView) {


            }
        }.set(messages));
    }

    @Override
    public void showToast(String message) {
        // Concatenating an empty string turns a null message into the text "null" instead of
        // passing null to makeText.
        Toast.makeText(getContext(), message + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefreshing();
    }

    @OnClick(R.id.image_close)
    void image_close(){
        // Hides the message strip until initMessageList next receives a non-empty list.
        rl_broadcast.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_package)
    void onAllPackageClick(){
        PackageListActivity.newInstance(getContext());
    }


    @OnClick(R.id.tv_customization)
    void tv_customization(){
        // Customization requires a logged-in user; otherwise the shared login dialog is shown and
        // nothing else opens.
        if(!LoginManager.isLogin()){
            mLoginDialog.show();
            return;
        }
        CustomizationActivity.newInstance(getContext());
    }

    @OnClick(R.id.iv_search)
    void iv_search(View view) {
        SearchActivity.newInstance(getContext());
    }

    @OnClick(R.id.tv_city)
    void tv_city(View view) {
        // The city popup is built on the first tap and reused after that. It is focusable and
        // outside-touchable and has a transparent background, so a tap outside it dismisses it.
        if (mCityPW == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_city, null);
            mCityPW = new PopupWindow(contentView,
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            mCityPW.setOutsideTouchable(true);
            mCityPW.setFocusable(true);
            mCityPW.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            // Tapping the tv_top view inside the popup closes the popup.
            contentView.findViewById(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCityPW.dismiss();
                }
            });
       }
        // Shown below the tapped view, shifted 10 pixels left and 20 pixels up.
        mCityPW.showAsDropDown(view, -10, -20);
    }

    @OnClick(R.id.iv_scan)
    void iv_scan(View view) {
        // Scanning requires login, and newIntent receives 6 as given. Without login, a new
        // LoginDialog is created on each tap instead of reusing mLoginDialog.
        if(LoginManager.isLogin()){
            MipCaptureActivity.newIntent(getActivity(), 6);
        }else{
          new LoginDialog(getContext()).show();
        }
    }

    private void showFileter() {
        filterPopupWindow = new FilterPopupWindow(getActivity(), new FilterPopupWindow.OnPopWindowClickListener() {
            @Override
            public void customerDish(String sora, String preson, String innum, String place) {
                filterPopupWindow.dismiss();
            }

            @Override
            public void cancle() {
                filterPopupWindow.dismiss();
            }
        });
        filterPopupWindow.show();
    }
}

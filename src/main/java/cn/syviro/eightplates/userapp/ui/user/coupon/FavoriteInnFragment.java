/*
 * Shows the user's favourited shops as a paged swipe-refresh list whose rows open a shop's detail
 * screen. The presenter, created in onActivityCreated, answers with initPageData after a refresh
 * and with setMoreData after each further page. An INN-type FavoriteEvent arriving on the main
 * thread from RxBus makes the presenter start again, so changes made on other screens reach this
 * list.
 */
package cn.syviro.eightplates.userapp.ui.user.coupon;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syviro.eightplates.library.adapter.DividerItemDecoration;
import cn.syviro.eightplates.library.ui.SwipeRefreshFragment;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.FavoriteEvent;
import cn.syviro.eightplates.userapp.model.user.coupon.FavoriteInn;
import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.mvp.presenter.FavoriteInnPresenter;
import cn.syviro.eightplates.userapp.ui.feast.RecommendOfCompanyActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.viewholder.FavoriteInnViewHolder;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 收藏小店
 */

public class FavoriteInnFragment extends SwipeRefreshFragment implements InitPageContract.View<FavoriteInn.InnExtra> {

    private EfficientRecyclerAdapter<FavoriteInn.InnExtra> mAdapter;
    private InitPageContract.Presenter mPresenter;

    /**
     * Reset to 1 by each refresh and incremented before each load-more request, so the first
     * load-more asks for page 2.
     */
    private int mPage;
    private Subscription mFavoriteSubscription;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new FavoriteInnPresenter(this);
        // Bound with "1"; the meal and party lists bind "2" and "6" through their own presenters.
        mPresenter.bindData("1");
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        Drawable divider = AppCompatResources.getDrawable(getContext(), R.drawable.div_trans_10dp);
        // Rows use item_recommend filled by FavoriteInnViewHolder; tapping one opens
        // RecommendOfCompanyActivity with that item's extra id.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_recommend, FavoriteInnViewHolder.class, new ArrayList<>());

        //小店详情
        mAdapter.setOnItemClickListener((adapter, viewHolder, item, position) ->
                RecommendOfCompanyActivity.newInstance(getContext(), item.extra.id));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(divider));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on the first onStart and only removed in onDestroy, so later starts reuse it.
        if (mFavoriteSubscription == null || mFavoriteSubscription.isUnsubscribed()) {
            // onStart can run many times, so the check above keeps a single live subscription
            // instead of adding one per start.
            registerFavoriteEvent();
        }
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.getPageList();
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initPageData(List<FavoriteInn.InnExtra> data) {
        finishRefresh();
        // Only null shows the empty image, and the old rows are left in place; an empty non-null
        // list clears the rows and shows no image.
        if (data == null) {
            setEmptyDataImg(R.mipmap.favorite_empty_image, R.string.load_no_favorite_text);
        } else {
            mAdapter.clear();
            mAdapter.addAll(data);
        }
    }

    @Override
    public void setMoreData(List<FavoriteInn.InnExtra> data) {
        finishLoadMore();
        if (data == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        } else {
            // A page shorter than 12 counts as the last. With 7 items, they are still appended,
            // but load-more is turned off and the no-more toast shows.
            if (data.size() < 12) {
                mRefreshLayout.setEnableLoadmore(false);
                ToastUtils.showToast(getString(R.string.toast_no_more_data));
            }
            mAdapter.addAll(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
        // Removes every subscription RxBus holds for this fragment, including the favourite-event
        // one.
        RxBus.getDefault().unSubscribe(this);
    }

    private void registerFavoriteEvent() {
        Subscription subscription = RxBus.getDefault().toObserverable(FavoriteEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favoriteEvent -> {
                    if (favoriteEvent.type == FavoriteEvent.INN) {
                        mPresenter.start();
                    }
                }, Throwable::printStackTrace);
        mFavoriteSubscription = subscription;
        // Filing the subscription under this fragment is what lets onDestroy drop it with
        // unSubscribe(this).
        RxBus.getDefault().addSubscription(this, subscription);
    }

}

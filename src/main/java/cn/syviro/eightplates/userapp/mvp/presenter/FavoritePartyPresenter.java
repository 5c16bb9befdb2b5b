/*
 * Loads pages of favorite parties for one type via getFavoritePartyList and delivers each page's
 * list to the view on the main thread. The type stored by bindData is read by both getPageList and
 * loadMoreData, so it must be bound before start(), which fetches page 1 immediately. When a
 * response has null data, the view gets a null list in place of a page. All pending requests live
 * in one composite that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FavoritePartyPresenter implements InitPageContract.Presenter {
    private InitPageContract.View mPagerView;
    private CompositeSubscription mCompositeSubscription;
    private String mType;

    public FavoritePartyPresenter(InitPageContract.View pagerView) {
        this.mPagerView = pagerView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void bindData(String... datas) {
        // Stores only the first argument. An empty call throws ArrayIndexOutOfBoundsException, and
        // further arguments are ignored.
        mType = datas[0];
    }

    @Override
    public void getPageList() {
        Subscription subscription = RetrofitServices.getUserAppRepository().getFavoritePartyList(1, 12, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(party -> {
                    // Null data sends initPageData(null) and is then filtered out, which keeps the
                    // map below from reading a null data.
                    if (party.data == null) {
                        mPagerView.initPageData(null);
                    }
                    return party.data != null;
                })
                .map(party -> party.data.list)
                .subscribe(list -> mPagerView.initPageData(list)
                        , Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreData(int page) {
        // Uses the caller's page with 12 rows and reports to setMoreData, including the null case.
        Subscription subscription = RetrofitServices.getUserAppRepository().getFavoritePartyList(page, 12, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(party -> {
                    if (party.data == null) {
                        mPagerView.setMoreData(null);
                    }
                    return party.data != null;
                })
                .map(party -> party.data.list)
                .subscribe(list -> mPagerView.setMoreData(list)
                        , Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        // Starting the presenter fetches page 1 straight away, so mType must already be set.
        getPageList();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

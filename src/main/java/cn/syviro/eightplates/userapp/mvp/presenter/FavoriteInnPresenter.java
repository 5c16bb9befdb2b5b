/*
 * Loads pages of favorite inns of one type and passes them to the view on the main thread.
 * bindData stores the type that both requests read, so it must run before start(), which loads
 * page 1 at once. loadMoreData then fetches later pages of 12. A response with null data produces
 * a null call to the matching view method instead of a list. unSubscribe clears the shared
 * composite of pending requests.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FavoriteInnPresenter implements InitPageContract.Presenter {
    private InitPageContract.View mPagerView;
    private CompositeSubscription mCompositeSubscription;
    private String mType;

    public FavoriteInnPresenter(InitPageContract.View pagerView) {
        mPagerView = pagerView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void bindData(String... datas) {
        // Only the first argument is used. A call with no arguments throws
        // ArrayIndexOutOfBoundsException, and extra arguments are ignored.
        mType = datas[0];
    }

    @Override
    public void getPageList() {
        Subscription subscription = RetrofitServices.getUserAppRepository().getFavoriteInnList(1, 12, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(inn -> {
                    // This filter has a side effect. Null data sends initPageData(null), and the
                    // item is then dropped, so map never reads a null data. respcode is not
                    // checked.
                    if (inn.data == null) {
                        mPagerView.initPageData(null);
                    }
                    return inn.data != null;
                })
                .map(inn -> inn.data.list)
                .subscribe(list -> mPagerView.initPageData(list)
                        , Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreData(int page) {
        // Same as getPageList, but uses the caller's page and reports to setMoreData.
        Subscription subscription = RetrofitServices.getUserAppRepository().getFavoriteInnList(page, 12, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(inn -> {
                    if (inn.data == null) {
                        mPagerView.setMoreData(null);
                    }
                    return inn.data != null;
                })
                .map(inn -> inn.data.list)
                .subscribe(list -> mPagerView.setMoreData(list)
                        , Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        // Reads mType, which is null unless bindData ran first.
        getPageList();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

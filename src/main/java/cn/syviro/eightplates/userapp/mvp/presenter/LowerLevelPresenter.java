/*
 * Pages through the lower-level distributor list for one level, with a fixed page size of 12.
 * bindData must set the level before start or loadMoreData, because both pass mLevel to the
 * repository. start loads page 1 into initPageData, and loadMoreData fetches the caller's page
 * into setMoreData. A response with null data is forwarded to the view as null and then filtered
 * out, so the view still gets a callback.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 类描述：下级分销商 presenter
 */

public class LowerLevelPresenter implements InitPageContract.Presenter {

    private InitPageContract.View mPagerView;
    private CompositeSubscription mCompositeSubscription;
    private String mLevel;

    public LowerLevelPresenter(InitPageContract.View testView) {
        mPagerView = testView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void bindData(String... data) {
        // Only the first argument is used; calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        mLevel = data[0];
    }

    @Override
    public void getPageList() {
        Subscription subscription =
                RetrofitServices.getUserAppRepository().getLowerLevelList(1, 12, mLevel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(level -> {
                            // Null data still reaches the view as initPageData(null); the filter
                            // then stops the map step from dereferencing level.data.
                            if(level.data == null)
                                mPagerView.initPageData(null);
                            return level.data != null;
                        })
                        .map(level -> level.data.list)
                        .subscribe(list -> {
                            mPagerView.initPageData(list);
                        }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreData(int pageNum) {
        // Same flow as getPageList, but with the caller's page number and setMoreData as the
        // target.
        Subscription subscription =
                RetrofitServices.getUserAppRepository().getLowerLevelList(pageNum, 12, mLevel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(level -> {
                            if(level.data == null)
                                mPagerView.setMoreData(null);
                            return level.data != null;
                        })
                        .map(level -> level.data.list)
                        .subscribe(list -> {
                            mPagerView.setMoreData(list);
                        }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        getPageList();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

/*
 * Loads a user's party lists page by page into the view, in two variants that differ only in the
 * fixed third argument passed to getPartyList, 2 or 3. The get methods refill through initData and
 * the getMore methods append through initMoreData. Every request runs on the IO scheduler, reports
 * on the main thread, and its Subscription goes into one CompositeSubscription that unSubscribe
 * clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.MyPartyContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyPartyPresenter implements MyPartyContract.Presenter {

    private MyPartyContract.View mView;
    /**
     * Holds every in-flight request so unSubscribe can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription;

    public MyPartyPresenter(MyPartyContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        // clear rather than unsubscribe: a cleared CompositeSubscription still accepts later add
        // calls, so the presenter can issue new requests afterwards, whereas an unsubscribed one
        // would cancel anything added at once.
        mCompositeSubscription.clear();
    }

    @Override
    public void getPartyList(int userId, int page, int pageSize) {
        // The method takes userId first, but getPartyList receives page and pageSize first, then
        // 2, userId and an empty string.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getPartyList(page, pageSize, 2, userId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp -> {
                    // A null data still reaches the view as initData(null) so a refresh can
                    // finish; the filter then keeps the subscriber from reading resp.data.
                    if (resp.data == null) mView.initData(null);
                    return resp.data != null;
                })
                .subscribe(resp -> {
                    // Non-null data with any other respcode produces no view call.
                    if (resp.respcode.equals("S000")) {
                        mView.initData(resp.data.list);
                    }

                }, Throwable::printStackTrace);
        // Added after subscribe returns, so clear in unSubscribe cancels this request if it is
        // still pending.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getMorePartyList(int userId, int page, int pageSize) {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getPartyList(page, pageSize, 2, userId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp -> {
                    // A null data here ends a load-more through initMoreData(null) instead of a
                    // refresh.
                    if (resp.data == null) mView.initMoreData(null);
                    return resp.data != null;
                })
                .subscribe(resp -> {
                    if (resp.respcode.equals("S000")) {
                        mView.initMoreData(resp.data.list);
                    }

                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getJoinPartyList(int userId, int page, int pageSize) {
        // Identical to getPartyList except the fixed argument is 3 instead of 2; both variants
        // report to the same initData callback.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getPartyList(page, pageSize, 3, userId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp -> {
                    if (resp.data == null) mView.initData(null);
                    return resp.data != null;
                })
                .subscribe(resp -> {
                    if (resp.respcode.equals("S000")) {
                        mView.initData(resp.data.list);
                    }

                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getMoreJoinPartyList(int userId, int page, int pageSize) {
        // Load-more counterpart of getJoinPartyList, again with the fixed argument 3 and results
        // sent to initMoreData.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getPartyList(page, pageSize, 3, userId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp -> {
                    if (resp.data == null) mView.initMoreData(null);
                    return resp.data != null;
                })
                .subscribe(resp -> {
                    if (resp.respcode.equals("S000")) {
                        mView.initMoreData(resp.data.list);
                    }

                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }
}

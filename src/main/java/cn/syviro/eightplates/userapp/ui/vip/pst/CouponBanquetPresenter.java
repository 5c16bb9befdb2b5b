/*
 * Fetches coupon lists, submits coupon codes and checks membership through the app repository.
 * Each request runs on the io scheduler and delivers results to the view on the Android main
 * thread. bind must be called before getCouponList or loadMoreData, since its two values go into
 * every list request. getCouponList also records the state that later loadMoreData calls reuse.
 */
package cn.syviro.eightplates.userapp.ui.vip.pst;

import cn.syviro.eightplates.userapp.model.rx.CheckVipResp;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CouponBanquetPresenter implements CouponBanquetContract.Presenter {
    private CouponBanquetContract.View mPageView;
    /**
     * Holds list and submit requests so unSubscribe can cancel them together. clear leaves it
     * usable for later requests.
     */
    private CompositeSubscription mCompositeSubscription;
    private int mFlat;
    private String mPrice;
    /**
     * State of the last getCouponList call; loadMoreData sends it with each further page.
     */
    private int mState;

    public CouponBanquetPresenter(CouponBanquetContract.View pageView) {
        mPageView = pageView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void submitCouponCode(String code) {
        // Loading shows on subscribe and hides on either an error or a response.
        Subscription subscription = RetrofitServices.getUserAppRepository().submitCouponCode(code, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mPageView::showLoading)
                .doOnError(throwable -> mPageView.hideLoading())
                .subscribe(resp -> {
                    mPageView.hideLoading();
                    // "S000" marks success; any other code shows the server's message instead.
                    if (resp.respcode.equals("S000")) {
                        mPageView.showSubmitSuccess();
                    } else {
                        mPageView.showError(resp.msg);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void bind(int flat, String price) {
        mFlat = flat;
        mPrice = price;
    }

    @Override
    public void start() {

    }

    @Override
    public void getCouponList(int state) {
        mState = state;
        // Always requests page 1 with 12 items, so a refresh replaces the list from the start.
        Subscription subscription = RetrofitServices.getUserAppRepository().getCouponBanquetList(1, 12, mFlat, mPrice, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(couponResp -> {
                    // A response with no data is reported to the view as null and dropped here, so
                    // map never sees a null data.
                    if (couponResp.data != null) {
                        return true;
                    } else {
                        mPageView.initCouponData(null);
                        return false;
                    }
                })
                .map(couponResp -> couponResp.data)
                .subscribe(data -> mPageView.initCouponData(data.list), throwable -> {
                    // On failure the view first gets null, which ends its refresh and shows the
                    // empty state, then it gets the error text.
                    throwable.printStackTrace();
                    mPageView.initCouponData(null);
                    mPageView.showError(throwable.getMessage());
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreData(int page) {
        // Requests the given page with 12 items, with the state of the last getCouponList.
        Subscription subscription = RetrofitServices.getUserAppRepository().getCouponBanquetList(page, 12, mFlat, mPrice, mState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(couponResp -> {
                    // No data ends paging in the view, which treats null as the last page.
                    if (couponResp.data != null) {
                        return true;
                    } else {
                        mPageView.setMoreData(null);
                        return false;
                    }
                })
                .map(couponResp -> couponResp.data)
                .subscribe(data -> mPageView.setMoreData(data.list), Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void vipFund() {
        // Only a "S000" response reaches showVip; other codes are ignored and errors are only
        // printed.
        RetrofitServices.getUserAppRepository().checkVipValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVipResp>() {
                    @Override
                    public void call(CheckVipResp checkVipResp) {
                        if (checkVipResp.respcode.equals("S000")){
                            mPageView.showVip(checkVipResp.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

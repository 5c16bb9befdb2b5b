/*
 * Backs a paged coupon list that can also redeem a coupon code. bind stores a flag and a price
 * that every list request sends, so it must be called before start or getCouponList for those
 * values to apply. The first page and later pages share one pipeline. A response without data
 * becomes a null list for the View, otherwise the inner list is passed on, and an error also
 * yields null so the View can end its loading state. Subscriptions for code submission and list
 * loads go into a CompositeSubscription that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.rx.CheckVipResp;
import cn.syviro.eightplates.userapp.mvp.contract.CouponContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CouponPresenter implements CouponContract.Presenter {

    private CouponContract.View mPageView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Flag from bind, sent as the third argument of getCouponList. It is 0 until bind is called.
     */
    private int mFlat;
    /**
     * Price from bind, sent as the fourth argument of getCouponList. It is null until bind is
     * called.
     */
    private String mPrice;

    public CouponPresenter(CouponContract.View view) {
        this.mPageView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void submitCouponCode(String code) {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .submitCouponCode(code, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mPageView.showLoading())
                .doOnError(throwable -> mPageView.hideLoading())
                .subscribe(submitCoupon -> {
                    mPageView.hideLoading();
                    if (submitCoupon.respcode.equals("S000"))
                        mPageView.showSubmitSuccess();
                    else mPageView.showError(submitCoupon.msg);
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void bind(int flag, String price) {
        this.mFlat = flag;
        this.mPrice = price;
    }

    @Override
    public void start() {
        // Starting the screen loads the first page immediately, using whatever bind stored before.
        getCouponList();
    }

    @Override
    public void getCouponList() {
        // Always requests page 1 with a page size of 12. A later loadMoreData call supplies the
        // following page numbers.
        Subscription subscribe = RetrofitServices.getUserAppRepository()
                .getCouponList(1, 12, mFlat, mPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(coupon -> {
                    if (coupon.data != null) return true;
                    else {
                        mPageView.initCouponData(null);
                        return false;
                    }
                })
                .map(coupon -> coupon.data)
                .subscribe(list -> mPageView.initCouponData(list.list),
                        throwable -> {
                            throwable.printStackTrace();
                            mPageView.initCouponData(null);
                        });
        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void loadMoreData(int currentPage) {
        // Works like getCouponList, but uses the caller's page number and reports to setMoreData.
        // A null data field or an error both hand the View null.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getCouponList(currentPage, 12, mFlat, mPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(coupon -> {
                    if (coupon.data != null) return true;
                    else {
                        mPageView.setMoreData(null);
                        return false;
                    }
                })
                .map(coupon -> coupon.data)
                .subscribe(list -> mPageView.setMoreData(list.list),
                        throwable -> {
                            throwable.printStackTrace();
                            mPageView.setMoreData(null);
                        });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void vipFund() {
        // The membership check is not added to the composite, so unSubscribe does not cancel it.
        RetrofitServices.getUserAppRepository()
                .checkVipValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVipResp>() {
                    @Override
                    public void call(CheckVipResp checkVipResp) {
                        if (checkVipResp.respcode.equals("S000")) {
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
        // clear() keeps the composite reusable, so the list can be reloaded after unSubscribe.
        mCompositeSubscription.clear();
    }
}

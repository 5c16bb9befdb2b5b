/*
 * Loads a list of cook coupons and the user's membership status for a coupon screen. Each request
 * runs on the io scheduler and hands its result to the View on the main thread. Only the
 * coupon-list subscription is kept in a CompositeSubscription, so unSubscribe can cancel it when
 * the screen goes away; the membership request is not added to it.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.rx.CheckVipResp;
import cn.syviro.eightplates.userapp.model.user.coupon.CookCoupon;
import cn.syviro.eightplates.userapp.mvp.contract.CookCouponContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CookCouponPresenter implements CookCouponContract.Presenter {

    private CookCouponContract.View mPageView;
    /**
     * Holds the subscriptions that unSubscribe cancels. It is created in the constructor so
     * chefCouponList can add to it at any time.
     */
    private CompositeSubscription mCompositeSubscription;

    public CookCouponPresenter(CookCouponContract.View view) {
        this.mPageView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {
    }

    @Override
    public void chefCouponList() {
        Subscription subscribe = RetrofitServices.getUserAppRepository()
                .chefCouponList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CookCoupon>() {
                    @Override
                    public void call(CookCoupon cookCoupon) {
                        mPageView.showCookCoupon(cookCoupon.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void vipFund() {
        RetrofitServices.getUserAppRepository()
                .checkVipValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVipResp>() {
                    @Override
                    public void call(CheckVipResp checkVipResp) {
                        if (checkVipResp.respcode.equals("S000"))
                            mPageView.showVip(checkVipResp.data);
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
        // clear() unsubscribes the current entries but, unlike unsubscribe(), leaves the composite
        // open, so later requests can still be added and cancelled.
        mCompositeSubscription.clear();
    }

}

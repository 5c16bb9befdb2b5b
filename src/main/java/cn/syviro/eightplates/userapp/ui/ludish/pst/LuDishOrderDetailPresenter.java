/*
 * Loads one order's detail for the id set by bingOrderId, and its food list for an id the caller
 * passes. Both requests run on io, report on the main thread, and are tracked for unSubscribe.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LuDishOrderDetailPresenter implements LuDishOrderDetailContract.Presenter {

    private LuDishOrderDetailContract.View mView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Stays 0 until bingOrderId runs, and getOrderDetail sends it unchanged.
     */
    private int mOrderId;

    public LuDishOrderDetailPresenter(LuDishOrderDetailContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void bingOrderId(int orderId) {
        mOrderId = orderId;
    }

    @Override
    public void getOrderDetail() {
        // Loading shows on subscribe and hides on any reply or error. A non-S000 reply shows the
        // server message, while errors are only logged.
        Subscription subscription = RetrofitServices.getUserAppRepository().getOrderDetail(mOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .doOnError(throwable -> mView.hideLoading())
                .subscribe(res -> {
                    mView.hideLoading();
                    if (res.respcode.equals("S000")) {
                        mView.showDetailInfo(res.data);
                    } else {
                        mView.showError(res.msg);
                    }
                }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getFoodList(int orderId) {

        // Passes data.list to the view for any reply without checking respcode, and no loading
        // indicator is shown.
        Subscription subscription = RetrofitServices.getUserAppRepository().getFoodList(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> mView.initFoodData(res.data.list), Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear cancels both kinds of request but leaves the presenter able to start new ones.
        mCompositeSubscription.clear();
    }

    /**
     * Does nothing, so the caller must bind an id and request the detail and food list itself.
     */
    @Override
    public void start() {

    }
}

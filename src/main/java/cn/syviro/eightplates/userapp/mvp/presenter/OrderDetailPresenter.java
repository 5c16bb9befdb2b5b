/*
 * Shows the detail of one order: bingOrderId stores the id and getOrderDetail fetches it, so the
 * id must be bound first or the default 0 is sent. Loading is shown on subscribe and hidden on
 * success and on error, and the subscription is tracked so unSubscribe can cancel it.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.OrderDetailContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {
    private OrderDetailContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Stays 0 until bingOrderId is called; read each time getOrderDetail runs.
     */
    private int mOrderId;


    public OrderDetailPresenter(OrderDetailContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void bingOrderId(int orderId) {
        mOrderId = orderId;
    }

    @Override
    public void start() {

    }

    @Override
    public void getOrderDetail() {
        // The loader is shown when the request is subscribed and hidden either by doOnError or at
        // the start of the success handler, so it is dismissed on both outcomes.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getOrderDetail(mOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .doOnError(throwable -> mView.hideLoading())
                .subscribe(resp -> {
                    mView.hideLoading();
                    // Other codes show the server's msg text instead of the detail.
                    if (resp.respcode.equals("S000")) {
                        mView.showDetailInfo(resp.data);
                    } else {
                        mView.showError(resp.msg);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear keeps the composite usable, so getOrderDetail can run again after this.
        mCompositeSubscription.clear();
    }
}

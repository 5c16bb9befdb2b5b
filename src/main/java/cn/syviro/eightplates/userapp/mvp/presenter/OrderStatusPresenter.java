/*
 * Loads the status list for one order and hands it to the view on the main thread. The order id
 * must be bound with bingOrderId before start or getStatusList runs, because the request reads
 * mOrderId when it is built, and an unbound id is still 0. Each request is kept in a
 * CompositeSubscription that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.OrderStatusContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderStatusPresenter implements OrderStatusContract.Presenter {

    private OrderStatusContract.View mView;
    private int mOrderId;
    private CompositeSubscription mCompositeSubscription;

    public OrderStatusPresenter(OrderStatusContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {
        getStatusList();
    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes any pending request but, unlike unsubscribe, lets later requests be
        // added and run normally.
        mCompositeSubscription.clear();
    }

    @Override
    public void bingOrderId(int id) {
        mOrderId = id;
    }

    @Override
    public void getStatusList() {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getOrderStatus(mOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> resp.data.list)
                .subscribe(list -> {
                    mView.initStatusData(list);
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }
}

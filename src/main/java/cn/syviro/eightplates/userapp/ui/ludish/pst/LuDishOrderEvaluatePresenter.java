/*
 * Loads the comment list for one order on an I/O thread and passes the response's data to the view
 * on the Android main thread. Each request's subscription goes into a shared composite, so
 * unSubscribe can cancel any request still running. Errors are only printed.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LuDishOrderEvaluatePresenter implements LuDishOrderEvaluateContract.Presenter{

    private LuDishOrderEvaluateContract.View mView;
    private CompositeSubscription mCompositeSubscription;
    private int mOrderId;

    public LuDishOrderEvaluatePresenter(LuDishOrderEvaluateContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void orderCommentList(int orderId) {
        Subscription subscription = RetrofitServices.getUserAppRepository().orderCommentList(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mView.initFoodData(resp.data);
                },throwable -> throwable.printStackTrace());
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels the pending requests but leaves the composite open, so orderCommentList
        // can still be called and tracked afterwards.
        mCompositeSubscription.clear();
    }
}

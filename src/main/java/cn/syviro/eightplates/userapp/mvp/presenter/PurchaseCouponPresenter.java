/*
 * Holds its view and a subscription composite; start, getAmountList and submitPurchase have empty
 * bodies, and unSubscribe only clears the composite.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.PurchaseCouponContract;

import rx.subscriptions.CompositeSubscription;

public class PurchaseCouponPresenter implements PurchaseCouponContract.Presenter{

    private PurchaseCouponContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public PurchaseCouponPresenter(PurchaseCouponContract.View view){
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void getAmountList() {

    }

    @Override
    public void submitPurchase() {

    }
}

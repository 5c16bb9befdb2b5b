/*
 * Asks the server once whether the user has an order with an unpaid overtime fee, and tells the
 * view which dialog or message to show. Loading is shown when the request is subscribed and hidden
 * on every outcome: by doOnError on failure, and first thing in the success handler otherwise. A
 * respcode other than S000 hides loading and shows nothing else.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.OvertimeOrderContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OvertimeOrderPresenter implements OvertimeOrderContract.Presenter {

    private OvertimeOrderContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public OvertimeOrderPresenter(OvertimeOrderContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {
        hasOvertimeOrder();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void hasOvertimeOrder() {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .haveOvertimeFee(0L)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e->mView.hideLoading())
                .subscribe(time -> {
                    mView.hideLoading();
                    if (time.respcode.equals("S000")) {
                        // isHave equal to 1 is the only value that opens the pay dialog; any other
                        // value shows the no-overtime message.
                        if (time.data.isHave == 1) {
                            mView.showPayOvertimeDialog(time.data.fee, time.data.orderId,time.data.overTime);
                        }else{
                            mView.showNoOvertimeOrder();
                        }
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }
}

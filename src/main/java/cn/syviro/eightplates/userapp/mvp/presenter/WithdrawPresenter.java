/*
 * Drives the withdrawal screen: it loads the total earnings, requests a verify code and submits a
 * withdrawal, each through the user-app repository. Every request runs on an io thread, delivers
 * its response on the main thread and calls back into the view. A respcode of S000 counts as
 * success, and any other code passes resp.msg to showError. All subscriptions share one composite,
 * so unSubscribe cancels whatever is still pending.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.WithdrawContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WithdrawPresenter implements WithdrawContract.Presenter {
    private WithdrawContract.View mView;
    /**
     * Holds every in-flight request. It is cleared rather than unsubscribed, so later requests can
     * still be added after unSubscribe.
     */
    private CompositeSubscription mCompositeSubscription;

    public WithdrawPresenter(WithdrawContract.View v) {
        mView = v;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getTotalEarning() {
        Subscription subscription = RetrofitServices.getUserAppRepository().getPromotionInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(resp -> {
                    // Loading is hidden before branching, so the spinner closes on both a success
                    // code and a failure code.
                    mView.hideLoading();
                    if (resp.respcode.equals("S000")) {
                        mView.initTotalEarning(resp.data.allMoney);
                    }else {
                        mView.showError(resp.msg);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getVerifyCode(String phone, int method) {
        Subscription subscription = RetrofitServices.getUserAppRepository().getVerifyCode(phone, method)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(resp -> {
                    mView.hideLoading();
                    if (resp.respcode.equals("S000")) {
                        // Only a successful send starts the resend count-down.
                        mView.startCountDown();
                    } else {
                        mView.showError(resp.msg);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void withDraw(String phone, String verifyCode, int type, int accountType, String amount) {
        Subscription subscription = RetrofitServices.getUserAppRepository().withdraw(phone, verifyCode, type, accountType, amount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(resp -> {
                    mView.hideLoading();
                    // Success is shown only for code S000. Any other code surfaces resp.msg
                    // instead.
                    if (resp.respcode.equals("S000")) {
                        mView.showWithdrawSuccess();
                    } else {
                        mView.showError(resp.msg);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        // Starting the presenter loads the total earnings once. The other two requests run only
        // when the view calls them.
        getTotalEarning();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

/*
 * Submits an old and a new password and drives the view's loading indicator around the request.
 * The subscription is kept, so unSubscribe can clear it and cancel a pending change.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.PasswordSettingContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PasswordSettingPresenter implements PasswordSettingContract.Presenter {

    private PasswordSettingContract.View mView;

    private CompositeSubscription mCompositeSubscription;

    public PasswordSettingPresenter(PasswordSettingContract.View mView) {
        this.mView = mView;

        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void modifyPwd(String oldPwd, String newPwd) {
        // doOnSubscribe sits downstream of subscribeOn, so showLoading runs on the thread that
        // calls modifyPwd, before the request moves to io; hideLoading is then called on both the
        // success and the error path.
        Subscription subscription = RetrofitServices.getUserAppRepository().modifyPassword(oldPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // On a network error, the indicator is hidden
                    // and the error is printed.
                    mView.hideLoading();
                    if (resp.respcode.equals("S000")) {
                        mView.showModifySuccess();
                    } else {
                        // Every code other than S000 is shown to the user through the server's
                        // msg.
                        mView.showError(resp.msg);
                    }
                }, throwable -> {
                    mView.hideLoading();
                    throwable.printStackTrace();
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

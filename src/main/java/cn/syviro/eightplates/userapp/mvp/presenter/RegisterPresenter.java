/*
 * Drives the registration screen: it requests an SMS verification code, then submits phone, code
 * and password to register. Each request shows a loading indicator and hides it on both result and
 * failure. On "S000" it moves the view on via startCountDown or showRegisterSuccess, otherwise it
 * shows the server message. Subscriptions are kept in a composite that unSubscribe clears; start
 * does nothing.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.RegisterContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View mRegisterView;

    private CompositeSubscription mCompositeSubscription;

    public RegisterPresenter(RegisterContract.View view) {
        mRegisterView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    //获取短信
    @Override
    public void getVerifyCode(String phoneNumber, int handler) {
        // Same threading as PhoneSettingPresenter: showLoading on main, request on io, result and
        // failure on main.
        Subscription subscription = RetrofitServices.getUserAppRepository().getVerifyCode(phoneNumber, handler)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mRegisterView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mRegisterView.hideLoading())
                .subscribe(checkResp -> {
                    mRegisterView.hideLoading();
                    if (checkResp.respcode.equals("S000")) {
                        mRegisterView.startCountDown();
                    } else {
                        mRegisterView.showError(checkResp.msg);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    //注册
    @Override
    public void registerApp(String phone, String code, String secPwd) {
        // Uses the same threading as getVerifyCode, so showLoading runs on the main thread even
        // when registerApp is called from another thread. A failure hides the indicator in
        // doOnError and is then only printed, with no showError call.
        Subscription subscription = RetrofitServices.getUserAppRepository().register(phone, code, secPwd)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mRegisterView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mRegisterView.hideLoading())
                .subscribe(baseResp -> {
                    mRegisterView.hideLoading();
                    if (baseResp.respcode.equals("S000")) {
                        mRegisterView.showRegisterSuccess();
                    } else {
                        mRegisterView.showError(baseResp.msg);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

/*
 * Drives a phone-change screen through the register contract: requesting an SMS code, submitting
 * the new phone and checking a code. Each request shows a loading indicator when subscribed, runs
 * the network call on io and handles the result on the main thread. There "S000" leads to the
 * view's success step and any other code shows the server message. Subscriptions are kept in one
 * composite so unSubscribe can cancel pending requests.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.RegisterContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PhoneSettingPresenter implements RegisterContract.Presenter {

    private RegisterContract.View mRegisterView;

    private CompositeSubscription mCompositeSubscription;

    public PhoneSettingPresenter(RegisterContract.View view) {
        mRegisterView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    //获取短信
    @Override
    public void getVerifyCode(String phoneNumber, int handler) {
        // subscribeOn takes effect from the bottom up at subscription time: the later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on main, then the
        // earlier subscribeOn(io) moves the request itself to io.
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

    //设置手机
    @Override
    public void registerApp(String newPhone, String code, String md5Code) {
        // With no subscribeOn(mainThread) in this chain, showLoading in doOnSubscribe runs on
        // whatever thread calls registerApp.
        Subscription subscription = RetrofitServices.getUserAppRepository().modifyPhone(md5Code, newPhone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mRegisterView.showLoading())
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

    /**
     * Passes verifyCode before md5code to checkSms, the reverse of this method's parameter order.
     * A successful check reports through showRegisterSuccess, as registerApp does.
     */
    public void checkCode(String md5code, String verifyCode, int handler) {
        Subscription subscription = RetrofitServices.getUserAppRepository().checkSms(verifyCode, md5code, handler)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mRegisterView.showLoading())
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

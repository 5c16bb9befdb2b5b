/*
 * Sets a payment password in two steps: getVerifyCode requests a code for the phone and starts a
 * countdown on success, then setPayPassword submits that code with the new password. Both calls
 * share one pattern. A spinner shows on subscribe and hides on success or error. The server's msg
 * is shown when respcode is not "S000".
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.SetPayPsdContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPayPsdPresenter implements SetPayPsdContract.Presenter {

    private SetPayPsdContract.View mView;

    public SetPayPsdPresenter(SetPayPsdContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getVerifyCode(String phone) {
        // The first subscribeOn, nearest the source, keeps the request on io. The later
        // subscribeOn(mainThread) only sets the thread for doOnSubscribe above it, so showLoading
        // runs on the main thread.
        RetrofitServices.getUserAppRepository().getVerifyCode(phone,7)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mView.hideLoading())
                .subscribe(stringResp -> {
                    mView.hideLoading();
                    if (stringResp.respcode.equals("S000")){
                        mView.startCountDown();
                    }else {
                        mView.showError(stringResp.msg);
                    }
                },Throwable::printStackTrace);
    }

    /**
     * Same thread layout as getVerifyCode. Success calls showRegisterSuccess, and a failure shows
     * the server's msg.
     */
    @Override
    public void setPayPassword(String verifyCode, String password) {
        RetrofitServices.getUserAppRepository().setPayPassword(verifyCode,password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(()->mView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mView.hideLoading())
                .subscribe(stringResp -> {
                    mView.hideLoading();
                    if (stringResp.respcode.equals("S000")){
                        mView.showRegisterSuccess();
                    }else {
                        mView.showError(stringResp.msg);
                    }
                },Throwable::printStackTrace);
    }
}

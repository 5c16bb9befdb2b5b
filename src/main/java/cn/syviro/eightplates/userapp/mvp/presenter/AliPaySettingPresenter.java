/*
 * Links an Alipay account in two steps: it requests a verification code for a phone and code type,
 * then binds the account with that code and a user name. Each request shows loading while running,
 * hides it on completion or error, and branches on respcode to report success or the server msg.
 * Subscriptions are kept in one composite that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.AliPaySettingContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AliPaySettingPresenter implements AliPaySettingContract.Presenter {

    private AliPaySettingContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public AliPaySettingPresenter(AliPaySettingContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();

    }

    @Override
    public void getVerifyCode(String phone,int codeType) {
        // The earlier subscribeOn(io) is the one that decides where the request runs. The later
        // subscribeOn(mainThread) makes subscription start on the main thread, so showLoading in
        // doOnSubscribe runs there.
        Subscription subscription = RetrofitServices.getUserAppRepository().getVerifyCode(phone,codeType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(resp -> {
                    mView.hideLoading();
                    if (resp.respcode.equals("S000")){
                        // On S000 the view starts its countdown; any other code shows the server
                        // msg and no countdown begins.
                        mView.startCountDown();
                    }else{
                        mView.showError(resp.msg);
                    }
                },Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void bindAccount(String aliAccount, String verifyCode, String userName) {
        // The repository takes account, user name, then code, which differs from this method's
        // parameter order, so the arguments are reordered here.
        Subscription subscription = RetrofitServices.getUserAppRepository().bindAliPay(aliAccount,userName,verifyCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(resp -> {
                    mView.hideLoading();
                    if (resp.respcode.equals("S000")){
                        // The bind result is only used for its respcode; on success the view is
                        // told, with no data attached.
                        mView.showBindSuccess();
                    }else{
                        mView.showError(resp.msg);
                    }
                },Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear cancels both kinds of pending request while keeping the presenter usable
        // afterwards.
        mCompositeSubscription.clear();
    }

    @Override
    public void start() {

    }
}

/*
 * Drives phone-number login for the login view. getVerifyCode requests a code for the given type
 * and starts the countdown on respcode S000. loginApp chains three requests: it stores the token
 * and pay-password flag via LoginManager, calls bindUDID, then fetches the profile with the stored
 * token, and loginSuccess saves the user and posts a LoginEvent on RxBus. A step that fails its
 * S000 check hides loading, shows the server message and stops the chain by filtering the item
 * out. Subscriptions go into a CompositeSubscription that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.LoginEvent;
import cn.syviro.eightplates.userapp.model.user.info.User;
import cn.syviro.eightplates.userapp.mvp.contract.LoginContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.fileter.FilterLoginEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 类描述：     登录Presenter
 */

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View mLoginView;

    private CompositeSubscription mCompositeSubscription;

    public LoginPresenter(LoginContract.View loginView) {
        mLoginView = loginView;

        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getVerifyCode(String mobile, int type) {
        // Of the two subscribeOn calls, the upstream io one decides where the request runs, while
        // the mainThread one makes doOnSubscribe, and so showLoading, run on the main thread.
        Subscription subscription =
                RetrofitServices.getUserAppRepository().getVerifyCode(mobile, type)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> mLoginView.showLoading())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> mLoginView.hideLoading())
                        .subscribe(baseResp -> {
                            mLoginView.hideLoading();
                            // Only respcode S000 starts the resend countdown; any other code shows
                            // the server's msg. A network error only hides loading through
                            // doOnError, and then the stack trace is printed.
                            if (baseResp.respcode.equals("S000"))
                                mLoginView.startCountDown();
                            else
                                mLoginView.showError(baseResp.msg);
                        }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loginApp(String mobile, String verifyCode) {
        Subscription subscription =
                RetrofitServices.getUserAppRepository().login(mobile, verifyCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> mLoginView.showLoading())
                        .filter(login -> {
                            if (login.respcode.equals("S000")) {
                                if (login.data != null) {
                                    LoginManager.setToken(login.data.token);
                                    LoginManager.setIssetpaypwd(login.data.issetPayPwd);

                                    //通知过滤器
                                    RxBus.getDefault().post(new FilterLoginEvent(true));
                                }
                                return true;
                            } else {
                                mLoginView.hideLoading();
                                mLoginView.showError(login.msg);
                                return false;
                            }
                        })
                        .map(login -> login.data.token)
                        .observeOn(Schedulers.io())
                        .flatMap(token -> RetrofitServices.getDNetUserAppRepository().bindUDID())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(baseResp -> {
                            if (!baseResp.respcode.equals("S000")) {
                                mLoginView.hideLoading();
                                mLoginView.showError(baseResp.msg);
                            }
                            return baseResp.respcode.equals("S000");
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(baseResp -> RetrofitServices.getUserAppRepository().profile(LoginManager.getToken()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> mLoginView.hideLoading())
                        .subscribe(user -> this.loginSuccess(user), Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    /**
     * Final step on the main thread: it hides the loading shown at subscribe time. Only a profile
     * with respcode S000 is stored and announced through LoginEvent before the view is told login
     * succeeded. Otherwise the error is shown, and the token saved earlier remains in
     * LoginManager.
     */
    private void loginSuccess(User user) {
        mLoginView.hideLoading();
        if (user.respcode.equals("S000")) {
            LoginManager.setLoginUser(user.data);
            RxBus.getDefault().post(new LoginEvent());
            mLoginView.showLoginSuccess();
        } else
            mLoginView.showError(user.msg);
    }


    @Override

    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void start() {

    }

}

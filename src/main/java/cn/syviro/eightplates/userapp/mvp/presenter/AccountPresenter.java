/*
 * Drives an account screen through two network calls, one loading payment account info and one
 * logging out, each run on the IO scheduler with results delivered on the Android main thread.
 * Each call wraps its request in a loading indicator and branches on respcode. Every subscription
 * goes into one CompositeSubscription, so unSubscribe cancels all pending requests together.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.AccountContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountPresenter implements AccountContract.Presenter{
    private AccountContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public AccountPresenter(AccountContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getAccountInfo() {
        // showLoading runs when the chain is subscribed, on the caller's thread. doOnError hides
        // it again so a failed request does not leave the indicator up, and the error itself is
        // only printed.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .aliPayInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(resp -> {
                    mView.hideLoading();
                    // Only respcode S000 hands resp.data to the view; any other code shows the
                    // server's msg instead.
                    if (resp.respcode.equals("S000")){
                        mView.initAccountData(resp.data);
                    }else{
                        mView.showError(resp.msg);
                    }
                },Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void logout() {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .logOut()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(resp -> {
                    mView.hideLoading();
                    // A successful logout only tells the view; local session state is left to the
                    // view to clear.
                    if (resp.respcode.equals("S000")){
                        mView.showLogout();
                    }else{
                        mView.showError(resp.msg);
                    }
                },Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        // Starting the presenter loads the account info straight away, so the view must be ready
        // to show loading before start is called.
        getAccountInfo();
    }

    @Override
    public void unSubscribe() {
        // clear cancels pending requests but keeps the composite usable, so this presenter can
        // start again after unSubscribe.
        mCompositeSubscription.clear();
    }
}

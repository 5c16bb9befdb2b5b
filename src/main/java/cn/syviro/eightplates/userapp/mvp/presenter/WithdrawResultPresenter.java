/*
 * Fetches the outcome of one withdrawal by its id and passes the response data to the result view.
 * The request runs on an io thread and the result arrives on the main thread. The subscription
 * joins a composite that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.WithdrawResultContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WithdrawResultPresenter implements WithdrawResultContract.Presenter {
    public WithdrawResultContract.View mResultView;
    public CompositeSubscription mCompositeSubscription;

    public WithdrawResultPresenter(WithdrawResultContract.View view) {
        mResultView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Nothing loads on start, so the view must call getWithdrawResult with an id itself.
     */
    @Override
    public void start() {

    }

    @Override
    public void getWithdrawResult(int withdrawId) {
        Subscription subscription = RetrofitServices.getUserAppRepository().getWithdrawResult(withdrawId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mResultView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mResultView.hideLoading())
                .subscribe(resp -> {
                    mResultView.hideLoading();
                    // There is no else branch here: a non-S000 response just hides loading and
                    // leaves the view unchanged.
                    if (resp.respcode.equals("S000")) {
                        mResultView.initResultInfo(resp.data);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear cancels a pending result request but keeps the composite usable for another call.
        mCompositeSubscription.clear();
    }
}

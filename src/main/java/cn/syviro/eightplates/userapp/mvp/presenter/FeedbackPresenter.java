/*
 * Sends the user's feedback text to the repository and reports the result to the view, with a
 * loading indicator shown around the request. The request runs on the io scheduler, and every view
 * call happens on the main thread. The subscription is kept in a composite so that unSubscribe can
 * cancel a request that has not finished.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.FeedbackContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FeedbackPresenter implements FeedbackContract.Presenter {

    private FeedbackContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public FeedbackPresenter(FeedbackContract.View mView) {
        this.mView = mView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void submit(String content) {
        Subscription subscription = RetrofitServices.getUserAppRepository().submitFeedback(content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(resp -> {
                    mView.hideLoading();
                    // Only the response code S000 counts as success; any other code shows the
                    // server's message instead.
                    if (resp.respcode.equals("S000")){
                        mView.showFeedbackSuccess();
                    }else {
                        mView.showError(resp.msg);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void start() {

    }
}

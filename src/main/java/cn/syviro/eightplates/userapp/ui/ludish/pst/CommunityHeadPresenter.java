/*
 * Drives the community-head screen. Each request runs on the io scheduler, reports to the view on
 * the main thread, and is added to one composite so unSubscribe can cancel every pending request.
 * start loads promotion info and then the shared articles in one chain. Codes and the money
 * request run only when the view asks for them. Success always means respcode S000.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommunityHeadPresenter implements CommunityHeadContract.Presenter {

    private CommunityHeadContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public CommunityHeadPresenter(CommunityHeadContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getPromotionInfo() {
        //获取个人信息和文章
        Subscription subscribe = RetrofitServices.getUserAppRepository().getPromotionInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(res -> {
                    if (res.respcode.equals("S000")) {
                        mView.initPromotionData(res.data);
                    } else {
                        mView.showError(res.msg);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(res -> RetrofitServices.getUserAppRepository().getShareArticles(1, 12))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(res -> {
                    // Loading is hidden for every article reply, so a reply without data ends the
                    // chain with loading gone and no article update. Errors from either request
                    // also hide loading through doOnError and are only logged.
                    mView.hideLoading();
                    return res.data != null;
                }).map(res -> res.data.list)
                .doOnError(throwable -> mView.hideLoading())
                .subscribe(articles -> {
                    mView.hideLoading();
                    mView.initArticleData(articles);
                }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void getEnterPriseCode(String type) {

        // No loading indicator is shown here. A reply with another code, or any error, leaves the
        // view unchanged apart from a logged stack trace.
        Subscription subscribe = RetrofitServices.getUserAppRepository().getEnterPriseCode(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.respcode.equals("S000")) {
                        mView.initEnterPriseCode(res.data);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscribe);

    }

    @Override
    public void getToPocket(String money) {
        // Loading is shown at once and hidden again on success or error.
        mView.showLoading();
        Subscription subscription = RetrofitServices.getUserAppRepository().toPocket(money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    mView.hideLoading();
                    // A non-S000 reply shows the server's message, while a successful reply passes
                    // the whole response to showMoney.
                    if (res.respcode.equals("S000")) {
                        mView.showMoney(res);
                    } else {
                        mView.showError(res.msg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.hideLoading();
                    mView.showError(throwable.getMessage());
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getPartnerCode() {
        // Unlike getToPocket, a reply with another code hides loading but shows no error. Only a
        // thrown error reaches showError.
        mView.showLoading();
        Subscription subscription = RetrofitServices.getUserAppRepository().getPartnerCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    mView.hideLoading();
                    if (res.respcode.equals("S000")) {
                        mView.initPartnerCode(res.data);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.hideLoading();
                    mView.showError(throwable.getMessage());
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        // Only promotion info and articles load on start, and the codes wait until the view asks
        // for them.
        getPromotionInfo();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

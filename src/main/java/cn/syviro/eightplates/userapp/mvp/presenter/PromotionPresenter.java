/*
 * Loads promotion data and shared articles, and runs enterprise-code, partner-code and pocket
 * requests for the promotion screen. Each request runs on io and reports to the view on the main
 * thread, checking respcode "S000" before passing data on. start triggers only getPromotionInfo.
 * Every request's subscription goes into one composite that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.PromotionContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PromotionPresenter implements PromotionContract.Presenter{

    private PromotionContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public PromotionPresenter(PromotionContract.View view){
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getPromotionInfo() {
        // The article request is chained after the promotion response whatever its respcode, so
        // articles still load after showError has been shown. showLoading runs in doOnSubscribe on
        // the thread that calls this method.
        Subscription subscription = RetrofitServices.getUserAppRepository().getPromotionInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(promotion -> {
                    if (promotion.respcode.equals("S000")){
                        mView.initPromotionData(promotion.data);                        
                    }else {
                        mView.showError(promotion.msg);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(promotion -> RetrofitServices.getUserAppRepository().getShareArticles(1,12))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(article -> {
                    // Hiding inside filter ensures the indicator goes away even when the article
                    // data is null and the item is dropped before subscribe; on the non-null path
                    // hideLoading is called again in onNext.
                    mView.hideLoading();
                    return article.data != null;
                })
                .map(article -> article.data.list)
                .doOnError(throwable -> mView.hideLoading())
                .subscribe(articleList -> {
                    mView.hideLoading();
                    mView.initArticleData(articleList);
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getEnterPriseCode(String uid) {
        Subscription subscription = RetrofitServices.getUserAppRepository().getEnterPriseCode(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enterPriseCode -> {
                    // Non-"S000" responses are dropped silently; unlike getToPocket, no error
                    // message is shown.
                    if (enterPriseCode.respcode.equals("S000")) {
                        mView.initEnterPriseCode(enterPriseCode.data);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getToPocket(String uid) {
        // Called before the request on the calling thread; hidden on both success and error.
        mView.showLoading();
        Subscription subscription = RetrofitServices.getUserAppRepository().toPocket(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {
                    mView.hideLoading();
                    if (baseResp.respcode.equals("S000")) {
                        mView.showMoney(baseResp);
                    } else {
                        mView.showError(baseResp.msg);
                    }
                }, throwable -> {
                    mView.hideLoading();
                    throwable.printStackTrace();
                });
        
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getPartnerCode() {
        // As in getToPocket, the loading indicator is hidden on both success and error.
        mView.showLoading();
        Subscription subscription = RetrofitServices.getUserAppRepository().getPartnerCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(partnerCodeResp -> {
                    mView.hideLoading();
                    if (partnerCodeResp.respcode.equals("S000")){
                        mView.initPartnerCode(partnerCodeResp.data);
                    }
                }, throwable -> {
                    mView.hideLoading();
                    throwable.printStackTrace();
                });
        
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        getPromotionInfo();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

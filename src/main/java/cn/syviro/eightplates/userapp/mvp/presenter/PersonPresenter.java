/*
 * Loads the person screen's data: a fund balance chained into a promotion lookup, and an order
 * count. It also offers two one-shot requests, for activity participation and for application
 * info. Each request runs on the io scheduler and delivers to the view on the Android main thread.
 * start fires the fund and order-count requests and puts their subscriptions into the shared
 * composite, so unSubscribe cancels them together; participateActivities and applyInfo keep no
 * handle to theirs.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.user.SomeInfoResp;
import cn.syviro.eightplates.userapp.mvp.contract.PersonContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.extension.res.ParticipateActivitesResp;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonPresenter implements PersonContract.Presenter {

    private PersonContract.View mView;

    /**
     * Holds the subscriptions that unSubscribe cancels; clear cancels the ones held but leaves the
     * composite usable for later requests.
     */
    private CompositeSubscription mCompositeSubscription;

    public PersonPresenter(PersonContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getAssetsInfo() {
        // The promotion request starts only after a fund response with non-null data has reached
        // the view; when data is null the filter drops it and getPromotionInfo is never called.
        // Each observeOn switches the thread for the steps below it, so the view calls run on main
        // and the second request is subscribed from io. An error from either request is only
        // printed.
        Subscription subscription = RetrofitServices.getUserAppRepository().curFund()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(curFund -> curFund.data != null)
                .map(curFund -> curFund.data)
                .doOnNext(curFund -> mView.initAssetsMoney(curFund.fundsCur, curFund.stampCur))
                .observeOn(Schedulers.io())
                .flatMap(curFund -> RetrofitServices.getUserAppRepository().getPromotionInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promotion -> {
                    // A respcode other than "S000" is ignored without telling the view.
                    if (promotion.respcode.equals("S000")) {
                        mView.initPromotionCode(promotion.data.uidMd5);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        getAssetsInfo();
        getOrderCount();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void participateActivities() {
        // Only "S000" responses reach the view; other codes and errors produce no view call.
        RetrofitServices.getUserAppRepository().enterpriseIsfirst()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ParticipateActivitesResp>() {
                    @Override
                    public void call(ParticipateActivitesResp activitesResp) {
                        if (activitesResp.respcode.equals("S000")) {
                            mView.showParActivities(activitesResp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void applyInfo() {
        // Same handling as participateActivities: only an "S000" response is passed to
        // showApplyInfo.
        RetrofitServices.getUserAppRepository().applyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SomeInfoResp>() {
                    @Override
                    public void call(SomeInfoResp info) {
                        if (info.respcode.equals("S000")) {
                            mView.showApplyInfo(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void getOrderCount() {
        // map runs before filter, so a response with null data becomes null and is then dropped
        // rather than passed to initOrderCount.
        Subscription subscription = RetrofitServices.getUserAppRepository().getRelateCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(countResp -> countResp.data)
                .filter(countBean -> countBean != null)
                .subscribe(countBean -> {
                    mView.initOrderCount(countBean);
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }
}

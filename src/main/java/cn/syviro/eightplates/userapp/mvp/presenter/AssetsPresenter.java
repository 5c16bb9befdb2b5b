/*
 * Presenter for the assets screen that loads the current fund balances and one page of promotion
 * income, pushing both to the view on the Android main thread. Each request's subscription is
 * added to a shared composite. unSubscribe clears the composite, which cancels in-flight requests
 * but leaves the presenter usable for later calls.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.AssetsContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 资产
 */

public class AssetsPresenter implements AssetsContract.Presenter {
    private AssetsContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public AssetsPresenter(AssetsContract.View assetsView) {
        mView = assetsView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getAssetsInfo() {
        Subscription subscription = RetrofitServices.getUserAppRepository().curFund()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(()->mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp -> {
                    // Every way out of this stream hides the loading indicator: this branch covers
                    // a reply without data, doOnError covers failures and doOnNext covers success.
                    if (resp.data == null) {
                        mView.hideLoading();
                    }
                    return resp.data != null;
                })
                .map(resp -> resp.data)
                .doOnError(throwable -> mView.hideLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(curFund -> mView.hideLoading())
                .subscribe(curFund -> {
                    mView.initAssetsMoney(curFund.fundsCur, curFund.stampCur);
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getPromoteUnderlinelist(int pageNum) {
        // pageNum is the only argument that varies; 1 and 100 are passed unchanged on every call.
        Subscription subscription = RetrofitServices.getUserAppRepository().getPromoteUnderlinelist(pageNum, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(extensionBillResp -> {
                    // A reply without data reaches the view as initPromotePageData(null) and skips
                    // setTotalIncome.
                    if(extensionBillResp.data == null){
                        mView.initPromotePageData(null);
                    }
                    return extensionBillResp.data != null;
                })
                .map(extensionBillResp -> extensionBillResp.data)
                .doOnNext(extensionBillList -> mView.setTotalIncome(extensionBillList.allMoney,extensionBillList.event_name,extensionBillList.event_id))
                .subscribe(extensionBillList -> mView.initPromotePageData(extensionBillList.list), Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);


    }

    @Override
    public void unSubscribe() {
        // clear rather than unsubscribe keeps the composite open, so later requests can still be
        // added and cancelled.
        mCompositeSubscription.clear();
    }

    @Override
    public void start() {

    }
}

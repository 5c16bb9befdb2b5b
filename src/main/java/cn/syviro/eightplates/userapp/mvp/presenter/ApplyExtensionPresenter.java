/*
 * Presenter for the promoter application screen, with three one-shot requests. Each request goes
 * to the user-app repository from RetrofitServices, runs on the io scheduler and switches back to
 * the Android main thread. The result reaches the view only when respcode equals "S000"; any other
 * code produces no view call. The view set in the constructor is shared by all callbacks, and
 * unSubscribe acts on the composite subscription created alongside it.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.rx.CurFirstFundResp;
import cn.syviro.eightplates.userapp.mvp.contract.ApplyExtensionContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.extension.res.EnterPriseEventResp;
import cn.syviro.eightplates.userapp.ui.extension.res.ParticipateActivitesResp;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 申请推广员
 */
public class ApplyExtensionPresenter implements ApplyExtensionContract.Presenter {
    private ApplyExtensionContract.View mView;
    /**
     * Ended as a whole by unSubscribe.
     */
    private CompositeSubscription mCompositeSubscription;

    public ApplyExtensionPresenter(ApplyExtensionContract.View applyExtensionView) {
        mView = applyExtensionView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // unsubscribe rather than clear: afterwards a CompositeSubscription immediately
        // unsubscribes anything added to it, so this instance cannot run tracked work again.
        mCompositeSubscription.unsubscribe();
    }
    @Override
    public void FirstFund() {
        RetrofitServices.getUserAppRepository().userFirstFund()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CurFirstFundResp>() {
                    @Override
                    public void call(CurFirstFundResp resp) {
                        // equals is called on respcode itself, so a reply with a null code throws
                        // inside onNext, and RxJava passes that throwable to the error action
                        // below.
                        if(resp.respcode.equals("S000")) {
                            // Only the data payload goes to the view here, while the other two
                            // requests hand over the whole response object.
                            mView.showFirst(resp.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
    @Override
    public void participateActivities() {
        RetrofitServices.getUserAppRepository().enterpriseIsfirst()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ParticipateActivitesResp>() {
                    @Override
                    public void call(ParticipateActivitesResp resp) {
                        if(resp.respcode.equals("S000")) {
                            mView.showParActivities(resp);
                        }
                    }
                }, new Action1<Throwable>() {
                    // An error here ends the request with no log output and no view update.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void enterprisEvent(String event_id, String realname, String tel, String storeName, String saleNum, String desc, String serviceTel, String images) {
        // All eight strings are forwarded unchanged and in this order; nothing is checked first,
        // so empty or null values reach the repository as given.
        RetrofitServices.getUserAppRepository().enterprisEvent(event_id,realname,tel,storeName,saleNum,desc,serviceTel,images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EnterPriseEventResp>() {
                    @Override
                    public void call(EnterPriseEventResp resp) {
                        if(resp.respcode.equals("S000")) {
                            // On success the view receives the whole response; any other code
                            // leaves the view without a callback.
                            mView.showEnterPrise(resp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void start() {

    }
}

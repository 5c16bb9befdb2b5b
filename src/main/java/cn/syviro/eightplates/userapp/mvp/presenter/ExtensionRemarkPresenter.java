/*
 * Lists and adds remarks for one enterprise, calling the view on the main thread. agentRemarkList
 * reports the list only when respcode is "S000" and reports null on an error. agentRemarkAdd wraps
 * its request in showLoading and hideLoading and reports success only for "S000". Both
 * Subscriptions go into one composite that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.mvp.contract.ExtensionRemarkContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ExtensionRemarkPresenter implements ExtensionRemarkContract.Presenter{
    private ExtensionRemarkContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public ExtensionRemarkPresenter(ExtensionRemarkContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void agentRemarkList(int enterpriseId) {
        // Shows no loading indicator, unlike agentRemarkAdd.
        Subscription subscription = RetrofitServices.getUserAppRepository().enterpriseRemarkList(enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InfomarkBeanList>() {
                               @Override
                               public void call(InfomarkBeanList list) {
                                   // A code other than "S000" makes no view call. Only the error
                                   // path below sends null.
                                   if (list.getRespcode().equals("S000")) {
                                       mView.InfomarkBeanList(list.getData());
                                   }
                               }
                           }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                    mView.InfomarkBeanList(null);
                                }
                           });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void agentRemarkAdd(int enterpriseId, String content) {
        // Shown before subscribing. It stays up until a response or error arrives, since both
        // handlers hide it, or until unSubscribe clears the request.
        mView.showLoading();
        Subscription subscription = RetrofitServices.getUserAppRepository().enterpriseRemarkAdd(enterpriseId,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                               @Override
                               public void call(BaseResp list) {
                                   // The indicator is hidden before the code is checked, so a
                                   // rejected add still clears it but calls nothing else.
                                   mView.hideLoading();
                                   if (list.respcode.equals("S000")) {
                                       mView.addRemarkSuccess(list);
                                   }
                               }
                           }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    mView.hideLoading();
                                    // The error is only printed, and addRemarkSuccess is not
                                    // called.
                                    throwable.printStackTrace();
                                }
                           });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

/*
 * Loads what a party detail screen shows and handles its follow toggle, each as a repository
 * request that runs on the io scheduler and reports on the Android main thread. Every request,
 * including the menu request chained after the detail arrives, joins one CompositeSubscription, so
 * a single unSubscribe cancels whatever is still pending. Loaders call the view only when the
 * response has data, and list loaders also need a non-empty list; otherwise the view keeps what it
 * had. The follow and unfollow calls judge by the response code instead, and errors from every
 * request are only printed.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.resp.CollectStateResp;
import cn.syviro.eightplates.userapp.model.resp.EvaluateResp;
import cn.syviro.eightplates.userapp.model.resp.PartyDetailResp;
import cn.syviro.eightplates.userapp.model.resp.PartyPersonResp;
import cn.syviro.eightplates.userapp.model.resp.TypeDishResp;
import cn.syviro.eightplates.userapp.mvp.contract.PartyDetailContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PartyDetailPresenter implements PartyDetailContract.Presenter {

    private PartyDetailContract.View mView;
    /**
     * Created once in the constructor; once unSubscribe has run, RxJava unsubscribes anything
     * added later straight away, so requests started after that never deliver.
     */
    private CompositeSubscription mCompositeSubscription;

    public PartyDetailPresenter(PartyDetailContract.View mView) {
        this.mView = mView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        // unsubscribe, not clear, marks the composite as finished, so it cancels pending requests
        // and every one started afterwards.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void getPartyCollectState(int partyId) {
        // The same fixed 6 is passed as the second argument here, in collectParty and in
        // cancelCollect; null data leaves the view's follow state as it was.
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().collectState(partyId, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CollectStateResp>() {
                    @Override
                    public void call(CollectStateResp collectStateResp) {
                        if (collectStateResp.data != null) {
                            mView.initCollectState(collectStateResp.data.isFollow);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    @Override
    public void collectParty(int partyId) {
        // Only the response code decides the outcome; the body's data is never read.
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().collectProduct(partyId, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp baseResp) {
                        // Comparing from the constant means a null respcode counts as failure and
                        // reaches showToast instead of throwing.
                        if ("S000".equals(baseResp.respcode)) {
                            mView.collectSuccess(1);
                        } else {
                            mView.showToast(baseResp.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    @Override
    public void cancelCollect(int partyId) {
        // Mirror of collectParty with the same fixed 6 and success check; success reports
        // collectCancel(2) and failure text also goes to showToast.
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().cancelCollect(partyId, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp baseResp) {
                        if ("S000".equals(baseResp.respcode)) {
                            mView.collectCancel(2);
                        } else {
                            mView.showToast(baseResp.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    @Override
    public void getPartyInfo(int partyId) {
        // The menu cannot be requested before this returns, because its package id comes from the
        // detail body.
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().getPartyDetail(partyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PartyDetailResp>() {
                    @Override
                    public void call(PartyDetailResp partyDetailResp) {
                        if (partyDetailResp.data != null) {
                            mView.initData(partyDetailResp.data);
                            // initData runs before the menu request starts, so the view has the
                            // detail before any dishes arrive; null data skips both.
                            initMenu(partyDetailResp.data.packageId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * packageFoodList takes a long, so the int package id goes through StringUtils.toLong; the
     * subscription joins the same composite, so unSubscribe also stops a menu request started from
     * a detail response.
     */
    private void initMenu(int packageId) {
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().packageFoodList(StringUtils.toLong(packageId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TypeDishResp>() {
                    @Override
                    public void call(TypeDishResp typeDishResp) {
                        // An empty dish list is treated like a missing one: initMenu is not
                        // called, so the view keeps its current menu.
                        if (typeDishResp.data != null && typeDishResp.data.list.size() > 0) {
                            mView.initMenu(typeDishResp.data.list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void getPartyPerson(int partyId) {
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().getPartyPerson(partyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PartyPersonResp>() {
                    @Override
                    public void call(PartyPersonResp partyPersonResp) {
                        if (partyPersonResp.data != null && partyPersonResp.data.list.size() > 0) {
                            mView.initPartyPerson(partyPersonResp.data.list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    @Override
    public void getCommentsList(int partyId) {
        // The party id is converted to long and sent in the second position, beside the fixed
        // values 1 and 10 and three nulls; only a non-empty result reaches initComments.
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().evaluateList(null, StringUtils.toLong(partyId), 1, null, null, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EvaluateResp>() {
                    @Override
                    public void call(EvaluateResp resp) {
                        if (resp.data != null && resp.data.list.size() > 0) {
                            mView.initComments(resp.data.list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void getPartADList() {
        // Unlike the loaders above, which look only at data, the banner list for the "partybanner"
        // slot also needs an S000 code and a non-null list.
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().getADS("partybanner")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.respcode.equals("S000") && resp.data != null && resp.data.list != null) {
                        mView.initAdData(resp.data.list);
                    }
                }, Throwable::printStackTrace));
    }
}

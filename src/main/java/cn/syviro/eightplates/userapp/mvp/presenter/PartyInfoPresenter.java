/*
 * Loads a party's detail and its people list for a simpler info view, each request running on the
 * io scheduler and answering on the main thread. No subscriptions are kept, so unSubscribe has
 * nothing to cancel and both callbacks reach the view whenever the responses arrive. Errors are
 * only printed.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.PartyDetailResp;
import cn.syviro.eightplates.userapp.model.resp.PartyPersonResp;
import cn.syviro.eightplates.userapp.mvp.contract.PartyInfoContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PartyInfoPresenter implements PartyInfoContract.Presenter {

    private PartyInfoContract.View mView;

    public PartyInfoPresenter(PartyInfoContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getPartyInfo(int partyId) {
        // Same detail request as the party detail screen, but it stops at initData; no menu is
        // fetched from the package id.
        RetrofitServices.getUserAppRepository().getPartyDetail(partyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PartyDetailResp>() {
                    @Override
                    public void call(PartyDetailResp partyDetailResp) {
                        if (partyDetailResp.data != null) {
                            mView.initData(partyDetailResp.data);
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
    public void getPartyPerson(int partyId) {
        RetrofitServices.getUserAppRepository().getPartyPerson(partyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PartyPersonResp>() {
                    @Override
                    public void call(PartyPersonResp partyPersonResp) {
                        // Null data or an empty list skips initPartyPerson, so the view keeps
                        // whatever it showed before.
                        if (partyPersonResp.data != null && partyPersonResp.data.list.size() > 0) {

                            mView.initPartyPerson(partyPersonResp.data.list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

}

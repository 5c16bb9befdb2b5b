/*
 * Loads the price choices for applying to a party and submits a join request, handing the
 * resulting application id to the view for payment. Both requests run on the io scheduler and
 * report on the main thread. No subscriptions are kept, so unSubscribe does nothing and requests
 * always run to completion.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.feast.Diction;
import cn.syviro.eightplates.userapp.model.feast.Son;
import cn.syviro.eightplates.userapp.model.resp.DictionResp;
import cn.syviro.eightplates.userapp.mvp.contract.JoinPartyContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JoinPartyPresenter implements JoinPartyContract.Presenter {

    private JoinPartyContract.View mView;

    public JoinPartyPresenter(JoinPartyContract.View view) {
        this.mView = view;
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void start() {

    }

    @Override
    public void getReward() {
        // Only the partyApplyPrice tag is requested, yet the loop still checks each entry's tag,
        // so entries with any other tag are ignored.
        RetrofitServices.getUserAppRepository().diction("[\"partyApplyPrice\"]")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DictionResp>() {
                    @Override
                    public void call(DictionResp resp) {
                        if (resp.respcode.equals("S000")) {
                            // Nothing reaches the view unless the code is S000 and the list has at
                            // least one entry. Null entries, null tags and null child values are
                            // skipped.
                            if (resp.data != null && resp.data.list != null && resp.data.list.size() > 0) {
                                for (Diction diction : resp.data.list) {
                                    if (diction != null && diction.tag != null) {
                                        List<Son> sonList = diction.sonList;
                                        ArrayList<String> list = new ArrayList<>();
                                        for (Son son : sonList) {
                                            if (son != null) {
                                                list.add(son.value);
                                            }
                                        }
                                        if (diction.tag.equals("partyApplyPrice")) {
                                            // initReward is called once for each entry that
                                            // carries this tag, each time with that entry's own
                                            // list.
                                            mView.initReward(list);
                                        }
                                    }
                                }
                            }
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
    public void joinParty(int partyId, double price, int flag, int payType) {
        RetrofitServices.getUserAppRepository().joinParty(partyId,price,flag,payType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(
                        resp -> {
                            mView.hideLoading();
                            // On S000 the applyId string is converted with StringUtils.toInt
                            // before toPay. A success without applyId hides loading and does
                            // nothing else. Other codes show the server's message.
                            if ( resp.respcode.equals("S000")){
                                if ( resp.data != null && resp.data.applyId != null){
                                    mView.toPay( StringUtils.toInt( resp.data.applyId) );
                                }
                            }else {
                                mView.showError(resp.msg);
                            }
                        }, Throwable::printStackTrace
                );
    }


}

/*
 * Loads a party's details and opens the party, both by partyId, with a loading spinner around each
 * request. Nothing is tracked for unSubscribe.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.SharePartyContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SharePartyPresenter implements SharePartyContract.Presenter {

    private SharePartyContract.View mView;

    public SharePartyPresenter(SharePartyContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getPartyInfo(int partyId) {
        RetrofitServices.getUserAppRepository().getPartyDetail(partyId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mView.hideLoading())
                .subscribe(partyDetailResp -> {
                    mView.hideLoading();
                    // No respcode check is made. Any response with data is shown, and null data
                    // just leaves the screen as it was once the spinner is hidden.
                    if (partyDetailResp.data!=null){
                        mView.initPartyInfo(partyDetailResp.data);
                    }
                },Throwable::printStackTrace);
    }

    @Override
    public void openParty(int partyId) {
        RetrofitServices.getUserAppRepository().openParty(partyId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mView.hideLoading())
                .subscribe(baseResp -> {
                    mView.hideLoading();
                    // Both outcomes are reported: "S000" calls showSuccess, and any other code
                    // shows the server's msg. Network errors only hide the spinner.
                    if (baseResp.respcode.equals("S000")){
                        mView.showSuccess();
                    }else {
                        mView.showError(baseResp.msg);
                    }
                },Throwable::printStackTrace);
    }

}

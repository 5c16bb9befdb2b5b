/*
 * Fetches VIP data for a screen: first-fund information through FirstFund, the available VIP types
 * through getVipType, and the current VIP status through VipFund. Each request is independent,
 * runs on the IO scheduler, and calls the view on the main thread only when respcode equals
 * "S000"; other codes make no view call and errors are printed. None of the three subscriptions is
 * added to mCompositeSubscription, so unSubscribe does not cancel them.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.rx.CheckVipResp;
import cn.syviro.eightplates.userapp.model.rx.CurFirstFundResp;
import cn.syviro.eightplates.userapp.model.vip.VipTypeResp;
import cn.syviro.eightplates.userapp.mvp.contract.OpenVipContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OpenVipPresenter implements OpenVipContract.Presenter {
    private OpenVipContract.View mView;
    /**
     * Created in the constructor; none of the request methods add to it.
     */
    private CompositeSubscription mCompositeSubscription;

    public OpenVipPresenter(OpenVipContract.View View) {
        mView = View;
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void unSubscribe() {
        // unsubscribe, not clear: the composite is now permanently unsubscribed and anything added
        // later would be cancelled at once, so this presenter should not be reused after this
        // call.
        mCompositeSubscription.unsubscribe();

    }

    @Override
    public void start() {

    }

    @Override
    public void FirstFund() {
        RetrofitServices.getUserAppRepository()
                .userFirstFund()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CurFirstFundResp>() {
                    @Override
                    public void call(CurFirstFundResp resp) {
                        // resp.data is handed to the view without a null check.
                        if (resp.respcode.equals("S000"))
                            mView.showFirst(resp.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    public void getVipType() {
        RetrofitServices.getUserAppRepository()
                .getvipType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VipTypeResp>() {
                    @Override
                    public void call(VipTypeResp resp) {
                        // Same pattern as FirstFund: only "S000" reaches showVipData, with data
                        // passed unchecked.
                        if (resp.respcode.equals("S000"))
                             mView.showVipData(resp.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    public void VipFund() {
        // Same checkVipValid call and handling as vipFund in OrderCookPresenter, both ending in
        // showVip.
        RetrofitServices.getUserAppRepository()
                .checkVipValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVipResp>() {
                    @Override
                    public void call(CheckVipResp resp) {
                        if (resp.respcode.equals("S000"))
                            mView.showVip(resp.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }
}

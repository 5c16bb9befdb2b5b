/*
 * Drives a payment confirmation screen: it asks the user-app repository to create a payment and
 * loads the current fund, the first-order benefit and the membership status for display. Every
 * request runs the network call on the RxJava io scheduler and delivers the result on the Android
 * main thread, so each View method is called on the UI thread. A response counts as successful
 * only when its respcode equals "S000". After such a response, pay picks the View callback for the
 * chosen payment channel by payType. Apart from the View it keeps no state, and its start and
 * unSubscribe hooks do nothing.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.resp.PayResp;
import cn.syviro.eightplates.userapp.model.rx.CheckVipResp;
import cn.syviro.eightplates.userapp.model.rx.CurFirstFundResp;
import cn.syviro.eightplates.userapp.model.rx.CurFundResp;
import cn.syviro.eightplates.userapp.mvp.contract.ConfirmVipPayContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ConfirmVipPresenter implements ConfirmVipPayContract.Presenter {

    /**
     * Receives loading state, payment hand-offs and data. It is set once in the constructor and
     * read by every subscriber below.
     */
    private ConfirmVipPayContract.View mView;

    public ConfirmVipPresenter(ConfirmVipPayContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void unSubscribe() {
    }

    @Override
    public void pay(String buyFistOrderNo, long couponId, String stayTime, int source, final int payType) {
        mView.showLoading();
        RetrofitServices.getUserAppRepository()
                .pay(buyFistOrderNo, couponId, stayTime, source, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayResp>() {
                    @Override
                    public void call(PayResp payResp) {
                        // Hiding comes before any branching, so the indicator is cleared after a
                        // success code, after a failure code and for every payment channel.
                        mView.hideLoading();
                        if (payResp.respcode != null && payResp.respcode.equals("S000")) {
                            // After a success code: payType 1 hands a string to aliPayPay, 2 turns
                            // a map into a WxPay for weChatPay, 3 needs no payload and reports
                            // success directly, and 4 hands text to yinLian. Any other value
                            // leaves the View with loading hidden and nothing else shown.
                            switch (payType){
                                case 1:
                                    // The instanceof check means a non-String payload for type 1
                                    // is dropped rather than forwarded.
                                    if (payResp.data != null && payResp.data.text != null && payResp.data.text instanceof String){
                                        mView.aliPayPay(payResp.data.text+"");
                                    }
                                    break;
                                case 2:
                                    if (payResp.data != null && payResp.data.text != null ){
                                        // For type 2 the text field holds a Map, which
                                        // GSONUtils.getObjectByMap converts into a typed WxPay
                                        // object.
                                        Map wxPayMap = (Map) payResp.data.text;
                                        WxPay wxPay = GSONUtils.getObjectByMap(wxPayMap, WxPay.class);
                                        mView.weChatPay(wxPay);
                                    }
                                    break;
                                case 3:
                                    mView.paySuccess();
                                    break;
                                case 4:
                                    // Concatenating with "" hands the View the String form of
                                    // whatever object text holds.
                                    mView.yinLian(payResp.data.text+"");
                                    break;
                            };

                        } else mView.showError(payResp.msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors clear the indicator and show the throwable's
                        // toString, which carries the exception class name as well as its message.
                        throwable.printStackTrace();
                        mView.hideLoading();
                        mView.showError(throwable.toString());
                    }
                });
    }

    @Override
    public void getCurFund() {
        RetrofitServices.getUserAppRepository()
                .curFund()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CurFundResp>() {
                    @Override
                    public void call(CurFundResp curFundResp) {
                        if (curFundResp.respcode.equals("S000"))
                            mView.showCurFund(curFundResp.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void FirstFund() {
        //首单福利
        RetrofitServices.getUserAppRepository()
                .userFirstFund()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CurFirstFundResp>() {
                    @Override
                    public void call(CurFirstFundResp curFirstFundResp) {
                        if (curFirstFundResp.respcode.equals("S000"))
                            mView.showFirst(curFirstFundResp.data);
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
        //会员福利
        RetrofitServices.getUserAppRepository()
                .checkVipValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVipResp>() {
                    @Override
                    public void call(CheckVipResp checkVipResp) {
                        if (checkVipResp.respcode.equals("S000"))
                            mView.showVip(checkVipResp.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}

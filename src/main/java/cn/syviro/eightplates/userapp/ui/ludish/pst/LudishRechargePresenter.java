/*
 * Drives the recharge screen by running three repository calls on an I/O thread and delivering
 * their results on the Android main thread. getCurFund and reloadPackage fill the view only when
 * the response code is "S000" and otherwise stay silent. pay wraps its request in a loading
 * indicator and, on success, routes the response to one view callback chosen by the pay type. No
 * subscription is stored, so the empty unSubscribe cannot cancel these requests, and their
 * callbacks still reach the view after it stops.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.resp.PayResp;
import cn.syviro.eightplates.userapp.model.rx.CurFundResp;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.ludish.resp.PriceListResp;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LudishRechargePresenter implements LudishReChargeContract.Presenter {

    private LudishReChargeContract.View mView;

    public LudishRechargePresenter(LudishReChargeContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getCurFund() {
        RetrofitServices.getUserAppRepository().curFund()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CurFundResp>() {
                    @Override
                    public void call(CurFundResp resp) {
                        // Any code other than "S000" is ignored, so the view keeps whatever fund
                        // it last showed.
                        if (resp.respcode.equals("S000")) {
                            mView.showCurFund(resp.data);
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
    public void pay(String eventId, long money, String ts, int packageId, final int payType) {
        // Every path below, success or error, calls hideLoading, so the indicator shown here is
        // always dismissed once the request ends.
        mView.showLoading();
        RetrofitServices.getUserAppRepository().pay(eventId, money, ts, packageId, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayResp>() {
                    @Override
                    public void call(PayResp resp) {
                        mView.hideLoading();
                        if (resp.respcode != null && resp.respcode.equals("S000")) {
                            // payType is final so the anonymous callback can capture it. Any value
                            // outside 1 to 4 leaves the view without a result beyond the hidden
                            // loader.
                            switch (payType) {
                                case 1:
                                    // Alipay needs the order text as a string. If text is missing
                                    // or is another type, nothing further is shown.
                                    if (resp.data != null && resp.data.text != null && resp.data.text instanceof String) {
                                        mView.aliPayPay("" + resp.data.text);
                                    }
                                    break;
                                case 2:
                                    if (resp.data != null && resp.data.text != null) {
                                        // For WeChat, text holds a key/value map that GSONUtils
                                        // turns into a WxPay object for the view.
                                        Map map = (Map) resp.data.text;
                                        mView.weChatPay(GSONUtils.getObjectByMap(map, WxPay.class));
                                    }
                                    break;
                                case 3:
                                    // Type 3 needs no payment data from the response. A success
                                    // code alone counts as a completed payment.
                                    mView.paySuccess();
                                    break;
                                case 4:
                                    // Concatenating with an empty string turns text into its
                                    // string form before it is passed to the UnionPay hand-off.
                                    mView.yinLian("" + resp.data.text);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // A non-success code, or a null one, shows the server's message as the
                            // error.
                            mView.showError(resp.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.hideLoading();
                        // Transport or parsing failures show the throwable's own text, because no
                        // server message exists in this case.
                        mView.showError(throwable.toString());
                    }
                });
    }

    @Override
    public void reloadPackage() {
        RetrofitServices.getUserAppRepository().reloadPackage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PriceListResp>() {
                    @Override
                    public void call(PriceListResp resp) {
                        // As with the fund, only "S000" updates the package list. Other codes
                        // leave the list unchanged.
                        if (resp.respcode.equals("S000")) {
                            mView.showPriceList(resp.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}

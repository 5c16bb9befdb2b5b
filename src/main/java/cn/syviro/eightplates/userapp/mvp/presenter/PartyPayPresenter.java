/*
 * Drives a party payment screen: it loads a payment banner and the user's current funds, then
 * submits a payment and routes a successful result to a view action chosen by payType. Each
 * request runs on the io scheduler and calls back on the main thread; none is stored, so
 * unSubscribe is empty and cannot cancel them. Unlike the loaders, pay reports both server
 * failures and network errors to the view through showError.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.resp.ADResp;
import cn.syviro.eightplates.userapp.model.resp.PayResp;
import cn.syviro.eightplates.userapp.model.rx.CurFundResp;
import cn.syviro.eightplates.userapp.mvp.contract.PartyPayContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PartyPayPresenter implements PartyPayContract.Presenter {

    private PartyPayContract.View mView;

    public PartyPayPresenter(PartyPayContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void initAd() {
        // The banner list for the "payBanner" slot reaches initAd only when the code is S000 and
        // both data and its list are present.
        RetrofitServices.getUserAppRepository().getADS("payBanner")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ADResp>() {
                    @Override
                    public void call(ADResp adResp) {
                        if (adResp.respcode.equals("S000") && adResp.data != null && adResp.data.list != null) {
                            mView.initAd(adResp.data.list);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getCurFund() {
        // Only the response code is checked, so showCurFund receives data exactly as the server
        // sent it, null included.
        RetrofitServices.getUserAppRepository().curFund()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CurFundResp>() {
                    @Override
                    public void call(CurFundResp resp) {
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
    public void pay(String pwd, long orderId, String text, int payChannel, int payType) {
        RetrofitServices.getUserAppRepository().pay(pwd, orderId, text, payChannel, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayResp>() {
                    // For payType 1 the payload text must be a String; for 2 it is treated as a
                    // Map and turned into a WxPay by GSONUtils.getObjectByMap; for 3 no payload is
                    // read and paySuccess is called. Any other payType, or a missing payload for 1
                    // or 2, ends without any view callback even though the server answered S000.
                    @Override
                    public void call(PayResp payResp) {
                        // On any failure code the server message goes to the view; network errors
                        // pass their message to the view as well.
                        if (payResp.respcode != null && payResp.respcode.equals("S000")) {
                            // 1: Alipay, 2: WeChat, 3: account balance
                            switch (payType) {
                                case 1:
                                    if (payResp.data != null && payResp.data.text != null) {
                                        if (payResp.data.text instanceof String) {
                                            // The instanceof check above guarantees a String, and
                                            // concatenating with "" gives the view the String type
                                            // it expects from the Object field.
                                            mView.aliPayPay("" + payResp.data.text);
                                        }
                                    }
                                    break;
                                case 2:
                                    if (payResp.data != null && payResp.data.text != null) {
                                        Map map = (Map) payResp.data.text;
                                        mView.weChatPay(GSONUtils.getObjectByMap(map, WxPay.class));
                                    }
                                    break;
                                case 3:
                                    mView.paySuccess();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            mView.showError(payResp.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The user sees the exception's own message here, not a server msg.
                        mView.showError(throwable.getMessage());
                    }
                });
    }
}

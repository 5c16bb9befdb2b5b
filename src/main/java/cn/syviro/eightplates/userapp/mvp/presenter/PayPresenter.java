/*
 * Backs a general payment screen: it loads a payment banner, order details, the user's funds,
 * first-fund and VIP status and a mall order detail, and submits payments routed by payType. Every
 * request runs on the io scheduler and reports on the main thread. Only getMallOrderDetail stores
 * its subscription, so unSubscribe clears just that one; the rest run to completion and call the
 * view whenever they answer. Failed responses are ignored except in pay and getMallOrderDetail,
 * which show the server message.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.resp.ADResp;
import cn.syviro.eightplates.userapp.model.resp.PayResp;
import cn.syviro.eightplates.userapp.model.rx.CheckVipResp;
import cn.syviro.eightplates.userapp.model.rx.CurFirstFundResp;
import cn.syviro.eightplates.userapp.model.rx.CurFundResp;
import cn.syviro.eightplates.userapp.mvp.contract.PayContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PayPresenter implements PayContract.Presenter {

    private PayContract.View mView;

    /**
     * Only getMallOrderDetail adds to this composite; clear() in unSubscribe keeps it usable
     * afterwards.
     */
    private CompositeSubscription mCompositeSubscription;

    public PayPresenter(PayContract.View mView) {
        this.mView = mView;

        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void initAd() {
        // Same "payBanner" request as the party pay screen: the code must be S000 and both data
        // and its list present before initAd.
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
    public void getOrderDetails(long orderId) {
        // Order details are shown only on S000, and the data object goes to the view without a
        // null check.
        RetrofitServices.getUserAppRepository().orderDetails(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderDetailsResp -> {
                    if (orderDetailsResp.respcode.equals("S000")) {
                        mView.showOrderDetails(orderDetailsResp.data);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getCurFund() {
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
    public void FirstFund() {
        // An S000 code alone decides whether showFirst is called; any other code leaves the view
        // unchanged.
        RetrofitServices.getUserAppRepository().userFirstFund()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CurFirstFundResp>() {
                    @Override
                    public void call(CurFirstFundResp resp) {
                        if (resp.respcode.equals("S000")) {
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
    public void VipFund() {
        // The checkVipValid result reaches showVip only on S000; any other code leaves the view
        // unchanged.
        RetrofitServices.getUserAppRepository().checkVipValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVipResp>() {
                    @Override
                    public void call(CheckVipResp resp) {
                        if (resp.respcode.equals("S000")) {
                            mView.showVip(resp.data);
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
        // Same routing as the party pay screen, except that a network error is only printed and
        // the view gets no callback at all.
        RetrofitServices.getUserAppRepository().pay(pwd, orderId, text, payChannel, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayResp>() {
                    @Override
                    public void call(PayResp payResp) {
                        // respcode is null-checked before equals, so a response without a code
                        // goes to showError with its msg.
                        if (payResp.respcode != null && payResp.respcode.equals("S000")) {
                            // 1: Alipay, 2: WeChat, 3: account balance
                            switch (payType) {
                                case 1:
                                    if (payResp.data != null && payResp.data.text != null) {
                                        if (payResp.data.text instanceof String) {
                                            mView.aliPayPay("" + payResp.data.text);
                                        }
                                    }
                                    break;
                                case 2:
                                    if (payResp.data != null && payResp.data.text != null) {
                                        // The payload is cast to a raw Map and converted into a
                                        // WxPay by GSONUtils.getObjectByMap before weChatPay.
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
                    }
                });
    }

    @Override
    public void getMallOrderDetail(int orderId) {
        // Takes an int order id, where getOrderDetails takes a long. doOnSubscribe follows
        // subscribeOn, so showLoading runs on the caller's thread before the request moves to io;
        // doOnError hides the indicator on the main thread for network errors.
        Subscription subscription = RetrofitServices.getUserAppRepository().getMOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(detail -> {
                    mView.hideLoading();
                    // Success is judged by whether data is present, not by respcode: null data
                    // shows the server msg through showError.
                    if (detail.data != null) {
                        mView.showMallOrderDetail(detail.data);
                    } else {
                        mView.showError(detail.msg);
                    }
                }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }
}

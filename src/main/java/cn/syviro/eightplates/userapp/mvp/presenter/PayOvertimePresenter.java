/*
 * Pays an overtime order: start loads the user's current funds, and pay submits the payment while
 * a loading indicator is shown. Both requests join a CompositeSubscription that unSubscribe
 * clears. A successful payment is routed by orderType, using the same 1, 2, 3 scheme the other pay
 * presenters apply to payType.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.PayOvertimeContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PayOvertimePresenter implements PayOvertimeContract.Presenter {

    private PayOvertimeContract.View mView;

    private CompositeSubscription mCompositeSubscription;

    public PayOvertimePresenter(PayOvertimeContract.View mView) {
        this.mView = mView;

        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getCurFund() {
        Subscription subscription = RetrofitServices.getUserAppRepository().curFund()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.respcode.equals("S000")) {
                        mView.showCurFund(resp.data);
                    }
                }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void pay(String pwd, long orderId, String text, int payChannel, int orderType) {
        // orderType goes to the repository where the other presenters pass payType, and it also
        // picks the switch branch below.
        Subscription subscription = RetrofitServices.getUserAppRepository().pay(pwd, orderId, text, payChannel, orderType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(resp -> {
                    mView.hideLoading();
                    if (resp.respcode != null && resp.respcode.equals("S000")) {
                        // 1: Alipay, 2: WeChat, 3: account balance
                        switch (orderType) {
                            case 1:
                                if (resp.data != null && resp.data.text != null) {
                                    if (resp.data.text instanceof String) {
                                        mView.aliPayPay("" + resp.data.text);
                                    }
                                }
                                break;
                            case 2:
                                if (resp.data != null && resp.data.text != null) {
                                    // Unlike the other pay presenters, the payload is checked with
                                    // instanceof and passed to weChatPay as a plain Map, with no
                                    // WxPay conversion.
                                    if (resp.data.text instanceof Map) {
                                        mView.weChatPay((Map) resp.data.text);
                                    }
                                }
                                break;
                            case 3:
                                mView.paySuccess();
                                break;
                            default:
                                break;
                        }
                    } else {
                        mView.showError(resp.msg);
                    }
                }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        // Starting the presenter loads the balance at once, so the view need not call getCurFund
        // itself.
        getCurFund();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

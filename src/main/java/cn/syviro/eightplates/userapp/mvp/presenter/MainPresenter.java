/*
 * Sends scan, coupon, app version and voice-order requests through the shared user app repository
 * and reports the results to the view given to the constructor. Each method builds its own RxJava
 * chain. The request runs on the io scheduler and the response is delivered on the Android main
 * thread, so every view call happens on the UI thread. Responses are checked for the respcode S000
 * before their data is used, and failures are only printed. No subscription is kept, so the view
 * is the presenter's only state.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.CouponResp;
import cn.syviro.eightplates.userapp.model.resp.QrcodeResp;
import cn.syviro.eightplates.userapp.mvp.contract.MainContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainPresenter implements MainContract.Presenter{

    private MainContract.View mView;

    public MainPresenter(MainContract.View view) {
        mView = view;
    }

    @Override
    public void scanType(String content) {
        // Only an S000 response reaches the view. With data it shows the scan detail, and without
        // data it shows the server message. Any other code is dropped with no feedback to the
        // user.
        RetrofitServices.getUserAppRepository().qrcode(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QrcodeResp>() {
                    @Override
                    public void call(QrcodeResp qrcodeResp) {
                        if (qrcodeResp.respcode.equals("S000")){
                            if (qrcodeResp.data != null){
                                mView.showSanDetail(qrcodeResp.data);
                            }else{
                                mView.showToast(qrcodeResp.msg);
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
    public void getByType(long type) {
        // Passes null as the first argument and only the type as the second. The checks run the
        // opposite way from scanType: S000 with data opens the coupon dialog, S000 without data
        // does nothing, and any other code shows the server message.
        RetrofitServices.getUserAppRepository().submitCouponCode(null, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CouponResp>() {
                    @Override
                    public void call(CouponResp couponResp) {
                        if (couponResp.respcode.equals("S000")){
                            if (couponResp.data != null){
                                mView.showCouponDialog(couponResp.data);
                            }
                        }else {
                            mView.showToast(couponResp.msg);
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
    public void getAppVersion() {
        // Forwards the whole response to the view as it arrives, with no respcode or null check.
        RetrofitServices.getUserAppRepository().getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> mView.showVersionInfo(resp),
                        throwable -> throwable.printStackTrace());
    }

    @Override
    public void voiceOrder() {
        // The response is ignored, so a failure leaves only a printed stack trace and a success
        // leaves no trace at all.
        RetrofitServices.getUserAppRepository().voiceOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {}, throwable -> throwable.printStackTrace());
    }

    @Override
    public void start() {

    }

    /**
     * No subscription is stored by this presenter, so there is nothing to release here.
     */
    @Override
    public void unSubscribe() {

    }
}

/*
 * Backs the shop list screen with four repository calls. Each runs on an I/O thread and delivers
 * its result to the view on the Android main thread. Only the cook-list request is added to the
 * composite subscription, so unSubscribe cancels that request and no other. The address, VIP and
 * nearby-address requests check for the "S000" code before updating the view, and only the nearby
 * search reports a failure code to the user.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.model.resp.AddressResp;
import cn.syviro.eightplates.userapp.model.resp.FilterCustomeCookResp;
import cn.syviro.eightplates.userapp.model.rx.CheckVipResp;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddressResp;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopListPresenter implements ShopListContract.Presenter {

    private ShopListContract.View mView;
    /**
     * Holds the cook-list subscription so it can be cancelled when the view goes away.
     */
    private CompositeSubscription mCompositeSubscription;

    public ShopListPresenter(ShopListContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        // unsubscribe() closes the composite for good. Any subscription added later is cancelled
        // at once, so a new presenter is needed to track cook lists again.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void getOrderedCookList() {
        mView.showLoading();
        Subscription subscription = RetrofitServices.getUserAppRepository().getCookList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterCustomeCookResp>() {
                    @Override
                    public void call(FilterCustomeCookResp resp) {
                        // Loading is hidden first, so the indicator disappears even when data is
                        // null and no list is shown.
                        mView.hideLoading();
                        if (resp.data != null) {
                            List<CustomeCook> data = resp.data.list;
                            mView.showCookList(data, resp.data.size);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures only hide the loader. The view gets no error message and keeps
                        // its previous list.
                        mView.hideLoading();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void initAddress() {
        RetrofitServices.getUserAppRepository().getDefaultAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddressResp>() {
                    @Override
                    public void call(AddressResp resp) {
                        // Without a success code, the view keeps whatever address it already
                        // shows.
                        if (resp.respcode != null && resp.respcode.equals("S000")) {
                            mView.showAddress(resp.data);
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
    public void vipFund() {
        RetrofitServices.getUserAppRepository().checkVipValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVipResp>() {
                    @Override
                    public void call(CheckVipResp resp) {
                        // Only "S000" delivers the VIP data. Other codes leave the view unchanged.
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
    public void getNearByAddressList(String search, String lng, String lat) {
        RetrofitServices.getUserAppRepository().getNearByAddressList(search, lng, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NearByAddressResp>() {
                    @Override
                    public void call(NearByAddressResp resp) {
                        if (resp.respcode != null && resp.respcode.equals("S000")) {
                            // The view gets the inner list from the paged wrapper, not the wrapper
                            // itself.
                            mView.showNearByAddressList(resp.data.list);
                        } else {
                            // Unlike the other calls, a failure code here is shown to the user as
                            // a toast with the server's message.
                            mView.showToast(resp.msg);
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

/*
 * Serves the dish-ordering screen: dish categories, delivery mileage cost, coupon claiming,
 * default and nearby addresses, and shop range checks. Each is a repository request run on io with
 * its result on the main thread. Responses are judged by respcode S000, and most failures become a
 * toast with the server's msg, while getDishType and getMileage stay silent. Only obtainCoupon and
 * checkAllShopRange show loading. getNearByAddressList, getNearByShopAddress and getNearByShopList
 * all feed the same showNearByAddressList callback.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.resp.AddressResp;
import cn.syviro.eightplates.userapp.model.user.kitchen.MileageCostResp;
import cn.syviro.eightplates.userapp.mvp.contract.LuDishContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddressResp;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Every request here is added to mCompositeSubscription, so unSubscribe stops
 * them.
 */
public class LuDishPresenter implements LuDishContract.Presenter {

    private LuDishContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public LuDishPresenter(LuDishContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // Unlike clear, unsubscribe leaves the composite permanently unsubscribed, so any request
        // started after this is unsubscribed as soon as it is added; the presenter cannot be
        // reused afterwards.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void getDishType(long foodCategoryId) {
        Subscription subscription =
                RetrofitServices.getUserAppRepository().coldFoodCategoryList(foodCategoryId)
                        .subscribeOn(Schedulers.io())
                        .filter(resp -> resp.respcode.equals("S000"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resp -> {
                            if (resp.data != null)
                                mView.showDishTypeData(resp.data.list);
                            else
                                mView.showDishTypeData(null);
                        }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getMileage(long shopId, String longitude, String latitude) {
        // The error action is empty, so a failed mileage lookup leaves the view unchanged; on
        // success data is passed on without a respcode check.
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().getMileage(shopId, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MileageCostResp>() {
                    @Override
                    public void call(MileageCostResp list) {
                        mView.showMileageCost(list.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    @Override
    public void obtainCoupon() {
        mView.showLoading();

        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().obtainCoupon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp baseResp) {
                        mView.hideLoading();

                        // A success code toasts a fixed confirmation text, any other code toasts
                        // the server msg, and a network error toasts a fixed failure text;
                        // hideLoading runs on all three paths.
                        if (baseResp.respcode.equals("S000")) {
                            mView.showToast("领取优惠券成功!");
                        } else {
                            mView.showToast(baseResp.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideLoading();
                        mView.showToast("领取优惠券失败!");
                    }
                }));
    }

    @Override
    public void initAddress() {
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().getDefaultAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddressResp>() {
                    @Override
                    public void call(AddressResp baseBean) {
                        // respcode is null-checked before equals, so a missing code shows msg as a
                        // toast instead of throwing.
                        if (baseBean.respcode == null || !baseBean.respcode.equals("S000")) {
                            mView.showToast(baseBean.msg);
                        } else {
                            mView.showAddress(baseBean.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void getNearByAddressList(String keyword, String latitude, String longitudes) {
        // Arguments are forwarded in keyword, latitude, longitude order, while
        // getNearByShopAddress takes longitude first, so callers must match each signature.
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().getNearByAddressList(keyword, latitude,longitudes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NearByAddressResp>() {
                    @Override
                    public void call(NearByAddressResp baseBean) {

                        if (baseBean.respcode == null || !baseBean.respcode.equals("S000")) {
                            mView.showToast(baseBean.msg);
                        } else {
                            mView.showNearByAddressList(baseBean.data.list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void getNearByShopAddress(String longitude,String latitude) {
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().getNearByShopAddress(longitude,latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NearByAddressResp>() {
                    @Override
                    public void call(NearByAddressResp baseBean) {
                        if (baseBean.respcode == null || !baseBean.respcode.equals("S000")) {
                            mView.showToast(baseBean.msg);
                        } else {
                            mView.showNearByAddressList(baseBean.data.list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void checkAllShopRange(String addressId) {
        Subscription subscription =
                RetrofitServices.getUserAppRepository().checkAllShopRange(addressId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> mView.showLoading())
                        .doOnError(e -> mView.hideLoading())
                        .subscribe(resp -> {
                            mView.hideLoading();
                            if(resp.respcode.equals("S000"))
                                mView.showCheckShopRange(resp);
                            else
                                mView.showToast(resp.msg);
                        }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);

    }

    @Override
    public void getNearByShopList(String location) {
        // location is a single string, unlike the other nearby queries, which take separate
        // coordinates; results go to the same showNearByAddressList callback.
        mCompositeSubscription.add(RetrofitServices.getUserAppRepository().getNearByShopList(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NearByAddressResp>() {
                    @Override
                    public void call(NearByAddressResp baseBean) {

                        if (baseBean.respcode == null || !baseBean.respcode.equals("S000")) {
                            mView.showToast(baseBean.msg);
                        } else {
                            mView.showNearByAddressList(baseBean.data.list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void start() {

    }

}

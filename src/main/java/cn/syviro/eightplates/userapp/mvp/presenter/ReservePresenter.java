/*
 * Backs the banquet reservation screen. Each public method sends one REST request through
 * RetrofitServices on the io scheduler and hands the result to mView on the Android main thread.
 * Most handlers act only when respcode is "S000", and most errors are only printed. Ordering is a
 * chain: verifyAddFood may divert to an add-dish dialog, otherwise it calls order. order checks
 * for an unpaid overtime fee, posts the order, and, when cook SKUs were picked, hands off to
 * saveCookSkus before orderOk is called. Only getCookSkuTags keeps its Subscription in
 * mCompositeSubscription.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import android.text.TextUtils;

import cn.syviro.eightplates.userapp.model.feast.Diction;
import cn.syviro.eightplates.userapp.model.feast.OrderBean;
import cn.syviro.eightplates.userapp.model.feast.Son;
import cn.syviro.eightplates.userapp.model.resp.ADResp;
import cn.syviro.eightplates.userapp.model.resp.AddressResp;
import cn.syviro.eightplates.userapp.model.resp.DictionResp;
import cn.syviro.eightplates.userapp.model.resp.OrderResp;
import cn.syviro.eightplates.userapp.model.resp.PackageDetailsResp;
import cn.syviro.eightplates.userapp.model.resp.SingleTagListResp;
import cn.syviro.eightplates.userapp.model.rx.AvaliableNumResp;
import cn.syviro.eightplates.userapp.model.rx.CheckVipResp;
import cn.syviro.eightplates.userapp.model.user.coupon.Coupon;
import cn.syviro.eightplates.userapp.model.user.kitchen.MileageCostResp;
import cn.syviro.eightplates.userapp.model.user.order.OverTime;
import cn.syviro.eightplates.userapp.model.user.order.OvertimeBean;
import cn.syviro.eightplates.userapp.mvp.contract.ReserveContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReservePresenter implements ReserveContract.Presenter {

    /**
     * Shared holder for subscriptions that unSubscribe cancels together; getCookSkuTags is the
     * only method that adds to it.
     */
    private CompositeSubscription mCompositeSubscription;
    private ReserveContract.View mView;

    /**
     * A new CompositeSubscription is made per presenter. In RxJava 1, a CompositeSubscription that
     * has been unsubscribed immediately unsubscribes anything added later, so this instance cannot
     * be restarted after unSubscribe.
     */
    public ReservePresenter(ReserveContract.View view) {
        this.mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        // Cancels the cook SKU tag request if it is still pending. Any later getCookSkuTags call
        // on this presenter would be cancelled the moment its subscription is added.
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Asks the server for a count and passes resp.data to vipFreeTime only on "S000". Other codes
     * and network errors leave the view untouched.
     */
    @Override
    public void availableNum() {
        RetrofitServices.getUserAppRepository()
                .getAvailableNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AvaliableNumResp>() {
                    @Override
                    public void call(AvaliableNumResp resp) {
                        if(resp.respcode.equals("S000")){
                            mView.vipFreeTime(resp.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Loads ads for the "userReserve" slot. The view is called only when the code is "S000" and
     * both data and data.list are non-null, so a missing list leaves whatever ads are already
     * shown.
     */
    @Override
    public void initAd() {
        RetrofitServices.getUserAppRepository()
                .getADS("userReserve")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ADResp>() {
                    @Override
                    public void call(ADResp resp) {
                        if(resp.respcode .equals("S000")
                                && resp.data != null
                                && resp.data.list != null){
                            mView.initAd(resp.data.list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * One dictionary request returns two tagged lists. Each Diction's sonList is flattened to the
     * son values and routed by tag.
     */
    @Override
    public void initTimeList() {
        RetrofitServices.getUserAppRepository()
                .diction("[\"banquetTimeList\",\"banquetNote\"]")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DictionResp>() {
                    @Override
                    public void call(DictionResp resp) {
                        // A non-"S000" code or a missing or empty list skips the whole loop, and
                        // neither save method is called.
                        if(resp.respcode.equals("S000") && resp.data != null && resp.data.list != null && resp.data.list.size() > 0){
                            for(Diction diction : resp.data.list){
                                if(diction != null && diction.tag != null){
                                    List<Son> sonList = diction.sonList;

                                    // Null sons are skipped. For example, sons [A, null, B] give
                                    // the list [A.value, B.value].
                                    ArrayList<String> list = new ArrayList<>();
                                    for(Son son : sonList){
                                        if(son != null){
                                            list.add(son.value);
                                        }
                                    }

                                    // "banquetTimeList" goes to saveTimeList and "banquetNote"
                                    // goes to saveTasteList. A list built for any other tag is
                                    // discarded.
                                    if(diction.tag.equals("banquetTimeList")){
                                        mView.saveTimeList(list);
                                    }else if(diction.tag.equals("banquetNote")){
                                        mView.saveTasteList(list);
                                    }
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Fetches the single-tag list for "orderservicedesc" and shows only element 0 of data.list.
     */
    @Override
    public void getServiceContent() {
        RetrofitServices.getUserAppRepository()
                .getSingleList("[\"orderservicedesc\"]")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SingleTagListResp>() {
                    @Override
                    public void call(SingleTagListResp resp) {
                        if(resp.respcode.equals("S000") && resp.data != null){
                            mView.showServiceContent(resp.data.list.get(0));
                        }
                    }
                },Throwable::printStackTrace);
    }

    /**
     * Loads coupons for the given useType. On "S000" the view is always told something: data.list,
     * or null when data is missing, so saveCouponList can clear an old list.
     */
    @Override
    public void initCouponList(int useType) {
        RetrofitServices.getUserAppRepository()
                .getCouponList(null, null, useType, "1000")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Coupon>() {
                    @Override
                    public void call(Coupon resp) {
                        if(resp.respcode.equals("S000")) {
                            if(resp.data != null) {
                                mView.saveCouponList(resp.data.list);
                            }else {
                                mView.saveCouponList(null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Loads cook SKU tags from the DNet repository. map keeps only resp.data, and filter drops a
     * null list, so initSkuTagList never receives null. It also gets no call at all when data is
     * missing.
     */
    @Override
    public void getCookSkuTags() {
        Subscription subscription = RetrofitServices
                .getDNetUserAppRepository()
                .getCookSkuData(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> resp.data)
                .filter(tagList -> tagList != null)
                .subscribe(skuDataList -> mView.initSkuTagList(skuDataList), new Action1<Throwable>() {
                               @Override
                               public void call(Throwable e) {
                                   e.printStackTrace();
                               }
                           }
                );
        mCompositeSubscription.add(subscription);
    }

    /**
     * First step of placing an order: the server checks expense, adultNum, shopId and banquetTime.
     * Every code except "E998" falls through to order with the same arguments, not only "S000". A
     * network error prints the trace and the order is never attempted.
     */
    @Override
    public void verifyAddFood(String banquetTime, String reserveTime, long shopId, Long couponId, int adultNum, String name, String phone, Long addressId, int expense, String remark, int payType, long banquetTypeSonId, int invoiceNeed, int orderSource, String invoiceTitle, String cookSkus, String shopTableFloorCode, int shopTableTypeTagId, int payLater) {
            RetrofitServices.getDNetUserAppRepository()
                    .verifyAddFood(expense, adultNum, shopId, banquetTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> {
                        if(resp.respcode.equals("E998")){    // 未选加菜
                            // resp.data is passed to the dialog. The flow stops here, so the
                            // screen must call verifyAddFood or order again afterwards.
                            mView.showAddFoodDialog(resp.data);
                        }else{    // 走统一下单方法
                            // The orderSource argument received by this method is passed through.
                            order(banquetTime, reserveTime, shopId, couponId, adultNum, name, phone, addressId, expense, remark, payType, banquetTypeSonId, invoiceNeed, orderSource, invoiceTitle, cookSkus, shopTableFloorCode, shopTableTypeTagId, payLater);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            t.printStackTrace();
                        }
                    });
    }

    /**
     * Places the order once nothing is owed for overtime. haveOvertimeFee runs on io, and its
     * OverTime wrapper is unwrapped to OvertimeBean. On the main thread, isHave 1 opens the
     * pay-overtime dialog. The filter lets only isHave 0 reach postOrder, which runs on io again.
     * The result, and any error from either request, come back on the main thread.
     */
    @Override
    public void order(String banquetTime, String reserveTime, long shopId, Long couponId, int adultNum, String name, String phone, Long addressId, int expense, String remark, int payType, long banquetTypeSonId, int invoiceNeed, int orderSource, String invoiceTitle, String cookSkus, String shopTableFloorCode, int shopTableTypeTagId, int payLater) {
        RetrofitServices.getUserAppRepository()
                .haveOvertimeFee(0L)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .map(new Func1<OverTime, OvertimeBean>() {
                    @Override
                    public OvertimeBean call(OverTime overTime) {
                        return overTime.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<OvertimeBean>() {
                    @Override
                    public void call(OvertimeBean overTime) {
                        // The spinner is hidden here because the filter below ends the stream for
                        // this case, so the subscriber's hideLoading is never reached.
                        if (overTime.isHave == 1){
                            mView.hideLoading();
                            mView.showPayOvertimeDialog(overTime.fee, overTime.orderId, overTime.overTime);
                        }
                    }
                })
                .filter(new Func1<OvertimeBean, Boolean>() {
                    @Override
                    public Boolean call(OvertimeBean dataEntityResp) {
                        return dataEntityResp.isHave == 0;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<OvertimeBean, Observable<OrderResp>>() {
                    @Override
                    public Observable<OrderResp> call(OvertimeBean dataEntityResp) {
                        // cook SKUs are saved separately after the order succeeds
                        return RetrofitServices
                                .getUserAppRepository()
                                .postOrder(banquetTime, reserveTime, shopId, couponId, adultNum, name, phone, addressId, expense, remark, payType, banquetTypeSonId, invoiceNeed, orderSource, invoiceTitle, shopTableFloorCode, shopTableTypeTagId, payLater);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(new Action1<OrderResp>() {
                    @Override
                    public void call(OrderResp orderResp) {
                        // The spinner is hidden before the code check and stays hidden while
                        // saveCookSkus runs.
                        mView.hideLoading();
                        OrderBean data = orderResp.data;
                        if(orderResp.respcode.equals("S000")){
                            // TextUtils.isEmpty treats null and "" alike. With no cook SKUs,
                            // orderOk fires at once; otherwise it waits for the SKU save to
                            // succeed.
                            if(!TextUtils.isEmpty(cookSkus)){
                                saveCookSkus(data, cookSkus);
                            }else{
                                mView.orderOk(data);
                            }
                        }else{
                            // A failed order shows the server's msg, and saveCookSkus is not
                            // reached.
                            mView.showToast(orderResp.msg);
                        }

                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Attaches the picked cook SKUs to the new order through orderBean.orderId, then reports the
     * same orderBean to orderOk on "S000". A server failure shows resp.msg and a network error
     * shows the exception message. In both cases the order already exists, but orderOk is not
     * called.
     */
    private void saveCookSkus(OrderBean orderBean, String cookSkus) {
        RetrofitServices.getDNetUserAppRepository()
                .saveCookSkuData(orderBean.orderId, cookSkus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if(resp.respcode.equals("S000")){
                        mView.orderOk(orderBean);
                    }else{
                        mView.showToast(resp.msg);
                    }
                }, e -> {
                    e.printStackTrace();
                    mView.showToast(e.getMessage());
                });
    }

    /**
     * Loads the default address. Unlike most handlers here, a null respcode is checked first. Any
     * result other than "S000" shows resp.msg as a toast instead of an address.
     */
    @Override
    public void initAddress() {
        RetrofitServices.getUserAppRepository()
                .getDefaultAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddressResp>() {
                    @Override
                    public void call(AddressResp resp) {
                        if(resp.respcode == null || !resp.respcode.equals("S000")){
                            mView.showToast(resp.msg);
                        }else {
                            mView.showAddress(resp.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Checks VIP validity and shows resp.data only on "S000". Errors are only printed.
     */
    @Override
    public void vipFund() {
        RetrofitServices.getUserAppRepository()
                .checkVipValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVipResp>() {
                    @Override
                    public void call(CheckVipResp resp) {
                        if(resp.respcode.equals("S000")){
                            mView.showVip(resp.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Shows the distance cost for this shop and address. resp.data reaches the view whatever the
     * respcode, and errors are dropped without a log or view call.
     */
    @Override
    public void getMileageCost(long shopId, String address) {
        RetrofitServices.getUserAppRepository()
                .getMileageCost(shopId, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MileageCostResp>() {
                    @Override
                    public void call(MileageCostResp resp) {
                        mView.showMileageCost(resp.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                    }
                });
    }

    /**
     * Shows package details for banquetTypeSonId. As with getMileageCost, no respcode check is
     * made and errors are dropped silently.
     */
    @Override
    public void companyDetail(long banquetTypeSonId) {
        RetrofitServices.getUserAppRepository()
                .companyDetail(banquetTypeSonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PackageDetailsResp>() {
                    @Override
                    public void call(PackageDetailsResp resp) {
                        mView.showCompanyDetail(resp.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                    }
                });
    }

    /**
     * The whole response, code included, is handed over, so showCheckShopRange decides what counts
     * as in range. Errors are dropped silently.
     */
    @Override
    public void checkShopRange(long shopId, String address) {
        RetrofitServices.getUserAppRepository()
                .checkShopRange(shopId, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShopRangeResp>() {
                    @Override
                    public void call(ShopRangeResp resp) {
                        mView.showCheckShopRange(resp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}

/*
 * Loads option dictionaries and coupons for a banquet settings screen, then submits the banquet
 * request. getConfigs fetches four dictionary groups at once. Scene names and scene images arrive
 * as separate groups and are joined on their order field, and whichever group comes first is kept
 * until the other arrives. applyBanquet first asks whether an unpaid overtime fee exists and
 * submits the request only when none does. No subscriptions are stored, so unSubscribe does
 * nothing.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.feast.Diction;
import cn.syviro.eightplates.userapp.model.feast.Son;
import cn.syviro.eightplates.userapp.model.resp.DictionResp;
import cn.syviro.eightplates.userapp.model.user.coupon.Coupon;
import cn.syviro.eightplates.userapp.mvp.contract.CustomizationSettingContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CustomizationSettingPresenter implements CustomizationSettingContract.Presenter {

    private CustomizationSettingContract.View mView;

    public CustomizationSettingPresenter(CustomizationSettingContract.View view) {
        this.mView = view;

    }

    @Override
    public void start() {
    }

    @Override
    public void getConfigs() {
        RetrofitServices.getUserAppRepository()
                .diction("[\"banquetSence\",\"banquetSenceImg\",\"foodFlavor\",\"banquetNote\"]")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DictionResp>() {
                    @Override
                    public void call(DictionResp sceneResp) {
                        // Only a success response with a non-empty list is processed. Any other
                        // reply shows nothing and reports no error.
                        if (sceneResp.respcode.equals("S000") && sceneResp.data != null &&
                                sceneResp.data.list != null && sceneResp.data.list.size() > 0) {

                            // These hold whichever of the two scene groups has been seen so far,
                            // and stay null until their group appears. showBanquetSence is called
                            // only once both are known.
                            List<Son> imgList = null;
                            List<Son> senList = null;
                            for (Diction diction : sceneResp.data.list) {
                                // Entries without a tag are skipped, so the tag comparisons below
                                // cannot throw.
                                if (diction == null || diction.tag == null) continue;
                                List<Son> sonList = diction.sonList;
                                if (diction.tag.equals("banquetSence")) {
                                    // When the images came first, each scene takes the value of
                                    // the image with the same order. For example, scene order 2
                                    // gets image order 2's value, and a scene with no matching
                                    // image keeps its current image.
                                    if (imgList != null) {
                                        for (Son son : sonList)
                                            for (Son s : imgList)
                                                if (son.order == s.order)
                                                    son.image = s.value;
                                        mView.showBanquetSence(sonList);
                                    }
                                    // Saved so that an image group later in the list can attach
                                    // its images to these scenes.
                                    senList = sonList;

                                } else if (diction.tag.equals("banquetSenceImg")) {
                                    // Mirrors the scene branch: if the scenes are already known,
                                    // images are copied onto them by order and the joined list is
                                    // shown.
                                    if (senList != null) {
                                        for (Son son : senList)
                                            for (Son s : sonList)
                                                if (son.order == s.order)
                                                    son.image = s.value;
                                        mView.showBanquetSence(senList);
                                    }
                                    // Saved so that a scene group later in the list can pick up
                                    // these images.
                                    imgList = sonList;

                                } else if (diction.tag.equals("foodFlavor")) {
                                    mView.showTaste(sonList);

                                } else if (diction.tag.equals("banquetNote"))
                                    mView.showAttention(sonList);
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
    public void initCouponList() {
        // Requests coupons with a null page and size, flag 1 and the price string "1000". The View
        // gets the list, or null when data is null. Failure codes and errors leave the View
        // unchanged.
        RetrofitServices.getUserAppRepository()
                .getCouponList(null, null, 1, 1000 + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Coupon>() {
                    @Override
                    public void call(Coupon couponResp) {
                        if (couponResp.respcode.equals("S000"))
                            if (couponResp.data != null) {
                                mView.saveCouponList(couponResp.data.list);
                            } else mView.saveCouponList(null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void applyBanquet(double price, Long couponId, String banquetDate, String timeRange, String personName, String phone, int banquetNum, String address, long lat, int banquetSence, int foodFlavor, int banquetNote) {
        //判断是否 获取到当前宴会订单超时费用和ID
        RetrofitServices.getUserAppRepository()
                .haveOvertimeFee(0L)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .map(time -> time.data)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bean -> {
                    // Runs on the main thread. When isHave is 1, it hides loading and shows the
                    // fee dialog with the fee, the order id and the overtime. The filter below
                    // then drops that bean, so no banquet request is sent.
                    if (bean.isHave == 1) {
                        mView.hideLoading();
                        mView.showPayOvertimeDialog(bean.fee, bean.orderId, bean.overTime);
                    }
                })
                .filter(bean -> bean.isHave == 0)
                .observeOn(Schedulers.io())
                .flatMap(bean -> RetrofitServices.getUserAppRepository()
                        .apply(price, couponId, banquetDate, timeRange, personName, phone,
                                banquetNum, address, lat, banquetSence, foodFlavor, banquetNote))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mView.hideLoading())
                .subscribe(orderResp -> {
                    // The success path hides loading itself, then hands the order data to
                    // applySuccess or toasts the server msg.
                    mView.hideLoading();
                    if (orderResp.respcode.equals("S000"))
                        mView.applySuccess(orderResp.data);
                    else mView.showToast(orderResp.msg);
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.showToast(throwable.getMessage());
                });
    }

    @Override
    public void unSubscribe() {

    }
}

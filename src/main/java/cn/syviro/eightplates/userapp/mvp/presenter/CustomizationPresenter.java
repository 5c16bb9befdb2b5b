/*
 * Loads the choices for a banquet customization form and submits the banquet request. initTimeList
 * fetches two dictionary groups in one call and splits them by tag into a price list and a time
 * list. The other init methods fetch the food series, the specials and the default address, and
 * show either the data or the server message as a toast. Only the dictionary request is tracked in
 * the CompositeSubscription, which unSubscribe closes for good.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import android.text.TextUtils;

import cn.syviro.eightplates.userapp.model.feast.Son;
import cn.syviro.eightplates.userapp.model.resp.OrderResp;
import cn.syviro.eightplates.userapp.mvp.contract.CustomizationContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CustomizationPresenter implements CustomizationContract.Presenter {
    private CustomizationContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public CustomizationPresenter(CustomizationContract.View view) {
        this.mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {
        //do nothing
    }

    @Override
    public void initTimeList() {
        // Asks for both dictionaries with one JSON array of tag names. Responses without the
        // success code are filtered out, so nothing reaches the View. flatMap(Observable::from)
        // emits each dictionary entry on its own, and entries with an empty tag are skipped so the
        // equals calls below never see a null tag.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .diction("[\"banquetTimeList\",\"banquetPriceList\"]")
                .subscribeOn(Schedulers.io())
                .filter(dictionResp -> dictionResp.respcode.equals("S000"))
                .map(dictionResp -> dictionResp.data.list)
                .flatMap(Observable::from)
                .filter(diction -> !TextUtils.isEmpty(diction.tag))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(diction -> {
                    // Keeps only each child's value, in order. For example, a banquetTimeList
                    // entry with three children becomes a three-string list for saveTimeList.
                    List<String> list = new ArrayList<>();
                    for (Son son : diction.sonList) list.add(son.value);
                    // Tags other than the two requested are ignored.
                    if (diction.tag.equals("banquetPriceList"))
                        mView.showPriceData(list);
                    else if (diction.tag.equals("banquetTimeList"))
                        mView.saveTimeList(list);
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void initFoodsList() {
        // Shows the food series after a success code and otherwise toasts the server msg. Network
        // errors are only logged.
        RetrofitServices.getUserAppRepository()
                .getFoodSeries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(foodResp -> {
                    if (foodResp.respcode != null && foodResp.respcode.equals("S000")) {
                        mView.showFoodsList(foodResp.data.list);
                    } else {
                        mView.showToast(foodResp.msg);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void initSpecialList() {
        // Follows the same success-or-toast handling for the specials list.
        RetrofitServices.getUserAppRepository()
                .getFoodSpecial()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(specialFoodResp -> {
                    if (specialFoodResp.respcode != null && specialFoodResp.respcode.equals("S000")) {
                        mView.showSpecials(specialFoodResp.data.list);
                    } else
                        mView.showToast(specialFoodResp.msg);
                }, Throwable::printStackTrace);
    }

    @Override
    public void initAddress() {
        // Follows the same handling for the default address, which goes to showAddress.
        RetrofitServices.getUserAppRepository()
                .getDefaultAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressResp -> {
                    if (addressResp.respcode != null && addressResp.respcode.equals("S000"))
                        mView.showAddress(addressResp.data);
                    else mView.showToast(addressResp.msg);
                }, Throwable::printStackTrace);
    }

    @Override
    public void unSubscribe() {
        // unsubscribe() on a CompositeSubscription is final: any subscription added afterwards is
        // cancelled at once. This is unlike clear(), which the coupon presenters use.
        mCompositeSubscription.unsubscribe();
    }

    //申请宴会
    @Override
    public void applyBanquet(double price, Long couponId, String banquetDate, String timeRange, String personName, String phone, int banquetNum, String address, long lat, int banquetSence, int foodFlavor, int banquetNote) {
        // Sends the form values straight to the repository's apply call. On success it hands the
        // returned message to applyBanquetSuccess, on a failure code it toasts the server msg, and
        // network errors toast the exception message.
        RetrofitServices.getUserAppRepository()
                .apply(price, couponId, banquetDate, timeRange, personName, phone, banquetNum, address, lat, banquetSence, foodFlavor, banquetNote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderResp>() {
                    @Override
                    public void call(OrderResp orderResp) {
                        if (orderResp.respcode.equals("S000"))
                            mView.applyBanquetSuccess(orderResp.data.message);
                        else //提交订单返回失败
                            mView.showToast(orderResp.msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showToast(throwable.getMessage());
                    }
                });
    }
}

/*
 * Loads dish categories for a feast screen and places a feast order. Placing an order first asks
 * whether an overtime fee is outstanding: if one is, the view shows a payment dialog and no order
 * is sent, otherwise the full order is posted. Network work runs on the IO scheduler and view
 * calls on the main thread.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.feast.OrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.AddFeastContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddFeastPresenter implements AddFeastContract.Presenter {

    private AddFeastContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public AddFeastPresenter(AddFeastContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        // unsubscribe, unlike clear, leaves the composite permanently unsubscribed, and any
        // subscription added later is cancelled at once, so this presenter is not meant to be
        // reused after this call.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void getDishType(long typeId) {
        // Responses whose respcode is not S000 are filtered out, so on failure the view gets no
        // call at all, and errors are only printed.
        Subscription subscription = RetrofitServices.getUserAppRepository().foodCategoryList(typeId)
                .subscribeOn(Schedulers.io())
                .filter(resp -> resp.respcode.equals("S000"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A successful response with no data still reaches the view, as null, so it
                    // can show an empty state.
                    if(resp.data!=null){
                        mView.showDishTypeData(resp.data.list);
                    }else{
                        mView.showDishTypeData(null);
                    }
                },Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void order(String contactName, String contactPhone, long addressId, Long userCouponId, int payType, String remark, String eatTime, Long packageId,int foodNum, String dishIds, int deliveryType, long deliveryTime, int buyNum, int joinType,String joinCode,String dishInfo,int packet) {
        // The overtime-fee check runs first. Its data decides whether postOrder is made at all, so
        // the order request is never sent while a fee is outstanding.
        RetrofitServices.getUserAppRepository()
                .haveOvertimeFee(0L)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .map(resp -> resp.data)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(overtime -> {
                    // When isHave is 1, loading is hidden here because the filter below ends the
                    // chain and the final subscriber will not run to hide it.
                    if (overtime.isHave==1){
                        mView.hideLoading();
                        mView.showPayOvertimeDialog(overtime.fee,overtime.orderId,overtime.overTime);
                    }
                })
                .filter(overtime -> overtime.isHave==0)
                .observeOn(Schedulers.io())
                .flatMap(overtime -> RetrofitServices.getUserAppRepository()
                        .postOrder(contactName,contactPhone,addressId,userCouponId,payType,remark,eatTime,packageId,foodNum,dishIds,deliveryType,deliveryTime,buyNum,joinType,joinCode,dishInfo,0,packet))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(resp -> {
                    // The order response's data is read before the respcode check, but it only
                    // reaches the view on S000; on other codes the server msg is shown as a toast.
                    mView.hideLoading();
                    OrderBean orderBean = resp.data;
                    if (resp.respcode.equals("S000")){
                        mView.orderOk(orderBean);
                    }else{
                        mView.showToast(resp.msg);
                    }
                },Throwable::printStackTrace);
    }
}

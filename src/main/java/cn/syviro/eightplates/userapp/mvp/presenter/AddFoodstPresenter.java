/*
 * Loads dish categories and recommended dishes for an add-food screen and places an order. Placing
 * an order first checks for an outstanding overtime fee: if one exists, the view shows a payment
 * dialog, otherwise the order is posted. All network calls run on the IO scheduler and view
 * updates on the main thread. The category and recommendation requests share one
 * CompositeSubscription.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.feast.OrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.AddFoodsContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddFoodstPresenter implements AddFoodsContract.Presenter {

    private AddFoodsContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public AddFoodstPresenter(AddFoodsContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        // unsubscribe leaves the composite unsubscribed for good, so any request started later is
        // cancelled as soon as it is added; treat the presenter as finished after this.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void getDishType(long typeId) {
        // Non-S000 responses are dropped silently and errors are only printed, so the view is
        // called only on success, with null when the response has no data.
        Subscription subscription = RetrofitServices.getUserAppRepository().foodCategoryList(typeId)
                .subscribeOn(Schedulers.io())
                .filter(resp -> resp.respcode.equals("S000"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if(resp.data!=null){
                        mView.showDishTypeData(resp.data.list);
                    }else{
                        mView.showDishTypeData(null);
                    }
                },Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void recommendDish(int type) {
        // The recommendation type is passed through unchanged. As with categories, only S000
        // responses get past the filter.
        Subscription subscription = RetrofitServices.getUserAppRepository().recommendDish(type)
                .subscribeOn(Schedulers.io())
                .filter(resp -> resp.respcode.equals("S000"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Unlike getDishType, a success with null data makes no view call, so any
                    // existing recommendations stay on screen.
                    if(resp.data!=null){
                        mView.showRecommend(resp.data.list);
                    }
                },Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void order(String contactName, String contactPhone, long addressId, Long userCouponId, int payType, String remark, String eatTime, Long packageId,int foodNum, String dishIds, int deliveryType, long deliveryTime, int buyNum, int joinType,String joinCode,String dishInfo,int packet) {
        // The fee check always runs before the order. The view's loading indicator stays up
        // through both requests unless a fee is found or an error occurs.
        RetrofitServices.getUserAppRepository()
                .haveOvertimeFee(0L)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .map(resp -> resp.data)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(overtime -> {
                    // With a fee outstanding, loading is hidden here because the filter below
                    // drops this item and the final subscriber never runs.
                    if (overtime.isHave==1){
                        mView.hideLoading();
                        mView.showPayOvertimeDialog(overtime.fee,overtime.orderId,overtime.overTime);
                    }
                })
                .filter(overtime -> overtime.isHave==0)
                .observeOn(Schedulers.io())
                .flatMap(overtime -> RetrofitServices.getUserAppRepository()
                        .postOrder(contactName,contactPhone,addressId,userCouponId,payType,remark,eatTime,packageId,foodNum,dishIds,deliveryType,deliveryTime,buyNum,joinType,joinCode,"",0,packet))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> mView.hideLoading())
                .subscribe(resp -> {
                    // Loading is hidden whatever the respcode is. The order data goes to the view
                    // only on S000, and other codes show the server msg as a toast.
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

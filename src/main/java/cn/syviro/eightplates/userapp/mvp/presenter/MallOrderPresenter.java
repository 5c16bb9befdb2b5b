/*
 * Drives a mall order list. It loads and pages the orders of one status, maps each order status to
 * the actions of two buttons, and sends status changes and hurry-up requests. The status is set by
 * bindStatus and read by every list request, so it needs to be bound before start loads the first
 * page. Every request's Subscription goes into one CompositeSubscription, which unSubscribe
 * clears. Results arrive on the main thread, and updateOrder and hurryUp wrap their calls in the
 * view's loading indicator.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.user.order.MOrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.MOrderContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MallOrderPresenter implements MOrderContract.Presenter {

    private MOrderContract.View mOrderView;
    /**
     * Collects each request started here so that unSubscribe can cancel them all together.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Order status sent with each list request. It stays 0 until bindStatus is called.
     */
    private int mStatus;

    public MallOrderPresenter(MOrderContract.View view) {
        mOrderView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void bindStatus(int status) {
        mStatus = status;
    }

    @Override
    public void getOrderList() {
        // Always asks for page 1 with a page size of 12.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .mallOrderList(1, 12, mStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(mOrderResp -> {
                    // Null data sends null to initOrderData and ends the chain. The respcode is
                    // not checked, so any response that carries data reaches the view.
                    if (mOrderResp.data != null){
                        return true;
                    }else{
                        mOrderView.initOrderData(null);
                        return false;
                    }
                })
                .map(mOrderResp -> mOrderResp.data)
                .subscribe(list -> {
                    mOrderView.initOrderData(list.list);
                }, throwable -> throwable.printStackTrace());
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreData(int page) {
        // Same chain as getOrderList but for the given page, and it feeds setMoreData instead.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .mallOrderList(page, 12, mStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(mOrderResp -> {
                    if (mOrderResp.data != null){
                        return true;
                    }else{
                        mOrderView.setMoreData(null);
                        return false;
                    }
                })
                .map(mOrderResp -> mOrderResp.data)
                .subscribe(list -> {
                    mOrderView.setMoreData(list.list);
                }, throwable -> throwable.printStackTrace());
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void clickLeftButton(MOrderBean mOrderBean) {
        // Each status from 1 to 4 maps to one action: 1 opens payment, 4 asks to delete, 2 sends a
        // hurry-up, and 3 changes the order to status 4. Any other status does nothing.
        if (mOrderBean.status == 1){
            //打开支付
            mOrderView.showPayActivity(mOrderBean);
        }else if (mOrderBean.status == 4){
            //显示删除对话框
            mOrderView.showDeleteDialog(mOrderBean);
        }else if (mOrderBean.status == 2){
            //催单
            hurryUp(mOrderBean.orderId);
        }else if (mOrderBean.status == 3){
            updateOrder(mOrderBean, 4);
        }
    }

    @Override
    public void clickRightButton(MOrderBean mOrderBean) {
        // Status 1 asks to delete. Statuses 2, 3 and 4 all open a dial dialog with the same fixed
        // number. Other statuses do nothing.
        if (mOrderBean.status == 1){
            //显示删除对话框
            mOrderView.showDeleteDialog(mOrderBean);
        }else if (mOrderBean.status == 4){
            //显示拨号对话框
            mOrderView.showDialDialog("4000000000");
        }else if (mOrderBean.status == 2){
            //显示拨号对话框
            mOrderView.showDialDialog("4000000000");
        }else if (mOrderBean.status == 3){
            //显示拨号对话框
            mOrderView.showDialDialog("4000000000");
        }
    }

    @Override
    public void updateOrder(MOrderBean mOrderBean, int status) {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .updateMallOrder(mOrderBean.orderId, status)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mOrderView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mOrderView.hideLoading())
                .subscribe(baseResp -> {
                    mOrderView.hideLoading();
                    if (baseResp.respcode.equals("S000")){
                        // On success the order is taken out of the current list instead of
                        // reloading it. Other codes show the server message.
                        mOrderView.removeOrder(mOrderBean);
                    }else{
                        mOrderView.showError(baseResp.msg);
                    }
                }, throwable -> throwable.printStackTrace());
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void hurryUp(int orderId) {
        // Shows a success notice or the server message. As in updateOrder, the loader appears on
        // subscribe and is hidden on both the success and error paths.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .hurryUp(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mOrderView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mOrderView.hideLoading())
                .subscribe(baseResp -> {
                    mOrderView.hideLoading();
                    if (baseResp.respcode.equals("S000")){
                        mOrderView.showHurrySuccess();
                    }else{
                        mOrderView.showError(baseResp.msg);
                    }
                }, throwable -> throwable.printStackTrace());
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        getOrderList();
    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes every pending request but leaves the composite usable, so later calls
        // can still add to it.
        mCompositeSubscription.clear();
    }
}

/*
 * Shows and acts on one mall order for a detail view. bindOrderId sets the id that every request
 * uses, so it must be called before start, which loads the detail. The two button handlers map the
 * order's status, 1 to 4, to an action: paying, showing the delete dialog, reminding, confirming
 * receipt via updateOrder(4), or dialing customer service. Each request shows loading on subscribe
 * and hides it on success or error, and all go into a CompositeSubscription that unSubscribe
 * clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.user.order.MOrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.MOrderDetailContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 类描述：     订单详情Presenter
 */

public class MOrderDetailPresenter implements MOrderDetailContract.Presenter{

    private MOrderDetailContract.View mOrderView;

    private CompositeSubscription mCompositeSubscription;

    /**
     * Stays 0 until bindOrderId is called, and 0 is then sent as the order id.
     */
    private int mOrderId;

    public MOrderDetailPresenter(MOrderDetailContract.View orderView) {
        mOrderView = orderView;

        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void bindOrderId(int orderId) {
        mOrderId = orderId;
    }

    @Override
    public void getDetailData() {
        Subscription subscription =
                RetrofitServices.getUserAppRepository().getMOrderDetail(mOrderId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> mOrderView.showLoading())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(detail -> {
                            // Loading is hidden before the null check, so it closes whether or not
                            // the detail is usable. Null data shows msg and is filtered out, so
                            // map never dereferences it.
                            mOrderView.hideLoading();
                            if(detail.data == null)
                                mOrderView.showError(detail.msg);
                            return detail.data != null;
                        })
                        .doOnError(e -> mOrderView.hideLoading())
                        .map(detail -> detail.data)
                        .subscribe(bean -> mOrderView.initOrderData(bean), Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void updateOrder(int status) {
        Subscription subscription =
                RetrofitServices.getUserAppRepository().updateMallOrder(mOrderId, status)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> mOrderView.showLoading())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> mOrderView.hideLoading())
                        .subscribe(resp -> {
                            mOrderView.hideLoading();
                            if(resp.respcode.equals("S000")) {
                                // status -1 is reported as a cancel and any other value as
                                // confirmed receipt; clickLeftButton passes 4 for the latter.
                                if(status == -1)
                                    mOrderView.showCancelSuccess();
                                else
                                    mOrderView.showConfirmGoods();
                            } else
                                mOrderView.showError(resp.msg);
                        }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void remindOrder() {
        Subscription subscription =
                RetrofitServices.getUserAppRepository().orderReminder(mOrderId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> mOrderView.showLoading())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> mOrderView.hideLoading())
                        .subscribe(resp -> {
                            mOrderView.hideLoading();
                            if(resp.respcode.equals("S000"))
                                mOrderView.showRemindSuccess();
                            else
                                mOrderView.showError(resp.msg);
                        }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void clickLeftButton(MOrderBean order) {
        // Statuses other than 1 to 4 match no branch and do nothing.
        if(order.status == 1) //待付款->立即付款
            mOrderView.showPayActivity(order);
        else if(order.status == 4)//已完成-》删除订单
            mOrderView.showDeleteDialog();
        else if(order.status == 2)//待发货-》提醒发货
            remindOrder();
        else if(order.status == 3) //待收货->确认收货
            updateOrder(4);
    }

    @Override
    public void clickRightButton(MOrderBean order) {
        // Status 1 opens the same dialog as the left button's delete action. Statuses 2, 3 and 4
        // all open the dial dialog with one fixed service number, and other statuses do nothing.
        if(order.status == 1) ////待付款->取消订单
            mOrderView.showDeleteDialog();
        else if(order.status == 4) //已完成-》联系客服
            mOrderView.showDialDialog("4000000000");
        else if(order.status == 2) //待发货->联系客服
            mOrderView.showDialDialog("4000000000");
        else if(order.status == 3) //待收货->联系客服
            mOrderView.showDialDialog("4000000000");
    }

    @Override
    public void start() {
        getDetailData();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

}

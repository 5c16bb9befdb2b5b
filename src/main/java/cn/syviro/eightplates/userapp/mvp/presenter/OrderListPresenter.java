/*
 * Drives an order list filtered by status and package type: bindStatus sets the filter, start
 * loads page 1 through getOrderList, and loadMoreData appends later pages, both 12 items per page.
 * The two button handlers map an order's status to a view action. updateOrder sends a new status,
 * removes the order from the view on success and posts an OrderEvent on RxBus so other subscribers
 * hear of it. All requests share one CompositeSubscription that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.event.OrderEvent;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.OrderListContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderListPresenter implements OrderListContract.Presenter {

    private OrderListContract.View mOrderListView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Both filter values stay 0 until bindStatus is called; they are read when a request is built,
     * so a later bindStatus only affects later requests.
     */
    private int mStatus;
    private int package_type;

    public OrderListPresenter(OrderListContract.View view) {
        mOrderListView = view;
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void bindStatus(int status, int type) {
        mStatus = status;
        package_type = type;
    }

    @Override
    public void getOrderList() {
        // Always requests page 1; further pages go through loadMoreData with an explicit page
        // number.
        Subscription subscription = RetrofitServices.getUserAppRepository().getOrderList(1, 12, mStatus, package_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp -> {
                    // A null data still reaches the view as initOrderData(null); the filter then
                    // drops it so the map below never reads a null data.
                    if (resp.data == null) mOrderListView.initOrderData(null);
                    return resp.data != null;
                })
                .map(orderListResp -> orderListResp.data.list)
                .subscribe(orderBeans -> {
                    // No respcode check: the list is forwarded whatever the code, and may itself
                    // be null.
                    mOrderListView.initOrderData(orderBeans);
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void clickLeftButton(OrderBean bean) {
        // Other statuses, such as 2 or 3, have no left-button action and fall through.
        if (bean.status == 1) {
            // 待付款订单 左按钮为删除订单
            mOrderListView.showDeleteDialog(bean, 0);
        } else if (bean.status == 4) {
            // 已完成订单 左按钮为删除订单
            mOrderListView.showDeleteDialog(bean, 5);
        }
    }

    @Override
    public void clickRightButton(OrderBean bean) {
        // The branches are exclusive; a status outside 1 to 4 triggers no action.
        if (bean.status == 2 || bean.status == 3) {
            // 右按钮为联系厨师
            if (bean.cookPhone != null && bean.cookPhone.size() > 0) {
                // Only the first phone number is dialled; a null or empty list shows the error
                // text instead.
                mOrderListView.showDialDialog(bean.cookPhone.get(0));
            } else {
                mOrderListView.showError("厨师未接单");
            }
        } else if (bean.status == 1) {
            // 待付款 右按钮为立即支付
            mOrderListView.showPayActivity(bean);
        } else if (bean.status == 4) {
            // Completed orders open the comment screen from the right button, while their left
            // button offers deletion.
            mOrderListView.showCommentActivity(bean);
        }
    }


    @Override
    public void loadMoreData(int page) {
        // Same pipeline as getOrderList but with the caller's page number.
        Subscription subscription = RetrofitServices.getUserAppRepository().getOrderList(page, 12, mStatus, package_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp -> {
                    if (resp.data == null) mOrderListView.setMoreData(null);
                    return resp.data != null;
                })
                .map(orderListResp -> orderListResp.data.list)
                .subscribe(orderBeans -> {
                    mOrderListView.setMoreData(orderBeans);
                }, throwable -> {
                    throwable.printStackTrace();
                    // Unlike getOrderList, errors also call setMoreData(null), so the view learns
                    // a load-more failed and can stop its footer.
                    mOrderListView.setMoreData(null);
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void updateOrder(OrderBean orderBean, int status) {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .updateOrder(orderBean.orderId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // The view and the bus are updated only after the server accepts; the event
                    // carries the order and a fixed 0.
                    if (resp.respcode.equals("S000")) {
                        mOrderListView.removeOrder(orderBean);
                        RxBus.getDefault().post(new OrderEvent(orderBean, 0));
                    } else {
                        // Otherwise the order stays in the list and the server's msg is shown.
                        mOrderListView.showError(resp.msg);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        // Loads the first page with whatever filter bindStatus set, so bindStatus must be called
        // before start.
        getOrderList();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

}

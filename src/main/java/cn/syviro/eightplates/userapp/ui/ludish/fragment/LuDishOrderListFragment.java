/*
 * Shows a paged order list for one order status, loaded through OrderListPresenter and displayed
 * with LuDishOrdersAdapter. onActivityCreated binds the status from the arguments. initView sets
 * up the list plus row and button handlers that open details, payment, the dialer, comments or
 * cancellation, or send a confirm-receipt request directly. Refresh replaces the rows and
 * load-more appends, stopping once a page is null or shorter than 12. From onStart it also listens
 * on RxBus for OrderEvent and removes the matching row by orderId; onDestroy releases both the
 * presenter and the RxBus subscriptions.
 */
package cn.syviro.eightplates.userapp.ui.ludish.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syviro.eightplates.library.adapter.DividerItemDecoration;
import cn.syviro.eightplates.library.ui.SwipeRefreshFragment;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.library.widget.dialog.DialPhoneDialog;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.OrderEvent;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.OrderListContract;
import cn.syviro.eightplates.userapp.mvp.presenter.OrderListPresenter;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.comment.CommentActivity;
import cn.syviro.eightplates.userapp.ui.feast.PayActivity;
import cn.syviro.eightplates.userapp.ui.ludish.LuDishOrderDetailsActivity;
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishOrdersAdapter;
import cn.syviro.eightplates.userapp.ui.user.rating.OrderRatingActivity;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LuDishOrderListFragment extends SwipeRefreshFragment implements OrderListContract.View {

    /**
     * Arguments key for the status passed to newInstance.
     */
    private static final String ARG_TYPE = "status";

    private OrderListContract.Presenter mPresenter;

    private LuDishOrdersAdapter mAdapter;
    private DialPhoneDialog mDialPhoneDialog;

    private int mPage;
    /**
     * Status of this tab; besides binding the presenter, it decides whether the dial dialog shows
     * its title.
     */
    private int status;

    public static LuDishOrderListFragment newInstance(int status) {
        LuDishOrderListFragment fragment = new LuDishOrderListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        status = getArguments().getInt(ARG_TYPE);
        mPresenter = new OrderListPresenter(this);
        // Binds the tab's status, with a second argument of 1, before any refresh; onRefresh and
        // onLoadMore call the presenter, so they need this step to have run first.
        mPresenter.bindStatus(status, 1);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        mDialPhoneDialog = new DialPhoneDialog(getContext());
        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.div_trans_10dp);

        mAdapter = new LuDishOrdersAdapter();
        // A row tap opens the details screen with that order's status, id and type.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            OrderBean order = (OrderBean) adapter.getItem(position);

            LuDishOrderDetailsActivity.startActivity(getContext(), order.status, order.orderId, order.type);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(drawable));
        mRecyclerView.setAdapter(mAdapter);
        // Button taps are told apart by view id; ids not listed fall through and do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            OrderBean order = (OrderBean) adapter.getItem(position);

            switch (view1.getId()) {
                case R.id.tv_pay://支付
                    // Passes the price as a string, along with the order id, order number, the
                    // constant 2 and the "ludish" tag.
                    PaymentActivity.newInstance(getContext(), String.valueOf(order.price), order.orderId, order.orderNo, 2, "ludish");
                    break;
                case R.id.tv_cancel_order://取消订单
                    // Cancelling goes through the confirm dialog with 0, and that value reaches
                    // updateOrder in place of this tab's status.
                    showDeleteDialog(order, 0);
                    break;

                case R.id.iv_contact_shop://联系商家
                    // ACTION_DIAL only opens the dialer with the shop's number from company_info;
                    // it places no call itself.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.company_info.getPhone())));
                    break;
                case R.id.iv_complain://投诉
                    // Complaints dial a fixed number rather than one taken from the order.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000")));
                    break;
                case R.id.tv_wait_evluate://评价
                    CommentActivity.newInstance(getContext(), order);
                    break;
                case R.id.tv_confirm_delivery://确认收货
                    // Confirming receipt skips the presenter and calls the repository directly.
                    orderConfirm(order.orderId);
                    break;
            }
        });
    }

    /**
     * Sends the confirm request and handles the reply on the main thread, hiding the loading view
     * on both success and error.
     */
    private void orderConfirm(int orderId) {
        // The request runs on an io thread. The later subscribeOn(mainThread) applies to
        // doOnSubscribe, so showLoading runs on the main thread before the call starts.
        RetrofitServices.getUserAppRepository()
                .orderConfirm(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> hideLoading())
                .subscribe(defaultResp -> {
                    hideLoading();
                    // On respcode "S000" it shows a toast and restarts the refresh layout's
                    // refresh so the list reloads; any other code passes msg to showError.
                    if (defaultResp.respcode.equals("S000")) {
                        ToastUtils.showToast("确认收货成功");
                        mRefreshLayout.startRefresh();
                    } else {
                        showError(defaultResp.msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reached after doOnError has already hidden the loading view, so only the
                        // message is shown here.
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes each time onStart runs; each subscription is registered with RxBus under this
        // fragment, and RxBus.unSubscribe(this) is called in onDestroy.
        registerOrderEvent();
    }



    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.getOrderList();
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initOrderData(List<OrderBean> list) {
        finishRefresh();
        // A null list shows the order empty state and keeps any old rows. A non-null list, even an
        // empty one, restores the content layout and replaces all rows.
        if (list == null) {
            setEmptyDataImg(R.mipmap.order_empty_image, R.string.load_no_order_text);
            return;
        }
        setContentLayout();
        mAdapter.setNewData(list);
    }

    @Override
    public void setMoreData(List<OrderBean> list) {
        finishLoadMore();

        if (list == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        // A page of 5 is still appended but ends load-more with a toast; a full page of 12 leaves
        // load-more on.
        if (list.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mAdapter.addData(list);
    }

    @Override
    public void showDialDialog(String phone) {
        // The title is shown for every status except 3; the dial label is fixed text.
        mDialPhoneDialog.showTitle(status != 3).dialTo("拨打厨师电话").dialPhone(phone).show();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showPayActivity(OrderBean order) {
        PayActivity.newOrderInstance(getContext(), String.valueOf(order.orderNo), order.orderId);
    }

    @Override
    public void showCommentActivity(OrderBean order) {
        OrderRatingActivity.newInstance(getContext(), order);
    }

    @Override
    public void showDeleteDialog(OrderBean order, int status) {
        NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否确定删除订单？")
                .showAnim(new BounceTopEnter())
                .show();
        dialog.setOnBtnClickL(
                dialog::dismiss,
                () -> {
                    dialog.dismiss();
                    mPresenter.updateOrder(order, status);
                });
    }

    @Override
    public void removeOrder(OrderBean order) {
    }

    private void registerOrderEvent() {
        Subscription orderSub = RxBus.getDefault()
                .toObserverable(OrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Matches on orderId rather than object identity, so an event carrying another
                    // OrderBean for the same order still removes the row; -1 means the order is
                    // not in this tab.
                    int index = getIndexByObject(event.orderBean);
                    if (index > -1) {
                        mAdapter.remove(index);
                    }
                });
        RxBus.getDefault().addSubscription(this, orderSub);
    }

    /**
     * Linear scan that returns the first position whose orderId equals the given one, or -1 if
     * none does; for example, ids [7, 9, 12] with id 9 give 1.
     */
    private int getIndexByObject(OrderBean order) {
        List<OrderBean> listData = mAdapter.getData();
        for (int i = 0; i < listData.size(); i++) {
            OrderBean bean = mAdapter.getItem(i);
            if (bean.orderId==(order.orderId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
        // Releases everything registered under this fragment in registerOrderEvent.
        RxBus.getDefault().unSubscribe(this);
    }

}

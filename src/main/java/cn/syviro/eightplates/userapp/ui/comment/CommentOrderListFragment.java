/*
 * Shows a pull-to-refresh, paged list of orders waiting for a comment, and turns presenter
 * callbacks into list updates, dialogs and screen launches. The presenter is built in
 * onActivityCreated and bound to a fixed status pair. onRefresh and onLoadMore then drive it using
 * the page counter mPage, and pages come back through initOrderData and setMoreData. Row buttons
 * in the adapter go to the presenter, while a tap on a row or on its comment button opens a screen
 * directly. Each OrderEvent posted on RxBus removes the matching order from the list, and
 * onDestroy releases the presenter and the bus subscriptions.
 */
package cn.syviro.eightplates.userapp.ui.comment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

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
import cn.syviro.eightplates.userapp.ui.comment.adapter.CommentOrderAdapter;
import cn.syviro.eightplates.userapp.ui.feast.PayActivity;
import cn.syviro.eightplates.userapp.ui.user.order.OrderInfoActivity;
import cn.syviro.eightplates.userapp.ui.user.rating.OrderRatingActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CommentOrderListFragment extends SwipeRefreshFragment implements OrderListContract.View {

    private static final String ARG_TYPE = "status"; // 状态类型
    private CommentOrderAdapter mAdapter;
    private OrderListContract.Presenter mPresenter;
    /**
     * Page number of the last request. onRefresh resets it to 1 and each load-more raises it
     * before the call, so a refresh followed by two load-mores asks for pages 2 and 3.
     */
    private int mPage;

    public CommentOrderListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new OrderListPresenter(this);
        mPresenter.bindStatus(4,0);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        DialPhoneDialog dialog = new DialPhoneDialog(getContext());
        Drawable decoration = AppCompatResources.getDrawable(getContext(), R.drawable.div_trans_10dp);
        mAdapter = new CommentOrderAdapter();
        // The click lambdas read mPresenter when a button is tapped, not when they are built. Left
        // and right buttons let the presenter choose the action, while a row tap opens the order
        // details and the comment button opens CommentActivity.
        mAdapter.setOnItemClickListener((parent, view1, object, position) -> {
            OrderInfoActivity.newInstance(getContext(), object.orderId, object.status);
        });
        mAdapter.setOnLeftButtonClickListener(object -> mPresenter.clickLeftButton(object));
        mAdapter.setOnRightButtonClickListener(object -> mPresenter.clickRightButton(object));
        mAdapter.setOnCommentonClickListner(object -> CommentActivity.newInstance(getContext(),object));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(decoration));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes to OrderEvent each time the fragment starts; these subscriptions are tied to
        // this fragment and released together in onDestroy.
        registerOrderEvent();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging at page 1 and asks for the first page without passing a page
        // number.
        mPage = 1;
        mPresenter.getOrderList();
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        mPresenter.loadMoreData(mPage);
    }

    /**
     * 显示数据
     *
     * @param list 列表数据
     */
    @Override
    public void initOrderData(List<OrderBean> list) {
        // Stops the refresh spinner and clears the old rows before anything else, so a null list
        // leaves no rows behind the empty-state image, and a non-null empty list shows the content
        // layout with no rows.
        finishRefresh();
        mAdapter.clear();
        if (list == null) {
            setEmptyDataImg(R.mipmap.order_empty_image, R.string.load_no_order_text);
        }else {
            setContentLayout();
            mAdapter.addAll(list);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void setMoreData(List<OrderBean> list) {
        // The load-more spinner stops on every path. A null list, or a page shorter than 12 items,
        // counts as the last page: load-more is switched off and a toast is shown. A short page is
        // still appended, so 7 items are added and loading stops, while 12 items keep load-more
        // on.
        finishLoadMore();
        if (list == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        if (list.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mAdapter.addAll(list);
    }

    /**
     * 显示删除订单对话框
     *
     * @param orderBean 订单实体
     * @param position  position
     */
    @Override
    public void showDeleteDialog(final OrderBean orderBean, final int position) {
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否确定删除订单？")
                .showAnim(new BounceTopEnter())
                .show();

        // The first button only closes the dialog; the second closes it and then passes the order
        // and its position to the presenter.
        dialog.setOnBtnClickL(
                () -> dialog.dismiss(),
                () -> {
                    dialog.dismiss();
                    mPresenter.updateOrder(orderBean, position);
                }
        );
    }

    /**
     * 显示Error
     */
    @Override
    public void showError(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    /**
     * 跳转到支付页面
     *
     * @param orderBean orderBean
     */
    @Override
    public void showPayActivity(OrderBean orderBean) {
        PayActivity.newOrderInstance(getContext(), String.valueOf(orderBean.orderNo), orderBean.orderId);
    }

    /**
     * 跳转到评论页面
     *
     * @param orderBean orderBean
     */
    @Override
    public void showCommentActivity(OrderBean orderBean) {
        OrderRatingActivity.newInstance(getContext(),orderBean);
    }

    @Override
    public void removeOrder(OrderBean orderBean) {

    }

    @Override
    public void showDialDialog(String displayPhone) {

    }

    /**
     * 监听OrderEvent
     */
    private void registerOrderEvent() {
        // Events are delivered on the main thread, so the adapter can be changed directly. An
        // event whose order is not in the list is ignored.
        Subscription subscription = RxBus.getDefault()
                .toObserverable(OrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderEvent -> {
                    int index = getIndexByObject(orderEvent.orderBean);
                    if (index > -1) {
                        mAdapter.removeAt(index);
                    }
                });
        // Keyed by this fragment, so unSubscribe(this) in onDestroy releases it.
        RxBus.getDefault().addSubscription(this,subscription);
    }

    /**
     * 根据订单实体找到在list中的索引
     *
     * @param orderBean 订单实体
     * @return 索引
     */
    private int getIndexByObject(OrderBean orderBean) {
        // Linear scan by orderId over the adapter's current items. Returns the first match, or -1
        // when nothing matches or the list is empty.
        int position = -1;
        for (int i = 0; i < mAdapter.getObjects().size(); ++i) {
            if (mAdapter.get(i).orderId == orderBean.orderId) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
        RxBus.getDefault().unSubscribe(this);
    }
}

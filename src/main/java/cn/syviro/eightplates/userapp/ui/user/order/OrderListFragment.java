/*
 * Shows one page of orders for a single status code, with pull-to-refresh and paged loading
 * inherited from SwipeRefreshFragment. User actions go to an OrderListPresenter, which answers
 * through the view methods: initOrderData replaces the list, setMoreData appends a page, and the
 * dialog and navigation methods act on one order. An OrderEvent posted on RxBus removes the
 * matching order from every live fragment holding it. Both the presenter and the bus subscription
 * are released in onDestroy.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.graphics.drawable.Drawable;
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
import cn.syviro.eightplates.userapp.adapter.OrderAdapter;
import cn.syviro.eightplates.userapp.event.OrderEvent;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.OrderListContract;
import cn.syviro.eightplates.userapp.mvp.presenter.OrderListPresenter;
import cn.syviro.eightplates.userapp.ui.feast.PayActivity;
import cn.syviro.eightplates.userapp.ui.user.rating.OrderRatingActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class OrderListFragment extends SwipeRefreshFragment implements OrderListContract.View{

    private static final String ARG_TYPE = "status";

    private OrderAdapter mAdapter;
    private OrderListContract.Presenter mPresenter;

    /**
     * Status code passed to newInstance, fixed for the fragment's life and handed to the
     * presenter.
     */
    private int status;
    /**
     * The page last requested: reset to 1 by a refresh and advanced by one for each load-more.
     */
    private int mPage;

    private DialPhoneDialog mDialPhoneDialog;



    public OrderListFragment() {
        // Required empty public constructor
    }

    public static OrderListFragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments is assumed non-null, which holds when the fragment is built through
        // newInstance.
        status = getArguments().getInt(ARG_TYPE);

        // Created here rather than in initView; the adapter's button listeners reach it only when
        // tapped.
        mPresenter = new OrderListPresenter(this);
        mPresenter.bindStatus(status,0);


    }


    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        mDialPhoneDialog = new DialPhoneDialog(getContext());

        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.div_trans_10dp);

        mAdapter = new OrderAdapter();
        // Tapping a row opens the order's detail screen, while the two row buttons hand the whole
        // bean to the presenter.
        mAdapter.setOnItemClickListener((adapter,itemView,bean,position) -> {
            OrderInfoActivity.newInstance(getContext(),bean.orderId,bean.status);
        });
        mAdapter.setOnLeftButtonClickListener(bean -> {
            mPresenter.clickLeftButton(bean);
        });

        mAdapter.setOnRightButtonClickListener(bean -> {
            mPresenter.clickRightButton(bean);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(drawable));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();


        // Any earlier subscription keyed to this fragment is released before registering again;
        // the current one is released in onDestroy.
        RxBus.getDefault().unSubscribe(this);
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
        // This increments before requesting, so right after a refresh the first load-more asks for
        // page 2.
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initOrderData(List<OrderBean> orderBeans) {
        finishRefresh();
        // The list is cleared first, so a null result leaves it empty behind the empty-state image
        // instead of showing stale orders. An empty but non-null list still shows the content
        // layout.
        mAdapter.clear();
        if (orderBeans == null) {
            setEmptyDataImg(R.mipmap.order_empty_image,R.string.load_no_order_text);
        }else {
            setContentLayout();
            mAdapter.addAll(orderBeans);
        }
    }

    @Override
    public void setMoreData(List<OrderBean> orderBeans) {
        finishLoadMore();

        if (orderBeans == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }else {
            // A page shorter than 12 is taken as the last one. With 7 items they are still
            // appended, then loading more is switched off; exactly 12 keeps it on.
            if (orderBeans.size() < 12) {
                mRefreshLayout.setEnableLoadmore(false);
                ToastUtils.showToast(getString(R.string.toast_no_more_data));
            }
            mAdapter.addAll(orderBeans);
        }

    }

    @Override
    public void removeOrder(OrderBean orderBean) {

    }

    @Override
    public void showDialDialog(String phoneNumber) {
        // The dialog title is shown for every status except 3.
        mDialPhoneDialog.showTitle(status != 3)
                .dialTo("拨打厨师电话")
                .dialPhone(phoneNumber)
                .show();
    }

    @Override
    public void showDeleteDialog(OrderBean orderBean,int position) {
        NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否确定删除订单？")
                .showAnim(new BounceTopEnter())
                .show();
        // The left button only dismisses. The right one dismisses and then asks the presenter to
        // update the order at its adapter position.
        dialog.setOnBtnClickL(dialog::dismiss, () -> {

            dialog.dismiss();

            mPresenter.updateOrder(orderBean,position);
        });
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void showPayActivity(OrderBean orderBean) {
        PayActivity.newOrderInstance(getContext(),String.valueOf(orderBean.orderNo),orderBean.orderId);
    }

    @Override
    public void showCommentActivity(OrderBean orderBean) {
        OrderRatingActivity.newInstance(getContext(),orderBean);
    }

    private void registerOrderEvent() {
        Subscription subscription = RxBus.getDefault()
                .toObserverable(OrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderEvent -> {
                    int index = getIndexByObject(orderEvent.orderBean);
                    if (index > -1) {
                        mAdapter.removeAt(index);
                    }
                });
        RxBus.getDefault().addSubscription(this,subscription);
    }

    private int getIndexByObject(OrderBean orderBean) {
        for (int i=0;i<mAdapter.getObjects().size();i++) {
            // Matches on orderId, not identity, since the event carries its own bean. Returns the
            // first hit, or -1 when the order is not on this page.
            if(mAdapter.get(i).orderId == orderBean.orderId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
        RxBus.getDefault().unSubscribe(this);
    }


}

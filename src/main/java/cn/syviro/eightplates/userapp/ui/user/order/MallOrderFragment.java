/*
 * Shows one status-filtered list of mall orders in a swipe-refresh list and passes row actions on
 * to an MVP presenter. The status comes from the fragment arguments and is bound to the presenter
 * in onActivityCreated. The presenter then calls back into the View methods here to fill the list,
 * page it, remove rows, open dialogs and navigate. mPage holds the last page loaded: refresh
 * resets it to 1 and each non-null load-more result raises it by one. When this fragment removes
 * an order it posts a MallOrderEvent on RxBus, and subscribed instances with a different status
 * reload.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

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
import cn.syviro.eightplates.userapp.adapter.MallOrderAdapter;
import cn.syviro.eightplates.userapp.event.MallOrderEvent;
import cn.syviro.eightplates.userapp.model.user.order.MOrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.MOrderContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MallOrderPresenter;
import cn.syviro.eightplates.userapp.ui.mall.MallPayActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MallOrderFragment extends SwipeRefreshFragment implements MOrderContract.View {

    /**
     * Bundle key for the order status written in newInstance and read back in onActivityCreated.
     */
    private static final String ARG_TYPE = "status";
    private DialPhoneDialog mDialPhoneDialog;
    private MOrderContract.Presenter mPresenter;
    private MallOrderAdapter mAdapter;

    private int status;
    /**
     * 1-based number of the last page shown; only onRefresh and a non-null setMoreData change it.
     */
    private int mPage;


    public static MallOrderFragment newInstance(int index) {
        MallOrderFragment fragment = new MallOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status is also kept in a field because removeOrder and the RxBus handler compare
        // events against it.
        status = getArguments().getInt(ARG_TYPE);
        mPresenter = new MallOrderPresenter(this);
        mPresenter.bindStatus(status);
        registerMOrderEvent();
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);

        mDialPhoneDialog = new DialPhoneDialog(getContext());

        Drawable decorationDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.div_trans_10dp);
        mAdapter = new MallOrderAdapter();
        // A tap on the row or on any goods item inside it opens the same detail screen for the
        // whole order; the clicked goods item itself is not passed on.
        mAdapter.setOnItemClickListener((vh, view, model, position) -> {
            MallOrderDetailActivity.newInstance(getContext(), model);
        });

        mAdapter.setOnGoodsItemClickListener((order, orderItem) -> {
            MallOrderDetailActivity.newInstance(getContext(), order);
        });
        // The action buttons hold no logic here; the order is handed to the presenter unchanged.
        mAdapter.setOnLeftButtonClickListener(mOrderBean -> mPresenter.clickLeftButton(mOrderBean));
        mAdapter.setOnRightButtonClickListener(mOrderBean -> mPresenter.clickRightButton(mOrderBean));


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(decorationDrawable));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.getOrderList();
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced only when its data arrives, so a failed load-more asks for the same
        // page on the next attempt.
        mPresenter.loadMoreData(mPage + 1);
    }


    @Override
    public void initOrderData(List<MOrderBean> orderList) {
        finishRefresh();
        // The list is cleared before the null check, so a refresh that returns no orders leaves no
        // stale rows behind the empty placeholder. A non-null empty list shows the content layout
        // with no rows.
        mAdapter.clear();
        if (orderList == null) {
            setEmptyDataImg(R.mipmap.order_empty_image, R.string.load_no_order_text);
            return;
        }

        setContentLayout();
        mAdapter.addAll(orderList);
    }

    @Override
    public void setMoreData(List<MOrderBean> orderList) {
        finishLoadMore();
        // A null page ends paging without advancing mPage.
        if (orderList == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        // Example: after a refresh mPage is 1 and load-more asks for page 2. If 12 orders arrive,
        // mPage becomes 2 and paging stays on. If 5 orders arrive, mPage also becomes 2, but
        // load-more is turned off.
        mPage++;
        // a short page means the last page has been reached
        if (orderList.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mAdapter.addAll(orderList);
    }


    @Override
    public void removeOrder(MOrderBean order) {
        mAdapter.remove(order);
        // The event carries this fragment's own status, so the handler in registerMOrderEvent
        // makes every subscribed list with another status reload, while this one, which has
        // already dropped the row, ignores it.
        RxBus.getDefault().post(new MallOrderEvent(status));
    }


    @Override
    public void showDialDialog(String phone) {
        // The phone number comes from the presenter; the dialog title is fixed text.
        mDialPhoneDialog.dialTo("拨打商家电话")
                .dialPhone(phone
                )
                .show();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void showHurrySuccess() {
        ToastUtils.showToast(getString(R.string.order_reminder_success));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter subscriptions are released when the fragment is destroyed, not when its view
        // is.
        mPresenter.unSubscribe();
    }

    @Override
    public void showPayActivity(MOrderBean orderBean) {
        // The payment screen receives only the order's price and id.
        MallPayActivity.newInstance(getContext(), orderBean.price, orderBean.orderId);
    }

    private void registerMOrderEvent() {
        Subscription rxSubscription = RxBus.getDefault().
                toObserverable(MallOrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event.status != status) {
                        mPresenter.start();
                    }
                });
        // The subscription is registered with RxBus under this fragment as its key.
        RxBus.getDefault().addSubscription(this, rxSubscription);
    }

    @Override
    public void showDeleteDialog(MOrderBean model) {
        NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否确定取消订单？")
                .showAnim(new BounceTopEnter())
                .show();

        // The first button only closes the dialog; the second closes it and asks the presenter to
        // update the order with -1.
        dialog.setOnBtnClickL(
                dialog::dismiss,
                () -> {
                    dialog.dismiss();
                    mPresenter.updateOrder(model, -1);
                }
        );
    }


}

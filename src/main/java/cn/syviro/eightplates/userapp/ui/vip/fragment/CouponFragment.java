/*
 * Lists the user's coupons for one status in a swipe-refresh list, and hands a picked coupon back
 * to the calling activity as its result. The status comes from the arguments set by newInstance. A
 * refresh loads page 1 and load-more asks for the next page. The presenter answers through
 * initCouponData, setMoreData and showError. Only coupons whose status is 1 can be picked, either
 * by tapping the row or its use button.
 */
package cn.syviro.eightplates.userapp.ui.vip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.syviro.eightplates.library.ui.SwipeRefreshFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.CouponAdapter;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.ui.vip.pst.CouponBanquetContract;
import cn.syviro.eightplates.userapp.ui.vip.pst.CouponBanquetPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import java.util.List;

public class CouponFragment extends SwipeRefreshFragment implements CouponBanquetContract.View {
    /**
     * The page last requested. onRefresh resets it to 1, so the first load-more asks for page 2.
     */
    private int mPage;
    private int status;
    private CouponBanquetPresenter mPresenter;
    private CouponAdapter mAdapter;

    public static CouponFragment newInstance(int state) {
        CouponFragment c = new CouponFragment();
        Bundle b = new Bundle();
        b.putInt("status", state);
        c.setArguments(b);
        return c;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        status = getArguments().getInt("status");
        mPresenter = new CouponBanquetPresenter(this);
        // The presenter stores these fixed values and sends them with every list request it makes.
        mPresenter.bind(5, "10");
        mAdapter = new CouponAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, item, position) -> {
            if (item.status == 1) {
                couponFinish(item);
            }
        });
        mAdapter.setOnUseClickListener(item -> {
            if (item.status == 1) {
                couponFinish(item);
            }
        });
    }

    private void couponFinish(CouponBean bean) {
        // Reuses the activity's launching intent to carry the chosen coupon back to the caller
        // under "coupon", then closes the activity so the caller's result handler receives it.
        Intent intent = getActivity().getIntent();
        intent.putExtra("coupon", bean);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.getCouponList(status);
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initCouponData(List<CouponBean> couponBeans) {
        finishRefresh();
        // A non-null but empty list leaves the list blank without the empty-state image; only null
        // shows that image.
        mAdapter.clear();
        if (couponBeans != null) {
            mAdapter.addAll(couponBeans);
        } else {
            setEmptyDataImg(R.mipmap.order_empty_image, R.string.load_no_data_text);
        }
    }

    @Override
    public void showVip(CheckVip couponBeans) {

    }

    @Override
    public void showSubmitSuccess() {

    }

    @Override
    public void setMoreData(List<CouponBean> couponBeans) {
        // Returned coupons are appended; paging ends only when the passed list is empty.
        finishLoadMore();
        // A null list, which the presenter sends when the response has no data, also turns off
        // load-more and shows the no-more-data toast.
        if (couponBeans != null && !couponBeans.isEmpty()) {
            mAdapter.addAll(couponBeans);
        } else {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's subscriptions keeps pending responses from calling back into
        // this destroyed fragment.
        mPresenter.unSubscribe();
    }
}

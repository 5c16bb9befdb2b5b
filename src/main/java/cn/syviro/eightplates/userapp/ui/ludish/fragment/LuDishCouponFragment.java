/*
 * Shows a paged coupon list loaded through CouponPresenter. Picking a coupon either returns it to
 * the calling activity or opens LuDishAddActivity. initData reads fromTag, binds the presenter
 * with fixed arguments and installs a CouponAdapter with two listeners; refresh and load-more then
 * page through the presenter. When fromTag is not "luFragment", a chosen coupon with status 1 is
 * put into the host activity's intent as the result, and the activity finishes.
 */
package cn.syviro.eightplates.userapp.ui.ludish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syviro.eightplates.library.ui.SwipeRefreshFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.CouponAdapter;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.mvp.contract.CouponContract;
import cn.syviro.eightplates.userapp.mvp.presenter.CouponPresenter;
import cn.syviro.eightplates.userapp.ui.ludish.LuDishAddActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import java.util.List;

public class LuDishCouponFragment extends SwipeRefreshFragment implements CouponContract.View {

    private static final String ARG_TYPE = "fromTag";

    private CouponContract.Presenter mPresenter;
    private CouponAdapter mAdapter;

    private int mPage;
    private String fromTag;

    public static LuDishCouponFragment newInstance(String type) {
        LuDishCouponFragment fragment = new LuDishCouponFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        fromTag = getArguments().getString(ARG_TYPE);
        mPresenter = new CouponPresenter(this);
        // Binds with the constants 5 and "10" before any refresh, so getCouponList and
        // loadMoreData both run against that binding.
        mPresenter.bind(5, "10");
        mAdapter = new CouponAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, item, position) -> {//正常优惠券点击
            CouponBean couponBean = item;
            // A row tap can pick only a status 1 coupon; others are ignored, and this path does
            // not check fromTag.
            if (couponBean.status != 1) {
                return;
            }
            couponFinish(couponBean);

        });

        mAdapter.setOnUseClickListener(item -> {//点击立即使用
            // With fromTag "luFragment" the button opens LuDishAddActivity for the coupon id,
            // whatever its status. Otherwise only a status 1 coupon is returned, and any other
            // status does nothing.
            if (item.status == 1 && !TextUtils.equals(fromTag, "luFragment")) {
                couponFinish(item);
            } else if (TextUtils.equals(fromTag, "luFragment")) {//点击直接去使用优惠券
                LuDishAddActivity.startUi(getContext(), item.id, "1", 0,0);
            }
        });
    }


    private void couponFinish(CouponBean couponBean) {
        // Reuses the activity's own launch intent as the result data, adding the coupon under the
        // "coupon" extra before setting RESULT_OK and finishing.
        Intent intent = getActivity().getIntent();
        intent.putExtra("coupon", couponBean);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.getCouponList();
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initCouponData(List<CouponBean> list) {
        finishRefresh();
        // Clears before the null check, so a null list empties the adapter first and then shows
        // the empty-state image.
        mAdapter.clear();
        if (list != null) {
            mAdapter.addAll(list);
        } else {
            setEmptyDataImg(R.mipmap.order_empty_image, R.string.load_no_data_text);
            return;
        }
    }

    @Override
    public void setMoreData(List<CouponBean> list) {
        finishLoadMore();
        // A null or empty page ends paging by disabling load-more and showing the no-more toast. A
        // non-empty page of any size is appended and leaves load-more on.
        if (list != null && !list.isEmpty()) {
            mAdapter.addAll(list);
            return;
        }
        //没有数据
        mRefreshLayout.setEnableLoadmore(false);
        ToastUtils.showToast(getString(R.string.toast_no_more_data));
    }

    @Override
    public void showVip(CheckVip vip) {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    @Override
    public void showSubmitSuccess() {

    }
}

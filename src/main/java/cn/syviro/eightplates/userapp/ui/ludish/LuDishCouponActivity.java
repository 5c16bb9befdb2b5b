/*
 * Shows the user's coupons with paging and returns a tapped usable coupon to the starting activity
 * as the "coupon" extra. fromTag, read in initData, changes the use button: with "luFragment" it
 * opens LuDishAddActivity with the coupon id instead of returning it. Back also finishes with
 * RESULT_OK, but without a coupon.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.syviro.eightplates.library.ui.SwipeRefreshActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.CouponAdapter;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.mvp.contract.CouponContract;
import cn.syviro.eightplates.userapp.mvp.presenter.CouponPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import java.util.List;

/**
 * 我的优惠券
 */

public class LuDishCouponActivity extends SwipeRefreshActivity implements CouponContract.View {
    private CouponAdapter mAdapter;
    private int mPage;
    private CouponContract.Presenter mPresenter;
    /**
     * Request code used by newInstance, so the caller's onActivityResult can match it.
     */
    public final static int REQUEST_USE = 1001;

    private String fromTag;

    public static void newInstance(Activity context, String fromTag) {
        Intent intent = new Intent(context, LuDishCouponActivity.class);
        intent.putExtra("fromTag", fromTag);
        context.startActivityForResult(intent, REQUEST_USE);
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        setTitleText(R.string.my_coupons);
        mPresenter = new CouponPresenter(this);
        // The fixed values 5 and "10" are bound before any list request.
        mPresenter.bind(5, "10");
        mAdapter = new CouponAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((quickAdapter, view, iMultiItem, position) -> {
            // 可使用
            CouponBean bean = iMultiItem;
            // A row tap returns only a coupon with status 1; taps on other coupons do nothing.
            if (bean.status == 1) {
                couponFinish(bean);
            }
        });
        mAdapter.setOnUseClickListener(bean -> {
            // When opened from "luFragment", the use button opens LuDishAddActivity with the coupon
            // and never returns it.
            if (bean.status == 1 && !TextUtils.equals(fromTag, "luFragment")) {
                couponFinish(bean);
            } else if (TextUtils.equals(fromTag, "luFragment")) {
                // This branch runs for any status whenever fromTag is "luFragment".
                LuDishAddActivity.startUi(this, bean.id, "1", 0, 0);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The listeners read fromTag at click time, so it only has to be set before the first tap.
        fromTag = getIntent().getStringExtra("fromTag");
    }

    private void couponFinish(CouponBean bean) {
        // 点击使用
        Intent intent = getIntent();
        intent.putExtra("coupon", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.getCouponList();
    }

    @Override
    protected void onLoadMore() {
        mPage += 1;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initCouponData(List<CouponBean> dataList) {
        finishRefresh();
        // Clearing first means a null reply leaves the list empty and shows the empty image.
        mAdapter.clear();
        if (dataList != null) {
            mAdapter.addAll(dataList);
        } else {
            setEmptyDataImg(R.mipmap.order_empty_image, R.string.load_no_data_text);
        }
    }

    @Override
    public void setMoreData(List<CouponBean> dataList) {
        finishLoadMore();
        // A load-more reply with items adds them; an empty or null reply turns load-more off.
        if (dataList != null && !dataList.isEmpty()) {
            mAdapter.addAll(dataList);
        } else {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
    }

    @Override
    public void showSubmitSuccess() {

    }

    @Override
    public void showVip(CheckVip bean) {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The caller gets RESULT_OK with no data intent, and the key still goes on to the
            // superclass.
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's work when the screen is destroyed.
        mPresenter.unSubscribe();
    }

}

/*
 * Lists the user's coupons in a pull-to-refresh list fed by a presenter and, when the screen is
 * opened for a result, returns the coupon the user picks. The extras supply the flat value and
 * fund that are passed to the presenter. Refresh and load-more ask the presenter for pages, and it
 * answers through initCouponData, setMoreData, showVip and showError. Exchange codes from the
 * dialog are submitted through the presenter; on success the dialog is dismissed and start is
 * called.
 */
package cn.syviro.eightplates.userapp.ui.user.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.syviro.eightplates.library.ui.SwipeRefreshActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.CouponAdapter;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.mvp.contract.CouponContract;
import cn.syviro.eightplates.userapp.mvp.presenter.CouponPresenter;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.utils.Util;
import cn.syviro.eightplates.userapp.widget.customdialog.ExchangeCodeDialog;

import java.util.List;

public class MyCouponActivity extends SwipeRefreshActivity implements CouponContract.View {

    /**
     * Request code passed to startActivityForResult, so callers match it in onActivityResult.
     */
    public static final int REQUEST_USE = 1001;

    @BindView(R.id.layout_switch_use)
    RelativeLayout mLayoutSwitch;
    @BindView(R.id.switch_setting)
    SwitchCompat mSwitchCompat;

    /**
     * Flat value from the extras. It stays 0 when the screen is opened without extras, and only a
     * nonzero value lets the use button return a coupon.
     */
    private int mFlat;
    private int mPage;
    private Intent mIntent;
    private CouponAdapter mAdapter;
    private CouponContract.Presenter mPresenter;
    private ExchangeCodeDialog mExchangeCodeDialog;
    /**
     * Member flag set by showVip. It is 0 until that callback runs, and 0 sends item taps down the
     * non-member branch.
     */
    private int isvip;


    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        setTitleText(R.string.my_coupons);
        setRightText(R.string.coupon_exchange_code);
        setRightTextColor(R.color.font_dark_gray);

        Bundle bundle = getIntent().getExtras();
        mIntent = new Intent();

        mPresenter = new CouponPresenter(this);
        mPresenter.vipFund();
        // Extras exist only when the screen is started through the four-argument newInstance. The
        // context-only overload adds none, so the switch row stays hidden and mFlat stays 0.
        if (bundle != null) {
            mFlat = bundle.getInt("flat");
            String fund = bundle.getString("fund");
            mPresenter.bind(mFlat, fund);
            mLayoutSwitch.setVisibility(View.VISIBLE);
            mSwitchCompat.setChecked(true);
        }

        mSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning the switch off returns RESULT_OK without a coupon extra.
            if (!isChecked) {
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });

        mAdapter = new CouponAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapterView, view, bean, position) -> {
            // Non-members get a message and the screen closes without setResult, so the caller
            // sees a cancelled result. For members, only a coupon with status 1 is returned; taps
            // on other coupons do nothing.
            if (isvip == 0) {
                Util.show(MyCouponActivity.this, "优惠券只能vip会员使用吆！");
                finish();
            } else {
                if (bean.status == 1) {
                    mIntent.putExtra("coupon", bean);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        });

        mAdapter.setOnUseClickListener(bean -> {
            // Example: status 1 with mFlat 2 returns the coupon, while status 1 with mFlat 0, or
            // any other status, opens MainActivity and leaves this screen open.
            if (bean.status == 1 && mFlat != 0) {
                mIntent.putExtra("coupon", bean);
                setResult(RESULT_OK, mIntent);
                finish();
            } else {
                startActivity(new Intent(MyCouponActivity.this, MainActivity.class));
            }

        });

        mExchangeCodeDialog = new ExchangeCodeDialog(this);
        mExchangeCodeDialog.setOnButtonClickListener(code -> mPresenter.submitCouponCode(code));

    }

    @Override
    protected void onRightClick() {
        mExchangeCodeDialog.show();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging, so the next load-more asks for page 2.
        mPage = 1;
        mPresenter.getCouponList();
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initCouponData(List<CouponBean> data) {
        finishRefresh();
        // Clearing first means a null list leaves the list empty rather than keeping the old
        // coupons.
        mAdapter.clear();
        if (data != null) {
            mAdapter.addAll(data);
        }
    }

    @Override
    public void setMoreData(List<CouponBean> data) {
        finishLoadMore();
        // A null page ends paging and adds nothing.
        if (data == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        // a page shorter than the page size means there is nothing more to load
        if (data.size() < 12) {
            // A short page, such as 5 coupons, is still appended below, but load-more stays off.
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mAdapter.addAll(data);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showSubmitSuccess() {
        mExchangeCodeDialog.dismiss();
        mPresenter.start();
    }

    @Override
    public void showVip(CheckVip vip) {
        isvip = vip.isvip;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        context.startActivity(intent);
    }

    public static void newInstance(Activity activity, int flat, String fund, boolean status) {
        Intent intent = new Intent(activity, MyCouponActivity.class);
        intent.putExtra("flat", flat);
        intent.putExtra("fund", fund);
        intent.putExtra("status", status);
        activity.startActivityForResult(intent, REQUEST_USE);
    }

    @Override
    protected int provideContentView() {
        return R.layout.activity_my_coupon;
    }
}

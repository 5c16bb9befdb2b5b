/*
 * Lists the user's chef coupons with used and remaining counts, and returns a tapped coupon to the
 * caller as the activity result. initUiAndListener sets up the adapter and asks vipFund for the
 * VIP status. onRefresh asks chefCouponList for the coupons. The presenter answers through showVip
 * and showCookCoupon.
 */
package cn.syviro.eightplates.userapp.ui.user.coupon;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import cn.syviro.eightplates.library.ui.SwipeRefreshActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.CookCouponAdapter;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.user.coupon.CookCoupon;
import cn.syviro.eightplates.userapp.mvp.contract.CookCouponContract;
import cn.syviro.eightplates.userapp.mvp.presenter.CookCouponPresenter;
import cn.syviro.eightplates.userapp.utils.Util;

import java.util.List;

public class MyCookCouponActivity extends SwipeRefreshActivity implements CookCouponContract.View {
    @BindView(R.id.cook_coupon)
    TextView cookCoupon;

    public static final int REQUEST_USE = 1001;
    private CookCouponContract.Presenter mPresenter;
    private CookCouponAdapter mAdapter;
    /**
     * Starts at 0 and is set only by showVip, so a tap before the VIP answer arrives takes the
     * non-VIP path.
     */
    private int isvip;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        setTitleText("厨师券明细");
        mPresenter = new CookCouponPresenter(this);
        mAdapter = new CookCouponAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, item, position) -> {
            // A non-VIP user gets a notice and the screen closes without putting a coupon in the
            // result.
            if (isvip == 0) {
                Util.show(this, "优惠券只能vip会员使用吆！");
                finish();
            } else {
                // The tapped coupon goes back in the launching intent under "cookCoupon", with
                // RESULT_OK.
                Intent intent = getIntent();
                intent.putExtra("cookCoupon", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mPresenter.vipFund();
    }

    @Override
    public void onRefresh() {
        mPresenter.chefCouponList();
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRightClick() {

    }

    @Override
    public void showVip(CheckVip data) {
        isvip = data.isvip;
    }

    @Override
    public void showCookCoupon(CookCoupon.DataBean data) {
        List<CookCoupon.DataBean.ResultBean> list = data.getResult();
        cookCoupon.setText("已使用" + data.getTotal_use() + "张 剩余" + data.getTotal_num() + "张");
        finishRefresh();
        // Each response replaces the whole list and sets the chef fee on the adapter before any
        // rows are added; a null result list leaves the list empty.
        mAdapter.clear();
        mAdapter.setPrice(data.getChef_fee());
        if (list != null) {
            mAdapter.addAll(list);
        }
        // Coupons arrive in a single list and onLoadMore does nothing, so load-more is switched
        // off after each response.
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected int provideContentView() {
        return R.layout.activity_my_cookcoupon;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, MyCookCouponActivity.class));
    }
}

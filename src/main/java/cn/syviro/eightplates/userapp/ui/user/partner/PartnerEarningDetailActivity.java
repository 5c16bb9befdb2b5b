/*
 * Shows a paged list of partner earning bills with a month picker and a total-income header,
 * acting as the view side of a PartnerContract presenter. The presenter is created and started
 * during UI setup. The inherited swipe-refresh hooks then drive it: onRefresh resets mPage to 1
 * and asks for the first list, and onLoadMore raises mPage and asks for that page. Results come
 * back through initPageData, which replaces the adapter contents, and setMoreData, which appends
 * and decides when paging stops. Picking a month hands the time to the presenter before reloading,
 * and the presenter is unsubscribed when the activity is destroyed.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.ui.SwipeRefreshActivity;
import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.EarningBillBean;
import cn.syviro.eightplates.userapp.mvp.contract.PartnerContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PartnerPresenter;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.viewholder.EarningDetailViewHolder;
import cn.syviro.eightplates.userapp.widget.custompopwin.SelectDatePopwin;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PartnerEarningDetailActivity extends SwipeRefreshActivity implements PartnerContract.View {

    @BindView(R.id.text_select_time)
    TextView mSelectTimeText;
    @BindView(R.id.text_total_money)
    TextView mTotalMoneyText;

    /**
     * Page counter shared by onRefresh and onLoadMore: 1 after a refresh, then 2, 3 and so on for
     * each load-more request.
     */
    private int mPage;
    private SelectDatePopwin mSelectDatePopwin;
    /**
     * Starts empty; initPageData refills it and setMoreData appends to it.
     */
    private EfficientRecyclerAdapter<EarningBillBean> mAdapter;

    private PartnerContract.Presenter mPresenter;

    @Override
    protected int provideContentView() {
        return R.layout.activity_partner_earning_detail;
    }

    @Override
    public void initUiAndListener() {
        mPresenter = new PartnerPresenter(this);
        mPresenter.start();
        super.initUiAndListener();
        setTitleText(R.string.income_detail);
        // The "money" string put in by newInstance is shown as given, without the prefix and the
        // null handling that setTotalIncome applies.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            String money = bundle.getString("money");
            mTotalMoneyText.setText(money);
        }
        mSelectTimeText.setText(DateUtils.getCurrentDate("yyyy\u5e74MM\u6708"));

        // Each row is inflated from the item layout and bound by EarningDetailViewHolder; the list
        // stays empty until the first page arrives.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.partner_earning_details_item, EarningDetailViewHolder.class, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // Reset before fetching, so that the next load-more asks for page 2 again rather than
        // continuing from an old count.
        mPage = 1;
        mPresenter.getEarningList();
    }

    @Override
    protected void onLoadMore() {
        // Incremented before the request; after a refresh, mPage goes from 1 to 2 and page 2 is
        // requested.
        mPage ++;
        mPresenter.loadMoreData(mPage);
    }


    @Override
    public void setTotalIncome(String totalIncome) {
        // Empty input, null, or the literal text "null" all become "0", so the header never shows
        // the word null.
        if (TextUtils.isEmpty(totalIncome) || totalIncome.equals("null")){
            totalIncome = "0";
        }
        mTotalMoneyText.setText("\u00a5" + totalIncome);
    }

    @Override
    public void initExtentionList(List<ExtentionList.DataBean> extentionList) {

    }

    @Override
    public void initPageData(List<EarningBillBean> earningList) {
        // Stops the refresh indicator, then replaces the rows rather than appending; a null list
        // leaves the adapter empty.
        finishRefresh();
        mAdapter.clear();
        if (earningList != null){
            mAdapter.addAll(earningList);
        }
    }

    @Override
    public void setMoreData(List<EarningBillBean> earningList) {
        // A null batch ends paging with a toast and adds nothing.
        finishLoadMore();
        if (earningList == null){
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        // A batch shorter than 12 is taken as the last page: with 7 items, load-more is switched
        // off and the toast shown, yet the 7 rows are still appended.
        if (earningList.size() < 12){
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mAdapter.addAll(earningList);
    }

    @Override
    public void initPromotePageData(List<PromoteBillBean> promotePageData) {

    }

    @Override
    public void setMorePromoteData(List<PromoteBillBean> promoteList) {

    }

    @Override
    public void InfomarkBeanList(List<InfomarkBeanList.DataBean> data) {

    }

    @Override
    public void addRemarkSuccess(BaseResp resp) {

    }

    @OnClick(R.id.text_select_time)
    void onDateSelectClick(View v){
        // A new popup is built on each tap. Its callback stores the picked time in the presenter
        // before initData runs, so anything initData asks of the presenter sees the new month.
        mSelectDatePopwin = new SelectDatePopwin(this, (adapter, view, selectTime, position) -> {
            mPresenter.setSelectTime(selectTime);
            initData();
        });
        mSelectDatePopwin.show(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions after the base teardown.
        mPresenter.unSubscribe();
    }

    /**
     * Puts the amount under the "money" key that initUiAndListener reads back.
     */
    public static void newInstance(Context context, String money){
        Intent intent = new Intent(context, PartnerEarningDetailActivity.class);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

}

/*
 * Shows paged earning bills with a total and a month selector. Setup creates and starts the
 * presenter, shows the total from the intent and the current month, and attaches an empty adapter.
 * Refresh resets mPage to 1 and requests the first page; load-more increments mPage and requests
 * that page. initPageData replaces the list and setMoreData appends to it, turning load-more off
 * when a page is null or has fewer than 12 items. Picking a month hands it to the presenter and
 * reloads.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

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
import cn.syviro.eightplates.userapp.mvp.contract.EarningDetailContract;
import cn.syviro.eightplates.userapp.mvp.presenter.EarningDetailPresenter;
import cn.syviro.eightplates.userapp.ui.extension.bean.InviteBeanList;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.viewholder.EarningDetailViewHolder;
import cn.syviro.eightplates.userapp.widget.custompopwin.SelectDatePopwin;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EarningDetailActivity extends SwipeRefreshActivity implements EarningDetailContract.View {

    @BindView(R.id.text_total_money)
    TextView mTotalMoneyText;

    @BindView(R.id.text_select_time)
    TextView mSelectTimeText;

    private SelectDatePopwin mSelectDatePopwin;

    private EarningDetailContract.Presenter mPresenter;

    /**
     * Set to 1 on refresh and incremented before each load-more request, so the first load-more
     * asks for page 2, the next for 3.
     */
    private int mPage;

    private EfficientRecyclerAdapter<EarningBillBean> mAdapter;

    @Override
    protected int provideContentView() {
        return R.layout.activity_earning_detail;
    }

    @Override
    public void initUiAndListener() {
        mPresenter = new EarningDetailPresenter(this);
        mPresenter.start();
        super.initUiAndListener();
        setTitleText(R.string.income_detail);
        Bundle bundle = getIntent().getExtras();
        // Without extras the total keeps its layout text until setTotalIncome replaces it.
        if (bundle != null) {
            String money = bundle.getString("money");
            //获取总收益金额
            mTotalMoneyText.setText(money);
        }
        //获取当前时间
        mSelectTimeText.setText(DateUtils.getCurrentDate("yyyy年MM月"));

        // Starts empty; each row is built by EarningDetailViewHolder from the item_earning_bill
        // layout.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_earning_bill,
                EarningDetailViewHolder.class, new ArrayList<>());

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        // getEarningList takes no page argument, so mPage only drives the load-more requests.
        mPresenter.getEarningList();
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void setTotalIncome(String income) {
        // Null, empty and the literal text "null" all show as ¥0; any other value gets the prefix,
        // so "12.50" shows as "¥12.50".
        if (TextUtils.isEmpty(income) || income.equals("null")) {
            income = "0";
        }
        mTotalMoneyText.setText("¥" + income);
    }

    /**
     * This method and the other empty contract methods below receive enterprise and promotion
     * results that this screen does not display.
     */
    @Override
    public void EnterPriseListSuccess(List<InviteBeanList.DataBean> dataBeans) {

    }

    @Override
    public void initPageData(List<EarningBillBean> list) {
        finishRefresh();
        // Clearing comes first, so a null first page leaves the list empty rather than showing
        // stale rows.
        mAdapter.clear();
        if (list != null) {
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setMoreData(List<EarningBillBean> list) {
        finishLoadMore();
        // A null page is taken as the end of the data: load-more is switched off and nothing is
        // added.
        if (list == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        // A short page is still added but ends paging: 7 items turn load-more off, while exactly
        // 12 keep it on.
        if (list.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mAdapter.addAll(list);
    }

    @Override
    public void initPromotePageData(List<PromoteBillBean> dataBeans) {

    }

    @Override
    public void setMorePromoteData(List<PromoteBillBean> dataBeans) {

    }

    @Override
    public void initExtentionList(List<ExtentionList.DataBean> dataBeans) {

    }

    @Override
    public void EnterPriseInviteAddSuccess(BaseResp resp) {

    }

    @Override
    public void EnterPriseInviteDelSuccess(BaseResp resp) {

    }

    @OnClick(R.id.text_select_time)
        /*
        选择查询的时间
         */
    void onDateSelectClick(View v) {
        // Each click builds a new popup; choosing an item shows it, stores the time in the
        // presenter and reloads.
        mSelectDatePopwin = new SelectDatePopwin(this, (adapter, itemView, item, position) -> {
            mSelectTimeText.setText(item);
            mPresenter.setSelectTime(item);
            initData();
        });
        mSelectDatePopwin.show(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    /**
     * The money string is shown as given, without the ¥ prefix, until setTotalIncome formats a
     * value from the presenter.
     */
    public static void newInstance(Context context, String money) {
        Intent intent = new Intent(context, EarningDetailActivity.class);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }
}

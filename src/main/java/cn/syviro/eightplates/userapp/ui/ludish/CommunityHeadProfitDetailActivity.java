/*
 * Lists earning bill entries with pull-to-refresh and load-more, both inherited from
 * SwipeRefreshActivity. onRefresh resets the page to 1 and asks the presenter for the first list,
 * which comes back through initPageData and replaces the rows. onLoadMore advances the page and
 * asks for it, and setMoreData appends those rows. The total first shows the "money" extra as
 * passed, then the presenter's value through setTotalIncome. Picking a month from the date popup
 * hands the chosen position to the presenter and reloads.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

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
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;
import cn.syviro.eightplates.userapp.ui.ludish.pst.CommunityHeadProfitContract;
import cn.syviro.eightplates.userapp.ui.ludish.pst.CommunityHeadProfitPresenter;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.viewholder.EarningDetailViewHolder;
import cn.syviro.eightplates.userapp.widget.custompopwin.SelectDatePopwin;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
* 小区管理员
 * 收益详情
*/
public class CommunityHeadProfitDetailActivity extends SwipeRefreshActivity implements CommunityHeadProfitContract.View {

    /**
     * Requests data and reports back through the CommunityHeadProfitContract.View methods; its
     * subscriptions are dropped in onDestroy.
     */
    private CommunityHeadProfitPresenter mPresenter;
    private EfficientRecyclerAdapter<EarningBillBean> mAdapter;

    /**
     * Number of the last page requested: 1 after a refresh, then one more for each load-more; 0
     * before any refresh.
     */
    private int mPage;
    @BindView(R.id.text_select_time)
    TextView mSelectTimeText;
    @BindView(R.id.text_total_money)
    TextView mTotalMoneyText;

    @Override
    public void initUiAndListener() {
        // Created before super.initUiAndListener, since onRefresh and onLoadMore use mPresenter
        // without a null check.
        mPresenter = new CommunityHeadProfitPresenter(this);
        mPresenter.start();
        super.initUiAndListener();
        setTitleText(R.string.income_detail);

        // The extra is shown exactly as passed, without the "¥" prefix that setTotalIncome adds.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String money = bundle.getString("money");
            mTotalMoneyText.setText(money);
        }

        // Defaults the month label to the current date in year-month form.
        mSelectTimeText.setText(DateUtils.getCurrentDate("yyyy年MM月"));

        // Starts empty; each EarningBillBean row is drawn by EarningDetailViewHolder.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.partner_earning_details_item, EarningDetailViewHolder.class, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int provideContentView() {
        return R.layout.activity_partner_earning_detail;
    }

    @Override
    protected void onLoadMore() {
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        mPage++;

        mPresenter.loadMoreData(mPage);
    }

    //刷新数据
    @Override
    public void onRefresh() {
        mPage = 1;

        // No page number is passed here; mPage only feeds loadMoreData.
        mPresenter.getEarningList();
    }

    @Override
    public void setTotalIncome(String TotalIncome) {
        // Null, empty or the literal text "null" all display as "¥0".
        if (TextUtils.isEmpty(TotalIncome) || TotalIncome.equals("null")) TotalIncome = "0";

        mTotalMoneyText.setText("¥" + TotalIncome);
    }

    @Override
    public void initPageData(List<EarningBillBean> earningBillBeans) {
        // The refresh indicator stops first, so it also stops when the list is null; old rows are
        // always cleared, and a null list leaves the screen empty.
        finishRefresh();

        mAdapter.clear();
        if (earningBillBeans != null) {
            mAdapter.addAll(earningBillBeans);
        }
    }

    @Override
    public void setMoreData(List<EarningBillBean> earningBillBeans) {
        finishLoadMore();

        // A null page is treated as the end: load-more is switched off and nothing is appended.
        if (earningBillBeans == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }

        // A page shorter than 12 is taken as the last one. With 12 rows, load-more stays on; with
        // 7, the rows are appended, load-more is switched off and the toast appears.
        if (earningBillBeans.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }

        mAdapter.addAll(earningBillBeans);
    }

    //选择日期响应
    @OnClick(R.id.text_select_time)
    void onDateSelectClick(View view) {
        // The popup's callback gives the chosen position, which the presenter stores before
        // initData reloads the list.
        new SelectDatePopwin(this, (adapter, view1, position1, viewType) -> {
            mPresenter.setSelectTime(position1);

            initData();
        }).show(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the presenter's pending subscriptions so results cannot reach a destroyed screen.
        mPresenter.unSubscribe();
    }

    /**
     * Starts this screen; the "money" key must match the one read in initUiAndListener.
     */
    public static void newInstance(Context context, String money) {
        Intent intent = new Intent(context, CommunityHeadProfitDetailActivity.class);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    public void initExtentionList(List<ExtentionList.DataBean> dataBeans) {

    }

    @Override
    public void initPromotePageData(List<PromoteBillBean> promoteList2) {

    }

    @Override
    public void setMorePromoteData(List<PromoteBillBean> promoteList2) {

    }

    @Override
    public void InfomarkBeanList(List<InfomarkBeanList.DataBean> data) {

    }

    @Override
    public void addRemarkSuccess(BaseResp resp) {

    }
}

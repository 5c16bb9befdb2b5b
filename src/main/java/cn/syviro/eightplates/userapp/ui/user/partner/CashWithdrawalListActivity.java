/*
 * Lists a partner's withdrawal records with pull-to-refresh. onCreate sets up the list, toolbar
 * and refresh layout, then calls onRefresh once; onRefresh shows the spinner and asks the
 * presenter for the list. The presenter answers through initExtentionList, which replaces the
 * adapter's data and hides the spinner. The toolbar's right view opens CashWithdrawalBankActivity.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.library.widget.AppToolber;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.mvp.contract.CashWithdrawalContract;
import cn.syviro.eightplates.userapp.mvp.presenter.CashWithdrawalPresenter;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.user.partner.adapter.WithdrawalListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细 of a partner, in the shared cash_withdrawal_list_activity layout with
 * WithdrawalListAdapter (as CommunityHeadDiscountRecordListActivity); the toolbar's right button
 * opens the bank-card withdrawal.
 */
public class CashWithdrawalListActivity extends BaseActivity implements CashWithdrawalContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mRefreshLayout;
    private WithdrawalListAdapter mAdapter;
    private CashWithdrawalContract.Presenter mPresenter;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, CashWithdrawalListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_withdrawal_list_activity);
        mPresenter = new CashWithdrawalPresenter(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows arrive only through setNewData.
        mAdapter = new WithdrawalListAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // 10 dp, converted to pixels for this screen's density, is the gap between rows.
        recyclerView.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(10, this)));
        AppToolber toolber = findViewById(R.id.toolber);
        toolber.setListener(new AppToolber.Listener() {
            @Override
            public void onClickRightView1(View view) {
                // CashWithdrawalListActivity.this is needed because a plain this would be the
                // listener.
                CashWithdrawalBankActivity.newInstance(CashWithdrawalListActivity.this);
            }
        });
        // In the layout, the refresh layout's id is setOnRefreshListener.
        mRefreshLayout = findViewById(R.id.setOnRefreshListener);
        mRefreshLayout.setOnRefreshListener(this);
        // This must run after mRefreshLayout is assigned, because onRefresh uses it to show the
        // spinner.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        mPresenter.getExtensionList();
    }

    @Override
    public void initExtentionList(List<ExtentionList.DataBean> list) {
        // Each refresh replaces the whole list rather than appending to it.
        mAdapter.setNewData(list);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's subscriptions together with the screen.
        mPresenter.unSubscribe();
    }
}

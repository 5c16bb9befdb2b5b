/*
 * Shows one page of parties the user has joined, filtered by the status passed to newInstance, and
 * loads it through a MyPartyPresenter. The first load and every refresh ask for page 1, and each
 * load-more asks for the next page; the presenter answers through initData, which replaces the
 * list, and initMoreData, which appends to it. Each row's button runs one of three actions, chosen
 * by the party's status and partyInStatus.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.syviro.eightplates.library.adapter.DividerItemDecoration;
import cn.syviro.eightplates.library.ui.SwipeRefreshFragment;
import cn.syviro.eightplates.library.widget.dialog.DialPhoneDialog;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.JoinPartyAdapter;
import cn.syviro.eightplates.userapp.model.party.PartyData;
import cn.syviro.eightplates.userapp.mvp.contract.MyPartyContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MyPartyPresenter;
import cn.syviro.eightplates.userapp.ui.user.rating.OrderRatingActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import java.util.List;

/**
 * 我报名的约聚
 */

public class MyJoinPartyFragment extends SwipeRefreshFragment implements MyPartyContract.View {
    /**
     * The same key is written in newInstance and read in onActivityCreated.
     */
    public static final String ARG_TYPE = "status";

    private int status;

    /**
     * page counts from 1; rows is the page size sent with every request, and initMoreData compares
     * against the literal 12, so the two must change together.
     */
    private int page = 1;
    private int rows = 12;

    private JoinPartyAdapter mAdapter;
    private MyPartyContract.Presenter mPresenter;
    private DialPhoneDialog dialPhoneDialog;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static MyJoinPartyFragment newInstance(int status) {
        MyJoinPartyFragment fragment = new MyJoinPartyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the fragment was built by newInstance; without arguments, getArguments() returns
        // null and this line throws.
        status = getArguments().getInt(ARG_TYPE);
        mPresenter = new MyPartyPresenter(this);
        mPresenter.getJoinPartyList(status, page, rows);
    }

    @Override
    public void onRefresh() {
        // A refresh starts over from the first page.
        page = 1;
        mPresenter.getJoinPartyList(status, page, rows);
    }

    @Override
    protected void onLoadMore() {
        // The page number is advanced before the request, so the request asks for the next page;
        // for example, the first load-more asks for page 2.
        page++;
        mPresenter.getMorePartyList(status, page, rows);
    }

    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        dialPhoneDialog = new DialPhoneDialog(getContext());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.div_trans_10dp);
        mAdapter = new JoinPartyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(drawable));
        recyclerView.setAdapter(mAdapter);

        // A tap on a row opens that party's detail screen by its id.
        mAdapter.setOnItemClickListener((adapter, itemView, party, position) -> {
            PartyDetailActivity.newInstance(getContext(), party.id);
        });

        mAdapter.setOnButtonClickListener(party -> {
            // Only three combinations act: status 1 with partyInStatus 0 opens payment for
            // myAllMoney, status 1 with partyInStatus 1 offers to dial linkPhone, labelled with
            // ownerName, and status 3 with partyInStatus 1 opens rating; any other pair, such as
            // status 0, does nothing.
            if (party.status == 1 && party.partyInStatus == 0) {
                PartyPayActivity.newInstance(getContext(), party.getPartyInfo(), party.myAllMoney, party.id);
            } else if (party.status == 1 && party.partyInStatus == 1) {
                dialPhoneDialog.dialPhone(party.linkPhone)
                        .dialTo(party.ownerName).show();
            } else if (party.status == 3 && party.partyInStatus == 1) {
                OrderRatingActivity.newInstance(getContext(), party.getOrderBean());//评价
            }
        });
    }

    @Override
    public void initData(List<PartyData.Party> data) {
        // The refresh indicator is stopped first, so it also ends when the result is null.
        finishRefresh();
        // A null result shows the empty-state image and keeps any rows already listed; a non-null
        // list, even an empty one, replaces them.
        if (data == null) {
            setEmptyDataImg(R.mipmap.order_empty_image, R.string.load_no_data_text);
            return;
        }
        mAdapter.clear();
        mAdapter.addAll(data);
    }

    @Override
    public void initMoreData(List<PartyData.Party> data) {
        // Load-more is finished before the checks, so the indicator stops on every result.
        finishLoadMore();
        if (data == null) {
            // A null page is taken as the end: load-more is turned off until something turns it
            // back on.
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }

        // A short page is the last one, but it is still appended: for example, 5 rows are added,
        // then load-more is turned off; a full page of 12 leaves it on.
        if (data.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mAdapter.addAll(data);
    }
}

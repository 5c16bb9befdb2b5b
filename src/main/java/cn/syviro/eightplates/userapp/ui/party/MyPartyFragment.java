/*
 * Shows one page of parties the user started, filtered by the status given to newInstance, using a
 * MyPartyPresenter and a plain EfficientRecyclerAdapter. The status is read in onAttach; views are
 * bound and the first page is requested in onViewCreated. Refresh goes back to page 1 and
 * load-more asks for the next page, 20 rows at a time. Results come back through initData, which
 * replaces the list, and initMoreData, which appends to it, and a null result changes nothing in
 * either.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.SwipeRefreshFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.PartyMyViewHolder;
import cn.syviro.eightplates.userapp.model.party.PartyData;
import cn.syviro.eightplates.userapp.mvp.contract.MyPartyContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MyPartyPresenter;

import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发起的约聚
 */

public class MyPartyFragment extends SwipeRefreshFragment implements MyPartyContract.View {
    /**
     * The same key is written by newInstance and read in onAttach.
     */
    public static final String ARG_TYPE = "status";

    private int status;

    private int page = 1;
    /**
     * Twenty rows per page, unlike the 12 used for joined parties.
     */
    private int rows = 20;

    private EfficientRecyclerAdapter<PartyData.Party> adapter;
    private MyPartyContract.Presenter mPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static MyPartyFragment newInstance(int status) {
        MyPartyFragment fragment = new MyPartyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arg = getArguments();
        // Without arguments, status keeps its default of 0.
        if (arg != null) {
            status = arg.getInt(ARG_TYPE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which uses recyclerView.
        ButterKnife.bind(this, view);
        mPresenter = new MyPartyPresenter(this);
        mPresenter.getPartyList(status, page, rows);
        initView();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from the first page.
        page = 1;
        mPresenter.getPartyList(status, page, rows);
    }

    @Override
    protected void onLoadMore() {
        // The page number is advanced before the request; for example, the first load-more asks
        // for page 2.
        page++;
        mPresenter.getMorePartyList(status, page, rows);
    }

    private void initView() {
        // The adapter starts with an empty list and builds each row from item_party_my with a
        // PartyMyViewHolder.
        adapter = new EfficientRecyclerAdapter<>(R.layout.item_party_my, PartyMyViewHolder.class, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<PartyData.Party>() {
            @Override
            public void onItemClick(EfficientAdapter<PartyData.Party> adapter, View itemView, PartyData.Party party, int position) {
                // A tap on a row opens that party's detail screen by its id.
                PartyDetailActivity.newInstance(getContext(), party.id);
            }
        });
    }

    @Override
    public void initData(List<PartyData.Party> data) {
        // The inherited refresh layout is checked for null before use, here and in initMoreData.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
        }

        // A null result keeps the old list; an empty result clears it.
        if (data != null) {
            adapter.clear();
            adapter.addAll(data);
            // The whole list is redrawn after the replacement.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initMoreData(List<PartyData.Party> data) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }

        // A null or empty page appends nothing, load-more stays enabled, and page keeps its
        // advanced value, so the next load-more asks for the page after it.
        if (data != null && data.size() > 0) {
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }
}

package cn.syviro.eightplates.userapp.ui.user.partner;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import cn.syviro.eightplates.library.adapter.DividerItemDecoration;
import cn.syviro.eightplates.library.ui.SwipeRefreshFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.LowerLevelBean;
import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.mvp.presenter.LowerLevelPresenter;
import cn.syviro.eightplates.userapp.ui.user.partner.viewholder.JuniorViewHolder;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One level (1 or 2) of a partner's juniors, paged like LowerLevelFragment; a tap on the avatar
 * opens the remark page (JuniorViewHolder). It sits in a pager inside a scroll view, so the list
 * does not scroll on its own.
 */
public class JuniorFragment extends SwipeRefreshFragment implements InitPageContract.View<LowerLevelBean> {

    private static final String ARG_LEVEL = "level";

    private EfficientRecyclerAdapter<LowerLevelBean> mAdapter;
    private InitPageContract.Presenter mPresenter;
    private int mPage;

    public static JuniorFragment newInstance(int level) {
        JuniorFragment fragment = new JuniorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LEVEL, level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The presenter exists before super.initView starts the first refresh.
        mPresenter = new LowerLevelPresenter(this);
        mPresenter.bindData(String.valueOf(getArguments().getInt(ARG_LEVEL)));
        super.initView(rootView, savedInstanceState);
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_lower_level, JuniorViewHolder.class, new ArrayList<>());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(AppCompatResources.getDrawable(getContext(), R.drawable.div_gray_1dp)));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.getPageList();
    }

    @Override
    protected void onLoadMore() {
        mPage = mPage + 1;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initPageData(List<LowerLevelBean> list) {
        finishRefresh();
        mAdapter.clear();
        if (list != null && !list.isEmpty()) {
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setMoreData(List<LowerLevelBean> list) {
        finishLoadMore();
        // a missing or short page (under 12) means there is nothing more to load
        if (list == null || list.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        if (list != null) {
            mAdapter.addAll(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }
}

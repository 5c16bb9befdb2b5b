/*
 * Shows one list of lower-level members, loaded page by page, for the level given to newInstance.
 * The level is stored in the arguments, read in onActivityCreated and passed to a
 * LowerLevelPresenter. The presenter calls back initPageData after a refresh and setMoreData for
 * each further page. Rows with an empty name are dropped before a refreshed list is shown, and a
 * further page shorter than twelve items turns off load-more.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syviro.eightplates.library.adapter.DividerItemDecoration;
import cn.syviro.eightplates.library.ui.SwipeRefreshFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.LowerLevelBean;
import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.mvp.presenter.LowerLevelPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.viewholder.LowerLevelViewHolder;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LowerLevelFragment extends SwipeRefreshFragment implements InitPageContract.View {

    /**
     * Key for the level argument; newInstance writes it and onActivityCreated reads it.
     */
    private static final String ARG_TYPE = "level";

    private EfficientRecyclerAdapter<LowerLevelBean> mAdapter;

    private InitPageContract.Presenter mPresenter;

    private int mLevel;

    /**
     * Page last requested: set to 1 on refresh and raised by one before each load-more request.
     */
    private int mPage;

    public static LowerLevelFragment newInstance(int level) {
        LowerLevelFragment fragment = new LowerLevelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, level);
        // Keeping the level in the arguments lets it survive the system recreating the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        Drawable dividerDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.div_gray_1dp);
        // Starts empty; rows arrive only through initPageData and setMoreData.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_lower_level, viewHolderClass(), new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(dividerDrawable));
        mRecyclerView.setAdapter(mAdapter);
    }

    /** The rows' view holder; a partner's juniors (JuniorFragment) open their remark page. */
    protected Class<? extends EfficientViewHolder<LowerLevelBean>> viewHolderClass() {
        return LowerLevelViewHolder.class;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLevel = getArguments().getInt(ARG_TYPE);
        mPresenter = new LowerLevelPresenter(this);
        // The presenter exists only from here on, so onRefresh and onLoadMore depend on this
        // having run first.
        mPresenter.bindData(String.valueOf(mLevel));
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.getPageList();
    }

    @Override
    protected void onLoadMore() {
        mPage = mPage + 1;
        // The page is raised before the request, so page 1 from a refresh is followed by requests
        // for 2, 3 and so on.
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initPageData(List list) {
        finishRefresh();
        // Works on the list in place, so the caller's list loses the nameless entries too; for
        // example, three rows where one has an empty name leave two.
        filterNullData(list);
        // Clearing before adding makes a refresh replace the rows rather than extend them; a null
        // or empty result leaves the list empty.
        mAdapter.clear();
        if (null != list && list.size() > 0) {
            mAdapter.addAll(list);
        }
    }

    private void filterNullData(List<LowerLevelBean> list) {
        if (list == null) {
            return;
        }
        Iterator<LowerLevelBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            LowerLevelBean bean = iterator.next();
            if (TextUtils.isEmpty(bean.name)) {
                // Removing through the iterator avoids the exception a direct list.remove would
                // raise during iteration.
                iterator.remove();
            }
        }
    }

    @Override
    public void setMoreData(List list) {
        finishLoadMore();
        if (null == list) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        // a short page means there is nothing more to load
        if (list.size() < 12) {
            // For example, a page of 7 rows turns off load-more and shows the toast, yet those 7
            // rows are still appended below.
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mAdapter.addAll(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Has the presenter unsubscribe once the fragment is destroyed.
        mPresenter.unSubscribe();
    }
}

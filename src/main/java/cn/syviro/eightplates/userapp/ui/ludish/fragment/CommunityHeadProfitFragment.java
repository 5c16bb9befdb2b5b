/*
 * Shows a paged list of LowerLevelBean rows, fetched through LowerLevelPresenter for the level
 * passed in the arguments. initView builds the adapter and a RecyclerView with dividers.
 * onActivityCreated then creates the presenter and binds the level, so onRefresh and onLoadMore,
 * which call the presenter, depend on that step having run first. Refresh resets mPage to 1 and
 * replaces the rows. Load-more increments mPage and appends, and it switches load-more off once a
 * page comes back null or short.
 */
package cn.syviro.eightplates.userapp.ui.ludish.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syviro.eightplates.library.adapter.DividerItemDecoration;
import cn.syviro.eightplates.library.ui.SwipeRefreshFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.LowerLevelBean;
import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.mvp.presenter.LowerLevelPresenter;
import cn.syviro.eightplates.userapp.ui.ludish.adapter.CommunityHeadProfitViewHolder;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommunityHeadProfitFragment extends SwipeRefreshFragment implements InitPageContract.View {

    /**
     * Arguments key under which newInstance stores the level int; onActivityCreated reads it back
     * with the same key.
     */
    private static final String ARG_TYPE = "level";

    private InitPageContract.Presenter mPresenter;

    /**
     * Page counter: set to 1 on refresh and incremented before each load-more call, so the first
     * load-more asks for page 2.
     */
    private int mPage;
    private EfficientRecyclerAdapter<LowerLevelBean> mAdapter;

    public static CommunityHeadProfitFragment newInstance(int level) {
        CommunityHeadProfitFragment fragment = new CommunityHeadProfitFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.div_gray_1dp);
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.community_head_profit_item, CommunityHeadProfitViewHolder.class, new ArrayList());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(drawable));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on the arguments Bundle set by newInstance; the level is passed on as a string,
        // for example 3 becomes "3".
        int level = getArguments().getInt(ARG_TYPE);
        mPresenter = new LowerLevelPresenter(this);
        mPresenter.bindData(String.valueOf(level));
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.getPageList();
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initPageData(List list) {
        finishRefresh();

        // A null list shows the empty-state image and text and keeps any old rows; an empty
        // non-null list instead clears the adapter and shows no rows.
        if (list == null) {
            setEmptyDataImg(R.mipmap.order_empty_image, R.string.load_no_data_text);
            return;
        }

        mAdapter.clear();

        if (list != null && list.size() > 0)
            mAdapter.addAll(list);
    }

    /**
     * Removes in place every bean whose name is null or empty, using the iterator's own remove so
     * the list can be changed during the loop.
     */
    private void filterNullData(List<LowerLevelBean> list) {
        Iterator<LowerLevelBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            LowerLevelBean value = iterator.next();

            if (TextUtils.isEmpty(value.name)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void setMoreData(List list) {
        finishLoadMore();

        if (list == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        // Fewer than 12 rows marks the last page. For example, 7 rows are still appended, but
        // load-more is disabled and the no-more toast is shown. Exactly 12 leaves load-more on.
        if (list.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }

        mAdapter.addAll(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the presenter to unsubscribe after the base class teardown; mPresenter must have
        // been created in onActivityCreated by then.
        mPresenter.unSubscribe();
    }

}

/*
 * Shows all packages in a swipe-to-refresh list that loads more as it scrolls. onRefresh resets to
 * the first page and asks the presenter to start, and onLoadMore asks for the next page. The
 * presenter answers through initPackageList and setMoreData. Tapping a row opens
 * PackageDetailsActivity with that package's id as a long.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.syviro.eightplates.library.ui.SwipeRefreshActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.HomePackageViewHolder;
import cn.syviro.eightplates.userapp.model.feast.Package;
import cn.syviro.eightplates.userapp.mvp.contract.PackageListContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PackageListPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of all packages, 12 a page; tapping one opens its details.
 */
public class PackageListActivity extends SwipeRefreshActivity implements PackageListContract.View {

    private PackageListContract.Presenter mPresenter;
    private EfficientRecyclerAdapter<Package> mAdapter;

    /**
     * Pages are 1-based; a refresh loads page 1 and each load-more the next one.
     */
    private int page = 1;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, PackageListActivity.class));
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        setTitleText("全部套餐");
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_home_package, HomePackageViewHolder.class, new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, item, position) ->
                PackageDetailsActivity.newInstance(getContext(), item.id.longValue()));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new PackageListPresenter(this);
    }

    @Override
    public void onRefresh() {
        // Only the counter is reset here; the presenter's start loads the first page itself.
        page = 1;
        mPresenter.start();
    }

    @Override
    protected void onLoadMore() {
        // The counter is advanced before the request, so successive calls ask for page 2, then 3,
        // and so on.
        page++;
        mPresenter.loadMoreData(page);
    }

    @Override
    public void initPackageList(List<Package> list) {
        finishRefresh();
        // The adapter is cleared before the empty check, so a refresh that returns nothing leaves
        // no stale rows behind the empty image.
        mAdapter.clear();
        if (list == null || list.isEmpty()) {
            setEmptyDataImg(R.mipmap.favorite_empty_image, R.string.load_no_data_text);
            return;
        }
        setContentLayout();
        mAdapter.addAll(list);
    }

    @Override
    public void setMoreData(List<Package> list) {
        finishLoadMore();
        // A missing or short page is the last one.
        if (list == null || list.size() < 12) {
            // For example, pages of 12, 12 and 5 rows: the third turns load-more off and shows the
            // no-more toast. A full page of exactly 12 leaves load-more on, and the next call may
            // bring back an empty page.
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        if (list != null) {
            mAdapter.addAll(list);
        }
    }

    @Override
    public void showToast(String s) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Toast.makeText(getContext(), String.valueOf(s), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's pending subscriptions, so no answer reaches this activity after it
        // is destroyed.
        mPresenter.unSubscribe();
    }
}

/*
 * Lists companies page by page in a pull-to-refresh list and opens a company's recommendation
 * screen on tap. initUiAndListener builds the adapter and requests page 1. The presenter answers
 * through initPackageList, whose refresh flag decides whether the list is replaced or extended.
 * The page field counts only pages that have arrived, so refresh resets it and load-more asks for
 * the page after it.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.adapter.DividerItemDecoration;
import cn.syviro.eightplates.library.ui.SwipeRefreshActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.CompanyViewHolder;
import cn.syviro.eightplates.userapp.model.feast.Company;
import cn.syviro.eightplates.userapp.mvp.contract.RecommendContract;
import cn.syviro.eightplates.userapp.mvp.presenter.RecommendPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends SwipeRefreshActivity implements RecommendContract.View {

    private RecommendContract.Presenter mPresenter;

    private EfficientRecyclerAdapter<Company> mAdapter;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, RecommendActivity.class));
    }

    /**
     * Last page received; it starts at 1 because the first request asks for page 1.
     */
    private int page = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        ButterKnife.bind(this);
        setTitleText(R.string.recommend_cook);
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_recommend, CompanyViewHolder.class, new ArrayList<>());
        // A tap passes the tapped company's id to RecommendOfCompanyActivity.
        mAdapter.setOnItemClickListener((adapter, view, company, position) -> {
            RecommendOfCompanyActivity.newInstance(getContext(), company.id);
        });
        Drawable dividerDrawable = AppCompatResources.getDrawable(this, R.drawable.div_trans_10dp);
        recycler_view.addItemDecoration(new DividerItemDecoration(dividerDrawable));
        recycler_view.setAdapter(mAdapter);
        mPresenter = new RecommendPresenter(this);
        mPresenter.getPackageList(page);
    }

    @Override
    public void onRefresh() {
       // Refresh restarts from page 1, but the adapter is cleared only when the refreshed data
       // arrives.
       page = 1;
       mPresenter.getPackageList(page);
    }

    @Override
    protected void onLoadMore() {
        // The next page is requested; the page number advances only once that page arrives.
        mPresenter.getPackageList(page + 1);
    }

    @Override
    public void initPackageList(List<Company> packageList, boolean refresh) {
        // A refresh result replaces the list: the spinner stops and old items are removed before
        // the new ones are added.
        if (refresh) {
            finishRefresh();
            mAdapter.clear();
        } else {
            page++;
            // A batch of fewer than 12 items, or none, is taken as the last page. With page at 2
            // and 5 items arriving, page becomes 3 and load-more is turned off with a toast.
            if (packageList == null || packageList.size() < 12) {
                mRefreshLayout.setEnableLoadmore(false);
                ToastUtils.showToast(getString(R.string.toast_no_more_data));
            }
            finishLoadMore();
        }
        // A null list still runs the bookkeeping above and only skips the add, so a null refresh
        // result leaves the list empty.
        if (packageList == null) return;
        mAdapter.addAll(packageList);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this.getContext(), String.valueOf(text), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishNetwork() {
        // Stops both indicators, since this callback does not say which request ended.
        finishRefresh();
        finishLoadMore();
    }
}

/*
 * Lets the user tick phrases from a list that the presenter loads for the "cookTag" and
 * "packageTag" keys, and returns the ticked ones to the caller. newInstance passes the caller's
 * current picks under the "subDicBean" extra. initUiAndListener reads that extra and binds the
 * presenter. onRefresh asks the presenter for the list, and initPageData pre-checks entries whose
 * id matches a passed pick. Taps flip each entry's isChecked flag in place. finish() then gathers
 * the flagged entries and sends them back under the same key.
 */
package cn.syviro.eightplates.userapp.ui.user.rating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.syviro.eightplates.library.ui.SwipeRefreshActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.CommentGroupAdapter;
import cn.syviro.eightplates.userapp.model.comm.SubDicBean;
import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.mvp.presenter.RatingGroupPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CommentGroupActivity extends SwipeRefreshActivity implements InitPageContract.View<SubDicBean> {

    private CommentGroupAdapter mAdapter;
    private InitPageContract.Presenter mPresenter;
    private ArrayList<SubDicBean> mSubDicList;
    private Intent mIntent;

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        setTitleText("选择还想说的话");
        mIntent = getIntent();
        // Unchecked cast: the caller must put an ArrayList here. initPageData walks this list for
        // every loaded entry, so an empty list is the way to pass no picks.
        mSubDicList = (ArrayList<SubDicBean>) mIntent.getSerializableExtra("subDicBean");

        mPresenter = new RatingGroupPresenter(this);
        // The keys go to the presenter as the JSON text ["cookTag","packageTag"].
        JSONArray array = new JSONArray();
        array.put("cookTag");
        array.put("packageTag");
        mPresenter.bindData(array.toString());
        mAdapter = new CommentGroupAdapter();
        // The flag is flipped on the adapter's own object, so finish() later reads the choice
        // straight from the adapter's items.
        mAdapter.setOnItemClickListener(((adapter, view, item, position) -> {
            item.isChecked = !item.isChecked;
            mAdapter.notifyItemChanged(position);
        }));
        mRecyclerView.setAdapter(mAdapter);

        // Only pull-to-refresh is enabled, so the whole list arrives through initPageData.
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.getPageList();
    }

    @Override
    public void initPageData(List<SubDicBean> list) {
        finishRefresh();
        if (list != null) {
            // Clearing first means a second refresh replaces the rows instead of appending
            // duplicates.
            mAdapter.clear();
            for (SubDicBean subDicBean : list) {
                for(SubDicBean dicBean : mSubDicList){
                    // Ids are matched pairwise. For example, passed ids {3, 7} against loaded ids
                    // {1, 3, 5} check only the entry with id 3.
                    if(subDicBean.id == dicBean.id){
                        subDicBean.isChecked = true;
                    }
                }
            }
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setMoreData(List<SubDicBean> list) {
        finishLoadMore();
        if (null == list) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        // A page shorter than 12 is taken as the last one. For example, 7 items are still added,
        // but further loading is switched off and the "no more" toast shows.
        if (list.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mAdapter.addAll(list);
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void finish() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("subDicBean",getCheckedComments(mAdapter.getObjects()));
        // Reuses the launching intent, so the bundle's "subDicBean" entry replaces the picks it
        // carried in with the current checked list.
        mIntent.putExtras(bundle);
        // RESULT_OK is set on every path that reaches finish(), so the caller gets the ticked list
        // even when the user just leaves the screen.
        setResult(RESULT_OK,mIntent);
        super.finish();
    }

    /**
     * Keeps adapter order and returns an empty list when nothing is ticked.
     */
    public ArrayList<SubDicBean> getCheckedComments(List<SubDicBean> subDicBeans){
        ArrayList<SubDicBean> subDicBeanList = new ArrayList<>();
        for(SubDicBean bean : subDicBeans){
            if(bean.isChecked){
                subDicBeanList.add(bean);
            }
        }
        return subDicBeanList;
    }
    /**
     * 启动页面
     *
     * @param context
     */
    public static void newInstance(Activity context,ArrayList<SubDicBean> subDicBeans, int code) {
        // The result comes back to the caller's onActivityResult under the given code.
        Intent intent = new Intent(context, CommentGroupActivity.class);
        intent.putExtra("subDicBean",subDicBeans);
        context.startActivityForResult(intent, code);
    }
}

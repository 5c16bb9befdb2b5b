/*
 * Lets the user tick pictures in a four-column grid and returns the ticked ones to the caller. The
 * caller's current selection arrives as a serializable list. Each refresh asks the presenter,
 * bound with a one-element JSON array, for the page, and initPageData pre-ticks items whose id
 * matches a passed-in one. Taps flip the tick flag on the item itself, and every finish packs the
 * ticked items into the launching intent with RESULT_OK.
 */
package cn.syviro.eightplates.userapp.ui.user.rating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.syviro.eightplates.library.ui.SwipeRefreshActivity;
import cn.syviro.eightplates.userapp.adapter.PictureGroupAdapter;
import cn.syviro.eightplates.userapp.model.comm.SubDicBean;
import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.mvp.presenter.RatingGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PictureGroupActivity extends SwipeRefreshActivity implements InitPageContract.View<SubDicBean> {

    private InitPageContract.Presenter mPresenter;
    private PictureGroupAdapter mAdapter;
    private Intent mIntent;
    private ArrayList<SubDicBean> mSubDicList;

    /**
     * Starts the picker for a result. The list travels under the "subDicBean" key, the same key
     * that initUiAndListener reads and finish writes the result under.
     */
    public static void newInstance(Activity activity, ArrayList<SubDicBean> subDicList, int requestCode) {
        Intent intent = new Intent(activity, PictureGroupActivity.class);
        intent.putExtra("subDicBean", subDicList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();

        setTitleText("选择默认图片");

        mIntent = getIntent();
        mSubDicList = (ArrayList<SubDicBean>) mIntent.getSerializableExtra("subDicBean");

        mPresenter = new RatingGroupPresenter(this);
        JSONArray array = new JSONArray();
        array.put("eveluateImg");
        // The presenter receives the array serialized as a JSON string, here ["eveluateImg"].
        mPresenter.bindData(array.toString());

        mAdapter = new PictureGroupAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, bean, position) -> {

            // When checkLimited reports true the tap changes nothing; otherwise only the tapped
            // cell is redrawn.
            if (!mAdapter.checkLimited()) {
                bean.isChecked = !bean.isChecked;

                mAdapter.notifyItemChanged(position);
            }

        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mAdapter);

        // Only refresh fetches data on this screen.
        mRefreshLayout.setEnableLoadmore(false);
    }


    @Override
    public void onRefresh() {
        mPresenter.getPageList();
    }

    @Override
    public void initPageData(List<SubDicBean> data) {
        finishRefresh();

        if (data != null) {
            mAdapter.clear();

            for (SubDicBean bean : data) {
                for (SubDicBean subDicBean : mSubDicList) {
                    // Example: passed ids 3 and 7 and loaded ids 1, 3 and 5 tick only item 3.
                    // mSubDicList must be non-null whenever data is.
                    if (bean.id == subDicBean.id) {
                        bean.isChecked = true;
                    }
                }
            }

            mAdapter.addAll(data);
        }
    }

    @Override
    public void setMoreData(List<SubDicBean> data) {
        finishLoadMore();
        if (data != null) {
            mAdapter.addAll(data);
        }
    }

    @Override
    public void finish() {
        Bundle bundle = new Bundle();
        // The result reuses the launching intent, so its original extras are returned along with
        // the new list.
        bundle.putSerializable("subDicBean", getCheckedPictures(mAdapter.getObjects()));
        mIntent.putExtras(bundle);
        setResult(RESULT_OK, mIntent);
        super.finish();
    }

    /**
     * Returns a new list of ticked items in adapter order, or an empty list when none are ticked.
     */
    public ArrayList<SubDicBean> getCheckedPictures(List<SubDicBean> data) {
        ArrayList<SubDicBean> list = new ArrayList<>();

        for (SubDicBean bean : data) {
            if (bean.isChecked) {
                list.add(bean);
            }
        }

        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }
}

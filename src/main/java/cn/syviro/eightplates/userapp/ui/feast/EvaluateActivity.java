/*
 * Opens a screen listing a company's evaluations. newInstance passes companyId in the intent, and
 * onCreate reads it back and asks EvaluatePresenter to load the list. The presenter answers
 * through showEvaluate, which creates the adapter on the first result and refills it on later
 * ones. onDestroy then unsubscribes the presenter.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.EvaluateViewHolder;
import cn.syviro.eightplates.userapp.model.feast.Evaluate;
import cn.syviro.eightplates.userapp.model.resp.BaseListResp;
import cn.syviro.eightplates.userapp.mvp.contract.EvaluateContract;
import cn.syviro.eightplates.userapp.mvp.presenter.EvaluatePresenter;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

public class EvaluateActivity extends BaseToolbarActivity implements EvaluateContract.View {


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_evaluate_count)
    TextView tv_evaluate_count;
    private EvaluatePresenter mPresenter;
    private long companyId;
    private EfficientRecyclerAdapter<Evaluate> mAdapter;

    public static void newInstance(Context mContext, long companyId) {
        Intent mIntent = new Intent(mContext, EvaluateActivity.class);
        mIntent.putExtra("companyId", companyId);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feast_act_evaluate);
        ButterKnife.bind(this);
        setTitleText(R.string.evaluation_by_user);
        // A missing extra yields 0, and that value is still sent to the presenter.
        companyId = getIntent().getLongExtra("companyId", 0);
        mPresenter = new EvaluatePresenter(this);
        mPresenter.initEvaluateList(companyId);
    }

    @Override
    public void showEvaluate(BaseListResp<Evaluate> list) {
        if (list == null) {
            return;
        }
        // The label shows the prefix followed by the size of the returned list, for example 12
        // items give 评论：12.
        tv_evaluate_count.setText("评论：" + list.list.size());
        // The layout manager and adapter are set only on the first result. Later results clear and
        // refill the same adapter.
        if (mAdapter == null) {
            mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_evaluate, EvaluateViewHolder.class, list.list);
            recycler_view.setLayoutManager(new LinearLayoutManager(this));
            recycler_view.setAdapter(mAdapter);
        } else {
            mAdapter.clear();
            mAdapter.addAll(list.list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter was created in onCreate, so it is non-null here.
        mPresenter.unSubscribe();
    }
}

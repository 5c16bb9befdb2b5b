/*
 * Shows the dishes of one order in a list. onCreate binds the views, creates a FoodListPresenter
 * with this activity as its view, and asks it for the food list of the order id read from the
 * launching intent. The contract's view methods then fill the screen: initFoodData supplies the
 * rows, initFoodSize the header counts, and initEmptyFood the empty state. newInstance is the
 * launcher that puts the id into the intent.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.FoodBean;
import cn.syviro.eightplates.userapp.mvp.contract.FoodListContract;
import cn.syviro.eightplates.userapp.mvp.presenter.FoodListPresenter;
import cn.syviro.eightplates.userapp.viewholder.FoodViewHolder;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.List;

public class FoodListActivity extends BaseToolbarActivity implements FoodListContract.View {

    @BindView(R.id.text_count)
    TextView mCountText;
    @BindView(R.id.text_number)
    TextView text_number;  //数量
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_wait_food)
    TextView mEmptyFoodText;

    private FoodListContract.Presenter mPresenter;
    EfficientRecyclerAdapter<FoodBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_list);
        // Binding must run before any of the annotated fields are used below, or they are still
        // null.
        ButterKnife.bind(this);
        setTitleText("菜单");

        mPresenter = new FoodListPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        // A launch without the extra reads 0, and that value is still passed on to the presenter.
        int orderId = intent.getIntExtra("orderId", 0);

        // The request is made last, after the layout manager is set, so an adapter is never given
        // to a RecyclerView that has no layout manager.
        mPresenter.getFoodList(orderId);
    }

    @Override
    public void initEmptyFood() {
        mEmptyFoodText.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void initFoodData(List<FoodBean> foods) {
        // Each call builds a fresh adapter over the given list, replacing any earlier one. Rows
        // are FoodViewHolder instances inflated from item_food_layout.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_food_layout,
                FoodViewHolder.class, foods);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initFoodSize(int size) {
        // The count goes inside full-width parentheses, so a size of 3 gives 菜品（3）.
        mCountText.setText("菜品（" + size + "）");
        text_number.setText("数量");
    }

    /**
     * Starts this screen for the given order. The extra key must match the one read in onCreate.
     */
    public static void newInstance(Context context, int orderId){
        Intent intent = new Intent(context, FoodListActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}

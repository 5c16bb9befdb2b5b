/*
 * Shows a two-column grid of pre-sale products and opens a product's detail screen when one is
 * tapped. onCreate inflates the layout, binds the views, asks an AdvanceSaleListPresenter for a
 * product list and sets up the grid adapter with no rows. The presenter is held only in a local
 * variable. Results come back through initBottomList, which replaces the adapter's contents and
 * shows or hides the enclosing layout.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.GridSpacingItemDecoration;
import cn.syviro.eightplates.userapp.model.mall.Product;
import cn.syviro.eightplates.userapp.ui.ludish.adapter.AdvanceSaleViewHolder;
import cn.syviro.eightplates.userapp.ui.ludish.pst.AdvanceSaleListContract;
import cn.syviro.eightplates.userapp.ui.ludish.pst.AdvanceSaleListPresenter;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

//爆品预售列表
public class AdvanceSaleListActivity extends BaseToolbarActivity implements AdvanceSaleListContract.View {
    @BindView(R.id.recycler_view_recommend)
    RecyclerView recycler_view_recommend;
    @BindView(R.id.layout_recommend)
    LinearLayout mRecommendLayout;
    private EfficientRecyclerAdapter<Product> recommendAdapter;

    /**
     * Starts this screen from any Context. The Bundle attached to the Intent carries no values, so
     * onCreate reads no extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, AdvanceSaleListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_sales_list);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setTitleText("爆品预售");

        AdvanceSaleListPresenter presenter = new AdvanceSaleListPresenter(this);
        presenter.getTypeList(17,1,20);
        initData();
    }

    private void initData() {
        // The adapter starts with an empty list; rows arrive later through initBottomList.
        recommendAdapter = new EfficientRecyclerAdapter<Product>(R.layout.item_advance_sale, AdvanceSaleViewHolder.class, new ArrayList<>());
        recycler_view_recommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler_view_recommend.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        recycler_view_recommend.setAdapter(recommendAdapter);
        // The listener receives the tapped Product itself, so its id goes straight to the detail
        // screen without an index lookup.
        recommendAdapter.setOnItemClickListener((adapter, view, product, position) -> {
            LuDishDetailActivity.newInstance(getContext(),product.id);
        });
    }

    @Override
    public void initBottomList(List<Product> productBeans) {
        // Clearing first makes each callback replace the grid rather than append to it. A null or
        // empty list leaves the grid empty and hides the whole section.
        recommendAdapter.clear();
        if (productBeans != null && productBeans.size() > 0) {
            recommendAdapter.addAll(productBeans);
            mRecommendLayout.setVisibility(View.VISIBLE);
        } else {
            mRecommendLayout.setVisibility(View.GONE);
        }
    }


}

/*
 * Binds a ShopIndex section with its category name as a header and a more link that opens
 * MallTypeListActivity for that category. A nested vertical list shows its goods through
 * MallHotViewHolder, and tapping a good opens MallDetailActivity with that good's id.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.mall.ShopIndex;
import cn.syviro.eightplates.userapp.ui.mall.MallDetailActivity;
import cn.syviro.eightplates.userapp.ui.mall.MallTypeListActivity;

import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class MallIndexViewHolder extends EfficientViewHolder<ShopIndex> {
    public MallIndexViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, ShopIndex shopIndex) {
        setText(R.id.text_base_info, shopIndex.cateName);

        LinearLayout linearLayout = findViewByIdEfficient(R.id.ll_more);
        // The lambda captures this bind's shopIndex; setting it again on every bind keeps a
        // recycled row pointing at the current category.
        linearLayout.setOnClickListener(v ->
                MallTypeListActivity.newInstance(getContext(), shopIndex.cateId, shopIndex.cateName));

        RecyclerView recyclerView = findViewByIdEfficient(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // A new adapter is built on each bind, so the list always holds the current section's
        // goods.
        EfficientRecyclerAdapter adapter = new EfficientRecyclerAdapter<ShopIndex.ShopGood>(
                R.layout.item_mall_hot, MallHotViewHolder.class, shopIndex.goodList);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the inner list moves with the outer list instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutParams(recyclerView.getLayoutParams());

        // Clicks are handled per good through the adapter rather than inside MallHotViewHolder.
        adapter.setOnItemClickListener((EfficientAdapter.OnItemClickListener<ShopIndex.ShopGood>) (parent, view, item, position) -> {
            MallDetailActivity.newInstance(getContext(), item.id);
        });
    }
}

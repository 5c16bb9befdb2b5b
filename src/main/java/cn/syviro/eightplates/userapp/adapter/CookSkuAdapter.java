/*
 * Renders one row per SKU attribute, each with a multi-select tag layout of its options, and
 * records the choices in selectSkuMap keyed by attribute id. The map is shared by all rows, and
 * getSelectSkuMap returns that same object, so callers see later changes. Every tag change
 * replaces that attribute's list. The whole map is then passed to OnSkuSelectListener along with
 * the select flag.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Sku;
import cn.syviro.eightplates.userapp.model.entity.SkuData;
import cn.syviro.eightplates.userapp.widget.flowtag.FlowTagLayout;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CookSkuAdapter extends EfficientRecyclerAdapter<SkuData> {

    /**
     * Keyed by SkuData.id; each value is the full list of options currently chosen for that
     * attribute.
     */
    private Map<Integer, List<Sku>> selectSkuMap = new HashMap<>();

    private OnSkuSelectListener onSkuSelectListener;

    public CookSkuAdapter() {
        super();
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends SkuData>> getViewHolderClass(int viewType) {
        return CookSkuViewHolder.class;
    }

    public Map<Integer, List<Sku>> getSelectSkuMap() {
        return selectSkuMap;
    }

    public void setOnSkuSelectListener(OnSkuSelectListener onSkuSelectListener) {
        this.onSkuSelectListener = onSkuSelectListener;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_cook_sku;
    }

    public class CookSkuViewHolder extends EfficientViewHolder<SkuData> {

        public CookSkuViewHolder(View v) {
            super(v);
        }

        @Override
        protected void updateView(Context context, SkuData skuData) {
            // 设置SKU规格的名称
            setText(R.id.text_skuName, skuData.extensionName);
            FlowTagLayout flowTagLayout = findViewByIdEfficient(R.id.flowTagLayout);
            // Options already chosen for this attribute come back checked when the row is bound again.
            TagAdapter<Sku> tagAdapter = new TagAdapter<Sku>(context) {
                @Override
                public boolean isSelectedPosition(int position) {
                    List<Sku> chosen = selectSkuMap.get(skuData.id);
                    if (chosen != null) {
                        for (Sku sku : chosen) {
                            // Options are matched by id rather than by object, so a rebound row
                            // marks any option whose id is stored under this attribute.
                            if (sku.id == skuData.skuList.get(position).id) return true;
                        }
                    }
                    return false;
                }
            };

            flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
            flowTagLayout.setAdapter(tagAdapter);

            flowTagLayout.setOnTagSelectListener((select, selectedList) -> {
                // The list for this attribute is rebuilt from selectedList rather than patched, so
                // it holds exactly the options at those positions; an empty selectedList leaves an
                // empty list under the key, not a missing entry.
                if (selectSkuMap.containsKey(skuData.id)) {
                    selectSkuMap.remove(skuData.id);
                }

                List<Sku> skus = new ArrayList<>();
                for (Integer position : selectedList) {
                    Sku sku = skuData.skuList.get(position);
                    // The attribute id is written onto the Sku object itself, which is the same
                    // object held in skuData.skuList.
                    sku.extension_fid = skuData.id;
                    skus.add(sku);
                }
                selectSkuMap.put(skuData.id, skus);
                if (onSkuSelectListener != null) {
                    onSkuSelectListener.onSkuSelect(selectSkuMap, select);
                }
            });
            tagAdapter.clearAndAddAll(skuData.skuList);
        }
    }

    public interface OnSkuSelectListener {
        void onSkuSelect(Map<Integer, List<Sku>> selectSkuMap, boolean select);
    }
}

/*
 * Shows search results that mix packages and dishes in one RecyclerView. The view type is chosen
 * from each item's runtime class. The efficient-adapter library then uses that type to pick both
 * the holder class and the layout, so the two switches must stay in step.
 */
package cn.syviro.eightplates.userapp.adapter;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.ChooseDishViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.HomePackageViewHolder;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.List;

public class SearchAdapter extends EfficientRecyclerAdapter {

    public static final int PACKAGE = 1;
    public static final int DISH = 2;

    public SearchAdapter(List objects) {
        super(objects);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a Package, including a null item, is treated as a dish and gets the
        // DISH layout.
        if (get(position) instanceof cn.syviro.eightplates.userapp.model.feast.Package) {
            return PACKAGE;
        } else {
            return DISH;
        }
    }

    @Override
    public Class<? extends EfficientViewHolder> getViewHolderClass(int viewType) {
        switch (viewType) {
            case PACKAGE:
                return HomePackageViewHolder.class;
            case DISH:
                return ChooseDishViewHolder.class;
        }
        // Reached only for types other than PACKAGE and DISH, which getItemViewType never returns.
        return null;
    }

    @Override
    public int getLayoutResId(int viewType) {
        switch (viewType) {
            case PACKAGE:
                return R.layout.item_home_package;
            case DISH:
                return R.layout.item_choose_dish;
        }
        // Like the holder switch above, this is only reached for a type that getItemViewType never
        // produces.
        return 0;
    }
}

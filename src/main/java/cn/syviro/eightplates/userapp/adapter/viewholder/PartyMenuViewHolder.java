/*
 * Binds one menu category for a party: a two-column staggered list of dish labels and an
 * auto-scrolling image pager with a dot indicator. Each dish's image URL becomes one page in list
 * order, so a page index and a list index refer to the same dish. Selection lives in the dishes'
 * bSelect flags. A row tap selects the dish and moves the pager, and a page change selects the
 * matching row.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.feast.TypeDishList;
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager;

import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientPagerAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PartyMenuViewHolder extends EfficientViewHolder<TypeDishList> {
    /**
     * Rebuilt on every bind. The listeners read this field when an event fires, so they use the
     * current adapter.
     */
    private EfficientRecyclerAdapter<Dish> adapters;

    public PartyMenuViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(final Context context, final TypeDishList object) {

        // Numbering comes first, so the label rows show positions starting from 1.
        doWithDishs(object.typeList);
        setText(R.id.text_base_info,object.typeName+"");

        final AutoScrollViewPager pager = findViewByIdEfficient(R.id.view_pager);

        RecyclerView recycler_view = findViewByIdEfficient(R.id.recycler_view);

        // The list adapter is built over typeList itself, so a change to bSelect appears once that
        // item is notified.
        adapters = new EfficientRecyclerAdapter<Dish>(R.layout.item_party_menu_tip, PartyMenuTipViewHolder.class, object.typeList);
        AppCompatResources.getDrawable(context, R.drawable.div_trans_10dp);
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recycler_view.setAdapter(adapters);

        adapters.setOnItemClickListener(new EfficientAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EfficientAdapter parentAdapter, View view, Object item, int position) {
                // A tap on the dish that is already selected is ignored.
                if (object.typeList.get(position).bSelect){
                    return;
                }
                int size = object.typeList.size();
                // Clears only the first selected dish it finds, so at most one dish stays selected
                // as long as that held before.
                for (int i = 0; i< size; i++){
                    Dish dish = object.typeList.get(i);
                    if (dish.bSelect==true){
                        dish.bSelect = false;
                        adapters.notifyItemChanged(i);
                        break;
                    }
                }
                object.typeList.get(position).bSelect = true;
                adapters.notifyItemChanged(position);
                // The page change then triggers onPageSelected, which clears and sets the same
                // dish again and leaves the result unchanged.
                pager.setCurrentItem(position);
            }
        });


        // One URL per dish in list order. A null imageUrl still takes a page, so the indexes stay
        // aligned.
        List<String> listUrl = new ArrayList<String>();
        int listSize = object.typeList.size();
        for (int i = 0; i < listSize; i++) {
            listUrl.add(object.typeList.get(i).imageUrl);
        }
        EfficientPagerAdapter<String> pagerAdapter = new EfficientPagerAdapter<String>(R.layout.item_simpledrawview, SimpleDVSiewHolder.class, listUrl);
        CirclePageIndicator indicator = findViewByIdEfficient(R.id.banner_indicator);
        pager.setAdapter(pagerAdapter);
        pager.setScrollFactgor(5.0);
        pager.setOffscreenPageLimit(4);
        pager.startAutoScroll(2000);

        // Bound after setAdapter, so the indicator attaches to a pager that already has its pages.
        indicator.setViewPager(pager);



        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (object.typeList != null){
                    int size = object.typeList.size();
                    for (int i = 0; i< size; i++){
                        Dish dish = object.typeList.get(i);
                        if (dish.bSelect){
                            dish.bSelect = false;
                            adapters.notifyItemChanged(i);
                            break;
                        }
                    }
                }

                // position indexes typeList directly, relying on the one-page-per-dish order built
                // above.
                object.typeList.get(position).bSelect = true;
                adapters.notifyItemChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Gives each dish its 1-based index, so four dishes become 1 to 4. A null entry is skipped but
     * keeps its slot.
     */
    private void doWithDishs(List<Dish> dishs){
        if (null == dishs) return;
        int size = dishs.size();
        for (int i = 0; i < size; i++){
            Dish dish = dishs.get(i);
            if (null != dish) dish.position = i + 1;
        }
    }
}

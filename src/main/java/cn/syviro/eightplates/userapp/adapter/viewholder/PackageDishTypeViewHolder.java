/*
 * Binds one dish category inside a package: header text, an add-dish button, a list of the dishes
 * and an auto-scrolling pager over the same dishes. The list and the pager stay in step through
 * each dish's bSelect flag. Tapping a row selects it and moves the pager, and changing the page
 * selects the matching row. The static bCanChange picks the replaceable or the fixed row layout,
 * and static listeners carry taps out of the holder.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.DishTypeAdapter;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.feast.TypeDishList;
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager;

import com.code19.library.L;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.List;

public class PackageDishTypeViewHolder extends EfficientViewHolder<TypeDishList> {

    /**
     * Recreated on every bind. The listeners read this field when an event fires, so they use the
     * adapter from the latest bind.
     */
    private EfficientRecyclerAdapter mAdapter;

    public PackageDishTypeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(final Context context, final TypeDishList object) {
        if (null == object) return;
        setText(R.id.tv_dish_type,object.typeName);
        // When typeNumber is null the count text is left untouched and keeps its previous value.
        if (null != object.typeNumber){
            setText(R.id.tv_count,object.typeNumber+"道");
        }
        // Without a dish list, none of the list, pager or add button is set up.
        if (object.typeList != null){

            final AutoScrollViewPager pager = findViewByIdEfficient(R.id.view_pager);

            RecyclerView recycler_view = findViewByIdEfficient(R.id.recycler_view);

            TextView tv_adddish = findViewByIdEfficient(R.id.tv_adddish);
            tv_adddish.setText("添加" + object.typeName);
            tv_adddish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddDishListener!=null){
                        mAddDishListener.addDish(object.typeId);
                    }
                }
            });

            // Numbering runs before the adapters are built, so the rows render with their
            // positions.
            doWithDishs(object.typeList);

            // A value of exactly 1 gives a single-column list of replaceable rows; any other value
            // gives a two-column grid of fixed rows.
            if (bCanChange == 1){
                mAdapter = new EfficientRecyclerAdapter<Dish>(R.layout.item_package_cell_replaceable, PackageDishReplaceableViewHolder.class, object.typeList);
                recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
            }else{
                mAdapter = new EfficientRecyclerAdapter<Dish>(R.layout.item_package_cell_disreplace, PackageDishDisReplaceViewHolder.class, object.typeList);
                recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 2));
            }
            recycler_view.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(EfficientAdapter parentAdapter, View view, Object item, int position) {
                    // Tapping the dish that is already selected changes nothing.
                    if (object.typeList.get(position).bSelect){
                        return;
                    }
                    int size = object.typeList.size();
                    // Only the first selected dish is cleared, so a single selection holds only if
                    // at most one dish was selected beforehand.
                    for (int i = 0; i< size; i++){
                        Dish dish = object.typeList.get(i);
                        if (dish.bSelect){
                            dish.bSelect = false;
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    object.typeList.get(position).bSelect = true;
                    mAdapter.notifyItemChanged(position);
                    // When the page changes, onPageSelected repeats the clear-and-set for the same
                    // position, which leaves the same single selection.
                    pager.setCurrentItem(position);
                }
            });
            // An empty list hides the pager; otherwise the pager is shown.
            if (object.typeList.size() == 0){
                pager.setVisibility(View.GONE);
            }else{
                pager.setVisibility(View.VISIBLE);
            }

            // The cast requires the pager's parent to be a LinearLayout. The height is fixed at
            // 200 dp, converted to pixels for this screen.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pager.getLayoutParams();
            int heightPixels = PixelUtils.dp2px(200,context);
            layoutParams.height = heightPixels;
            pager.setLayoutParams(layoutParams);
            L.v("height:"+heightPixels);
            DishTypeAdapter DishTypeAdapter = new DishTypeAdapter(context, object.typeList);
            pager.setAdapter(DishTypeAdapter);
            DishTypeAdapter.notifyDataSetChanged();
            pager.setScrollFactgor(5.0);
            // Keeps four pages on each side of the current one alive while the pager scrolls
            // itself.
            pager.setOffscreenPageLimit(4);
            pager.startAutoScroll(3000);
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
                                mAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                    // position indexes typeList directly, which holds because the pager adapter is
                    // built on the same list in the same order.
                    object.typeList.get(position).bSelect = true;
                    mAdapter.notifyItemChanged(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

    }

    /**
     * Static and shared by every instance. It is read on each updateView, so it must be set before
     * binding.
     */
    public static int bCanChange;

    /**
     * Assigns 1-based positions by index: three dishes get 1, 2 and 3, and a null entry is skipped
     * but still uses up its number.
     */
    private void doWithDishs(List<Dish> dishs){
        if (null == dishs) return;
        int size = dishs.size();
        for (int i = 0; i < size; i++){
            Dish dish = dishs.get(i);
            if (null != dish) dish.position = i + 1;
        }
    }

    /**
     * Receives the category's typeId. It is static, so the add button of any holder reaches the
     * same listener.
     */
    public static AddDishListener mAddDishListener;

    public interface AddDishListener {
        public void addDish(Integer typeId);
    }
}

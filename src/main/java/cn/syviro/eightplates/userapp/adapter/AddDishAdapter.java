/*
 * Shows a flat list of DishCategoryBean rows in which each bean's own type field picks between a
 * category title row and a dish row that can be toggled on or off. getItemViewType reads that
 * field, and getViewHolderClass and getLayoutResId map the same two constants to a holder class
 * and a layout. A row with any other type gets a null holder class and layout 0. Dish rows flip
 * their bean's selected flag on click, rebind themselves and then report the dish to the optional
 * OnButtonClickListener.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.syviro.eightplates.library.utils.phrase.Phrase;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.DishCategoryBean;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class AddDishAdapter extends EfficientRecyclerAdapter<DishCategoryBean> {

    public static final int VIEW_TYPE_TITLE = 1001;
    public static final int VIEW_TYPE_DISH = 1002;
    /**
     * Optional; while it is null, taps still toggle the row but nobody else is told.
     */
    private OnButtonClickListener mOnButtonClickListener;

    @Override
    public int getItemViewType(int position) {
        DishCategoryBean dishCategoryBean = get(position);
        return dishCategoryBean.type;
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends DishCategoryBean>> getViewHolderClass(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                return DishTypeViewHolder.class;
            case VIEW_TYPE_DISH:
                return AddDishViewHolder.class;
        }

        return null;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    public AddDishAdapter() {
        super();
    }

    @Override
    public int getLayoutResId(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                return R.layout.item_title_text;
            case VIEW_TYPE_DISH:
                return R.layout.item_dish_replace;
        }
        return 0;
    }

    public class AddDishViewHolder extends EfficientViewHolder<DishCategoryBean> {

        public AddDishViewHolder(View v) {
            super(v);
        }

        @Override
        protected void updateView(Context context, DishCategoryBean dishCategoryBean) {
            SimpleDraweeView sdv = findViewByIdEfficient(R.id.sdv);
            // Prefixing an empty string makes the argument a String, so a null imageUrl is passed
            // as the text "null".
            sdv.setImageURI("" + dishCategoryBean.dish.imageUrl);
            setText(R.id.tv_name, dishCategoryBean.dish.getName());

            TextView tvPrice = findViewByIdEfficient(R.id.tv_price);
            // The money_unit template receives the price under the key "money", so the template
            // text decides how the amount is framed.
            Phrase.from(getContext(), R.string.money_unit)
                    .put("money", String.valueOf(dishCategoryBean.dish.getPrice()))
                    .into(tvPrice);
            // The label shows the cancel text for a selected dish and the add text otherwise.
            String str = dishCategoryBean.selected ? "取消" : "增加";
            setText(R.id.tv_replace, str);
            TextView tv_replace = findViewByIdEfficient(R.id.tv_replace);
            tv_replace.setOnClickListener(view -> {
                // The selection lives in the bean itself; notifyItemChanged at the bean's current
                // index rebinds this row so the label and tv_status reflect the new state before
                // the listener runs.
                dishCategoryBean.selected = !dishCategoryBean.selected;
                notifyItemChanged(indexOf(dishCategoryBean));
                if (mOnButtonClickListener != null){
                    mOnButtonClickListener.onButtonClick(dishCategoryBean.dish);
                }
            });

            // tv_status appears only for selected dishes, and GONE rather than INVISIBLE lets the
            // row give up that space.
            int visibility = dishCategoryBean.selected ? View.VISIBLE : View.GONE;
            setVisibility(R.id.tv_status, visibility);
        }
    }

    public class DishTypeViewHolder extends EfficientViewHolder<DishCategoryBean> {

        public DishTypeViewHolder(View v) {
            super(v);
        }

        @Override
        protected void updateView(Context context, DishCategoryBean dishCategoryBean) {
            setText(R.id.text_title, dishCategoryBean.categoryName);
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(Dish dish);
    }
}

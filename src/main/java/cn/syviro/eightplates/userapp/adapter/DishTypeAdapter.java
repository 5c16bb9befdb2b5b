/*
 * Fills a ViewPager with one picture page per dish from the list it is given. instantiateItem
 * inflates a page, loads the dish image at window width and shows the dish's position field and
 * name, then adds the page to the container and returns the page itself as its key.
 * isViewFromObject and destroyItem both rely on that key being the view.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.utils.FrescoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Picture pager of one dish type: exactly one page per dish (no looping), so a page index is also
 * the dish's index in the list.
 */
public class DishTypeAdapter extends PagerAdapter {

    /**
     * The list is kept as given, not copied, so later changes to it show only after
     * notifyDataSetChanged.
     */
    private List<Dish> mDishList;
    private Context mContext;

    public DishTypeAdapter(Context context, List<Dish> dishList) {
        this.mContext = context;
        this.mDishList = dishList;
    }

    @Override
    public int getCount() {
        return mDishList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the addView call below is what attaches it.
        View view = View.inflate(mContext, R.layout.banner_dynamic_item, null);
        SimpleDraweeView simpleDraweeView = view.findViewById(R.id.sdv);
        TextView tv_menu_id = view.findViewById(R.id.tv_menu_id);
        TextView tv_menu_name = view.findViewById(R.id.tv_menu_name);
        Dish dish = mDishList.get(position);
        // The "!width720" suffix is appended to every image URL, so imageUrl must be the bare
        // address.
        FrescoUtils.setControllerListener(simpleDraweeView, dish.imageUrl + "!width720", PixelUtils.getWindowWidth(mContext));
        // Shows the dish's own position field, which need not equal the page index.
        tv_menu_id.setText(String.valueOf(dish.position));
        tv_menu_name.setText(dish.name);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * The same dish-card pager with a different way of reporting changes. Instead of posting on a bus,
 * each plus or minus click calls a static AddListener or DeletListener, after the Dish count and
 * the card have been updated. Dishes with a companyId get no controls and never trigger either
 * listener.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

public class SpecialPagerAdapter extends PagerAdapter {

    /**
     * The listeners are static, so one registration serves every instance of this adapter. While
     * they are null, clicks only change the count and the view.
     */
    public static AddListener addListener;
    public static DeletListener deletListener;

    /**
     * doAdd receives the dish after its count has already been incremented.
     */
    public interface AddListener {
        void doAdd(Dish dish);
    }

    /**
     * doDelete receives the dish after its count has already been decremented, which can be 0.
     */
    public interface DeletListener {
        void doDelete(Dish dish);
    }

    private Context mContext;
    private List<Dish> bannerInfolist;

    public SpecialPagerAdapter(Context context, List<Dish> bannerInfolist) {
        mContext = context;
        this.bannerInfolist = bannerInfolist;
    }

    public List<Dish> getSpecialList() {
        return bannerInfolist;
    }

    @Override
    public int getCount() {
        if (bannerInfolist == null) {
            return 0;
        }
        return bannerInfolist.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_choose_dish, null);
        if (bannerInfolist != null) {
            // With a list of size n, positions 0 to n-1 map to themselves. The modulo only guards
            // the index.
            final Dish object = bannerInfolist.get(position % bannerInfolist.size());
            final TextView tv_count = view.findViewById(R.id.tv_count);
            final TextView tvName = view.findViewById(R.id.tv_name);
            final TextView tvPrice = view.findViewById(R.id.tv_price);
            final View iv_reduce = view.findViewById(R.id.iv_reduce);
            final View ivPlus = view.findViewById(R.id.iv_plus);
            SimpleDraweeView sdv = view.findViewById(R.id.sdv);
            sdv.setImageURI(object.imageUrl + "!width720");
            tvName.setText(object.name);
            // Formats the price the same way as the other card adapter, for example 8 becomes
            // "8.00".
            tvPrice.setText("¥ " + new DecimalFormat("######0.00").format(object.price));
            if (object.companyId != null) {//套餐里的菜不能编辑
                tv_count.setVisibility(View.GONE);
                iv_reduce.setVisibility(View.GONE);
                ivPlus.setVisibility(View.GONE);
            } else {
                tv_count.setText(object.count + "");
                // A dish with no count yet shows only the plus button.
                if (object.count <= 0) {
                    tv_count.setVisibility(View.GONE);
                    iv_reduce.setVisibility(View.GONE);
                } else {
                    tv_count.setVisibility(View.VISIBLE);
                    iv_reduce.setVisibility(View.VISIBLE);
                }
                ivPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The count changes on the shared Dish before the listener runs, so the
                        // listener reads the new value.
                        object.count++;
                        if (tv_count.getVisibility() != View.VISIBLE) {
                            tv_count.setVisibility(View.VISIBLE);
                        }
                        if (iv_reduce.getVisibility() != View.VISIBLE) {
                            iv_reduce.setVisibility(View.VISIBLE);
                        }
                        tv_count.setText(object.count + "");
                        // The listener is read at click time, so one registered after the page was
                        // built is still called.
                        if (addListener != null) {
                            addListener.doAdd(object);
                        }
                    }
                });

                iv_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // From a count of 1 this goes to 0, hides the count and the minus button,
                        // and still reports the dish to doDelete.
                        object.count--;
                        if (object.count <= 0) {
                            tv_count.setVisibility(View.GONE);
                            iv_reduce.setVisibility(View.GONE);
                        }
                        tv_count.setText(object.count + "");
                        if (deletListener != null) {
                            deletListener.doDelete(object);
                        }
                    }
                });
            }
        }
        // The returned view is the page key that isViewFromObject and destroyItem rely on.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

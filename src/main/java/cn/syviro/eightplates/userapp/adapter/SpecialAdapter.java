/*
 * ViewPager adapter that shows one dish card per page, with image, name, price and plus/minus
 * count controls. The buttons change the count field of the shared Dish object directly and then
 * post the string "dish" on the default RxBus, so subscribers learn that a count changed. Dishes
 * with a companyId are shown read-only.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

public class SpecialAdapter extends PagerAdapter {

	private Context mContext;
	/**
	 * The list is held by reference, and getSpecialList returns that same list, so count changes
	 * made on the cards are visible to whoever supplied it.
	 */
	private List<Dish> bannerInfolist;

	public SpecialAdapter(Context context, List<Dish> bannerInfolist) {
		mContext = context;
		this.bannerInfolist = bannerInfolist;
	}

	public List<Dish> getSpecialList() {
		return bannerInfolist;
	}

	@Override
	public int getCount() {
		// A null list yields zero pages rather than an exception.
		if (bannerInfolist == null) {
			return 0;
		}
		return bannerInfolist.size();
	}

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without a parent and is attached to the container further down.
        View view = View.inflate(mContext, R.layout.item_choose_dish, null);
        if (bannerInfolist != null) {
            // Example: with 3 dishes, position 4 maps to dish 1. getCount returns the list size,
            // so the modulo only keeps the index inside the list.
            final Dish object = bannerInfolist.get(position % bannerInfolist.size());
            final TextView tv_count = view.findViewById(R.id.tv_count);
            final TextView tvName = view.findViewById(R.id.tv_name);
            final TextView tvPrice = view.findViewById(R.id.tv_price);
            final View iv_reduce = view.findViewById(R.id.iv_reduce);
            final View ivPlus = view.findViewById(R.id.iv_plus);
            SimpleDraweeView sdv = view.findViewById(R.id.sdv);
            sdv.setImageURI(object.imageUrl + "!width720");
            tvName.setText(object.name);
            // The pattern gives at least one integer digit and exactly two decimals. For example,
            // 12.5 becomes "12.50" and 0.3 becomes "0.30".
            tvPrice.setText("¥ " + new DecimalFormat("######0.00").format(object.price));
            if (object.companyId != null) {//套餐里的菜不能编辑
                // In this branch no click listeners are attached, so the hidden controls carry no
                // behaviour.
                tv_count.setVisibility(View.GONE);
                iv_reduce.setVisibility(View.GONE);
                ivPlus.setVisibility(View.GONE);
            } else {
                tv_count.setText(object.count + "");
                // At a count of zero or less, only the plus button stays visible.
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
                        // The Dish itself is changed, so a page rebuilt later starts from the new
                        // count.
                        object.count++;
                        if (tv_count.getVisibility() != View.VISIBLE) {
                            tv_count.setVisibility(View.VISIBLE);
                        }
                        if (iv_reduce.getVisibility() != View.VISIBLE) {
                            iv_reduce.setVisibility(View.VISIBLE);
                        }
                        tv_count.setText(object.count + "");
                        // The event is posted after the view has updated, once for every click.
                        RxBus.getDefault().post("dish");
                    }
                });

                iv_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The minus button is hidden once the count reaches zero or less, so from
                        // 1 a click leads to 0 and hides both the count and the minus button.
                        object.count--;
                        if (object.count <= 0) {
                            tv_count.setVisibility(View.GONE);
                            iv_reduce.setVisibility(View.GONE);
                        }
                        tv_count.setText(object.count + "");
                        RxBus.getDefault().post("dish");
                    }
                });
            }
        }
        // Adding the view and returning it as the page key is what lets isViewFromObject match by
        // identity and lets destroyItem remove the same view.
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

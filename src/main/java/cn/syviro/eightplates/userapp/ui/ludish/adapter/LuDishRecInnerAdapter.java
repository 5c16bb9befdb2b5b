/*
 * Draws one group of dishes with a picture, name, price, an optional refund price and plus and
 * minus controls for the chosen count. The controls change the Dish objects in place and then
 * report each change to static listeners together with this adapter's whole list. The listeners
 * are static, so one listener set from outside reaches every instance, including those that
 * LuDishRecAdapter creates on each bind. Dishes with no stock are drawn with an overlay and cannot
 * be added.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.utils.ResUtil;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * description:内层adapter
 */

public class LuDishRecInnerAdapter extends RecyclerView.Adapter<LuDishRecInnerAdapter.RecViewHolder> {
    private List<Dish> mDatas;
    private LayoutInflater layoutInflater;

    /**
     * Static fields are shared by every instance and stay set until they are assigned again.
     */
    public static OnItemClickListener mOnItemClickListener;

    public static DeletListener deletListener;
    public static AddListener addListener;


    /**
     * Package-private, so only code in this package can create the adapter, as LuDishRecAdapter
     * does.
     */
    LuDishRecInnerAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
    }

    /**
     * Keeps the Dish objects themselves, not copies, so count changes made here show in the
     * caller's objects.
     */
    void setRefreshData(List<Dish> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_ludish_choose_dish, parent, false);
        RecViewHolder holder = new RecViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecViewHolder recViewHolder, int position) {
        final Dish object = mDatas.get(position);
        // A stock of zero or less shows the overlay and the pale price colour; a positive stock
        // shows the stock text and the normal look.
        if (object.stock <= 0) {
            recViewHolder.sdvTransparent.setVisibility(View.VISIBLE);
            recViewHolder.tv_price.setTextColor(ResUtil.getResColor(R.color.color_faccd3));
            recViewHolder.iv_plus.setBackgroundResource(R.mipmap.pink_add_icon);
        } else {
            recViewHolder.tv_scope.setText("库存" + object.stock + "件");
            recViewHolder.sdvTransparent.setVisibility(View.GONE);
            recViewHolder.tv_price.setTextColor(ResUtil.getResColor(R.color.black));
            recViewHolder.iv_plus.setBackgroundResource(R.mipmap.add);
        }

        // The suffix is appended to every image URL, whatever the URL holds.
        recViewHolder.sdv.setImageURI(object.imageUrl+"!width720");
        recViewHolder.tv_name.setText(object.name);
        // The pattern always gives two decimals and at least one integer digit, so 12.5 is shown
        // as "12.50" and 0.3 as "0.30".
        DecimalFormat df = new DecimalFormat("######0.00");
        recViewHolder.tv_price.setText("￥ " + df.format(object.price));

        Double refund_price = object.refund_price;
        // A refund price of exactly zero hides the refund row; any other value is shown without
        // formatting, so 3.5 is shown as "￥3.5".
        if (refund_price == 0.00){
            recViewHolder.ll_refund_price.setVisibility(View.GONE);
        }else{
            recViewHolder.ll_refund_price.setVisibility(View.VISIBLE);
            recViewHolder.tv_supplement.setText("￥"+refund_price);
        }
        // Dishes with a companyId have no count controls and no row click listener. The hidden
        // count controls of a recycled view can still hold listeners bound for a previous dish.
        if (object.companyId != null) {
            recViewHolder.tv_count.setVisibility(View.GONE);
            recViewHolder.iv_reduce.setVisibility(View.GONE);
            recViewHolder.iv_plus.setVisibility(View.GONE);
            recViewHolder.root_view.setOnClickListener(null);
        } else {
            recViewHolder.iv_plus.setVisibility(View.VISIBLE);
            recViewHolder.tv_count.setText("" + object.count);
            // The count text is set first and then hidden at zero, so a dish with no count shows
            // only the plus button.
            if (object.count <= 0) {
                recViewHolder.tv_count.setVisibility(View.GONE);
                recViewHolder.iv_reduce.setVisibility(View.GONE);
            } else {
                recViewHolder.tv_count.setVisibility(View.VISIBLE);
                recViewHolder.iv_reduce.setVisibility(View.VISIBLE);
            }

            recViewHolder.iv_plus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The stock is read again at tap time, so a dish whose stock is zero or less
                    // is ignored without any message.
                    if (object.stock <= 0) {
                        return;
                    }

                    // Example: with a stock of 3 and a count of 3, the tap only shows the message;
                    // with a count of 2 the count becomes 3.
                    if (object.count >= object.stock) {
                        ToastUtils.showToast("库存不足！");
                        return;
                    } else {
                        object.count++;
                    }

                    // Shows the count and minus controls, which were hidden while the count was
                    // zero.
                    if (recViewHolder.tv_count.getVisibility() != View.VISIBLE) {
                        recViewHolder.tv_count.setVisibility(View.VISIBLE);
                    }
                    if (recViewHolder.iv_reduce.getVisibility() != View.VISIBLE) {
                        recViewHolder.iv_reduce.setVisibility(View.VISIBLE);
                    }
                    recViewHolder.tv_count.setText("" + object.count);

                    // The listener gets the changed dish and the whole list of this group, so it
                    // can add up totals across the group.
                    if (addListener != null) {
                        addListener.doAdd(object, mDatas);
                    }

                }
            });

            recViewHolder.iv_reduce.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Lowers the count first, then hides the count and minus controls once it
                    // reaches zero; the hidden minus button cannot be tapped again, so the count
                    // goes no lower through this row.
                    object.count--;
                    if (object.count <= 0) {
                        recViewHolder.tv_count.setVisibility(View.GONE);
                        recViewHolder.iv_reduce.setVisibility(View.GONE);
                    }
                    recViewHolder.tv_count.setText("" + object.count);

                    if (deletListener != null) {
                        deletListener.doDelete(object, mDatas);
                    }
                }
            });

            // Passes the position captured at bind time and the dish bound to this row.
            recViewHolder.root_view.setOnClickListener(view -> {
                if (null != mOnItemClickListener){
                    mOnItemClickListener.onItemClick(position,object);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class RecViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv;
        SimpleDraweeView sdvTransparent;
        TextView tv_count;
        TextView tv_name;
        TextView tv_price;
        ImageView iv_reduce, iv_plus;
        LinearLayout ll_refund_price;
        TextView tv_supplement;
        TextView tv_scope;
        LinearLayout root_view;

        public RecViewHolder(View itemView) {
            super(itemView);
            sdv = itemView.findViewById(R.id.sdv);
            sdvTransparent = itemView.findViewById(R.id.sdvTransparent);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_reduce = itemView.findViewById(R.id.iv_reduce);
            iv_plus = itemView.findViewById(R.id.iv_plus);
            ll_refund_price = itemView.findViewById(R.id.ll_refund_price);
            tv_supplement = itemView.findViewById(R.id.tv_supplement);
            tv_scope = itemView.findViewById(R.id.tv_scope);
            root_view = itemView.findViewById(R.id.root_view);
        }


    }

    /**
     * Called after a dish's count has already been lowered.
     */
    public interface DeletListener {
        void doDelete(Dish object, List<Dish> mDatas);
    }

    /**
     * Called after a dish's count has already been raised.
     */
    public interface AddListener {
        void doAdd(Dish object, List<Dish> mDatas);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Dish dish);
    }
}

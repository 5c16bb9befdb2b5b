/*
 * Lists dishes with a formatted price and, for dishes without a companyId, a plus/minus counter
 * that edits each Dish's count in place. Data only grows through addAll, which appends and redraws
 * the whole list. Every counter change posts the string "dish" on the default RxBus so that other
 * code can recount from the same Dish objects, since the adapter keeps no totals of its own.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AddFeastAdapter extends RecyclerView.Adapter<AddFeastAdapter.MyViewHolder> {

    /**
     * Holds references to the caller's Dish objects, so count changes made here are visible to
     * whoever passed them in.
     */
    private List<Dish> mDatas = new ArrayList<>();

    public AddFeastAdapter() {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addfeast_dish, parent, false);
        return new MyViewHolder(view);
    }

    public void addAll(List<Dish> lst) {
        mDatas.addAll(lst);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Dish dish = mDatas.get(position);
        holder.sdv.setImageURI(dish.imageUrl + "!width720");
        holder.tv_name.setText(dish.name);
        // At least one integer digit and exactly two decimals, e.g. 12.5 is shown as "12.50" and
        // 0.5 as "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        holder.tv_price.setText("\u00a5 " + df.format(dish.price));
        // Dishes with a companyId get no counter at all: the count, minus and plus controls are
        // all hidden.
        if (dish.companyId != null){
            holder.tv_count.setVisibility(View.GONE);
            holder.iv_reduce.setVisibility(View.GONE);
            holder.iv_plus.setVisibility(View.GONE);
        }else {
            // Every visibility is set explicitly on each bind because a holder may be reused
            // between a fixed dish and a counted one.
            holder.iv_plus.setVisibility(View.VISIBLE);
            holder.tv_count.setText(dish.count + "");

            // The count text and minus button appear only for a positive count, so a count of 0
            // shows just the plus button.
            if (dish.count <= 0) {
                holder.tv_count.setVisibility(View.GONE);
                holder.iv_reduce.setVisibility(View.GONE);
            } else {
                holder.tv_count.setVisibility(View.VISIBLE);
                holder.iv_reduce.setVisibility(View.VISIBLE);
            }
            holder.iv_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap from 0 reveals the hidden count and minus button and then
                    // shows the new value.
                    dish.count++;
                    if (holder.tv_count.getVisibility() != View.VISIBLE) {
                        holder.tv_count.setVisibility(View.VISIBLE);
                    }
                    if (holder.iv_reduce.getVisibility() != View.VISIBLE) {
                        holder.iv_reduce.setVisibility(View.VISIBLE);
                    }
                    holder.tv_count.setText(dish.count + "");
                    RxBus.getDefault().post("dish");
                }
            });
            holder.iv_reduce.setOnClickListener(v -> {
                dish.count--;
                // Going from 1 to 0 hides the count and minus button again, so only the plus
                // button stays reachable.
                if (dish.count <= 0) {
                    holder.tv_count.setVisibility(View.GONE);
                    holder.iv_reduce.setVisibility(View.GONE);
                }
                holder.tv_count.setText(dish.count + "");
                RxBus.getDefault().post("dish");
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv;
        TextView tv_count;
        TextView tv_name;
        TextView tv_price;
        ImageView iv_reduce;
        ImageView iv_plus;

        public MyViewHolder(View itemView) {
            super(itemView);
            sdv = itemView.findViewById(R.id.sdv);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_reduce = itemView.findViewById(R.id.iv_reduce);
            iv_plus = itemView.findViewById(R.id.iv_plus);
        }
    }
}

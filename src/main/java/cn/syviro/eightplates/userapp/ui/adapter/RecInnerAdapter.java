/*
 * Lists the dishes of one group with image, name and price. Dishes whose companyId is null also
 * get plus and minus buttons that change the dish's count in place. Count changes are reported
 * through two static listeners, so one registration serves every instance, including all the inner
 * lists created by RecAdapter. Each report passes the tapped dish and the adapter's whole list, so
 * the receiver can recompute from current counts.
 */
package cn.syviro.eightplates.userapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecInnerAdapter extends RecyclerView.Adapter<RecInnerAdapter.RecViewHolder>{

    private LayoutInflater layoutInflater;
    private List<Dish> mDatas;

    /**
     * Static and shared by all instances; it stays set until reassigned, and a null value just
     * means taps are not reported.
     */
    public static AddListener addListener;
    public static DeletListener deletListener;

    public RecInnerAdapter( Context context) {
        layoutInflater = LayoutInflater.from(context);
        if(mDatas==null){
            mDatas=new ArrayList<>();
        }

    }

    /**
     * Copies references, so the Dish objects edited by the buttons are the same objects the caller
     * holds.
     */
    public void setRefreshData(List<Dish> dishList){
        mDatas.clear();
        mDatas.addAll(dishList);
        notifyDataSetChanged();
    }

    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_addfeast_dish, parent, false);
        RecViewHolder recViewHolder = new RecViewHolder(inflate);
        return recViewHolder;
    }

    @Override
    public void onBindViewHolder(RecViewHolder holder, int position) {
        Dish dish = mDatas.get(position);
        holder.sdv.setImageURI(dish.imageUrl + "!width720");
        holder.tv_name.setText(dish.name);
        // "######0.00" always prints two decimals and at least one integer digit: 12.5 becomes
        // "12.50" and 0.456 becomes "0.46".
        DecimalFormat df = new DecimalFormat("######0.00");
        holder.tv_price.setText("¥ " + df.format(dish.price));
        // Dishes with a companyId get no quantity controls. The else branch makes iv_plus visible
        // again, so a recycled row that showed such a dish regains its controls.
        if (dish.companyId!=null) {
            holder.tv_count.setVisibility(View.GONE);
            holder.iv_reduce.setVisibility(View.GONE);
            holder.iv_plus.setVisibility(View.GONE);
        }else {
            holder.iv_plus.setVisibility(View.VISIBLE);
            holder.tv_count.setText(dish.count+"");
            // The count and minus button are shown only for a positive count, so a dish at 0
            // offers only the plus button.
            if(dish.count<=0){
                holder.tv_count.setVisibility(View.GONE);
                holder.iv_reduce.setVisibility(View.GONE);
            }else {
                holder.tv_count.setVisibility(View.VISIBLE);
                holder.iv_reduce.setVisibility(View.VISIBLE);
            }

            holder.iv_plus.setOnClickListener(view -> {
                // Mutates the bound Dish directly and updates this row's views itself instead of
                // rebinding the adapter.
                dish.count++;

                if(holder.tv_count.getVisibility() != View.VISIBLE){
                    holder.tv_count.setVisibility(View.VISIBLE);
                }
                if(holder.iv_reduce.getVisibility() != View.VISIBLE){
                    holder.iv_reduce.setVisibility(View.VISIBLE);
                }
                holder.tv_count.setText(dish.count+"");
                if(addListener!=null){
                    addListener.doAdd(dish,mDatas);
                }
            });

            holder.iv_reduce.setOnClickListener(view -> {
                dish.count--;
                // Once the count reaches 0 the minus button hides, so further taps cannot push it
                // below zero from this row.
                if(dish.count<=0){
                    holder.tv_count.setVisibility(View.GONE);
                    holder.iv_reduce.setVisibility(View.GONE);
                }
                holder.tv_count.setText(dish.count+"");

                if(deletListener!=null){
                    deletListener.doDelete(dish,mDatas);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class RecViewHolder extends RecyclerView.ViewHolder {

        com.facebook.drawee.view.SimpleDraweeView sdv;
        TextView tv_count;
        ImageView iv_reduce;
        TextView tv_name;
        TextView tv_price;
        ImageView iv_plus;

        public RecViewHolder(View itemView) {
            super(itemView);
            sdv=itemView.findViewById(R.id.sdv);
            tv_count=itemView.findViewById(R.id.tv_count);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_price=itemView.findViewById(R.id.tv_price);
            iv_reduce=itemView.findViewById(R.id.iv_reduce);
            iv_plus=itemView.findViewById(R.id.iv_plus);
        }

    }

    public interface AddListener {
        void doAdd(Dish dish, List<Dish> dishList);
    }

    public interface DeletListener {
        void doDelete(Dish dish, List<Dish> dishList);
    }
}

/*
 * Shows the cart lines with a name, a price, a count and plus and minus buttons that change each
 * Dish's count in place. Every change is reported to static listeners together with the whole cart
 * list. Lowering a count of 1 first asks for confirmation in a dialog, and the count drops to 0
 * only when the second button is pressed.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * description:购物车适配器
 */

public class LuDishShopCardAdapter extends RecyclerView.Adapter<LuDishShopCardAdapter.ShopCardViewHolder> {


    private List<Dish> data;
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Static, so a listener set once serves every cart adapter until it is assigned again.
     */
    public static DeletListener deletListener;
    public static AddListener addListener;
    /**
     * Holds the last dialog that was opened; the button callbacks read this field when they run.
     */
    private NormalDialog mNormalDialog;

    public LuDishShopCardAdapter(Activity activity) {
        this.data = new ArrayList<>();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

    }

    /**
     * Copies the given dishes into the adapter's own list after emptying it; the Dish objects
     * themselves are shared with the caller.
     */
    public void setData(List<Dish> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ShopCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.ludish_item_shop_card, parent, false);

        return new ShopCardViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ShopCardViewHolder holder, int position) {
        Dish dish = data.get(position);
        holder.tvNmu.setText("" + dish.count);
        holder.tvName.setText("" + dish.name);
        holder.tvPrice.setText("¥" + dish.price);

        holder.iv_reduce.setOnClickListener(v -> {
            // At a count of 1 the tap only opens the dialog and returns; the decrease and the
            // listener call happen in the dialog's second button.
            if (dish.count == 1) {
                initDialog(dish);
                return;
            }
            dish.count--;
            holder.tvNmu.setText(String.valueOf(dish.count));
            if (deletListener != null) {
                deletListener.doDelete(dish, data);
            }
        });
        // Raises the count by one, shows the new value and then informs the add listener.
        holder.iv_plus.setOnClickListener(v -> {
            dish.count++;
            holder.tvNmu.setText(String.valueOf(dish.count));
            if (addListener != null) {
                addListener.doAdd(dish, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Builds a new dialog on each call and shows it with a bounce-in animation before the buttons
     * are wired.
     */
    private void initDialog(Dish dish) {
        mNormalDialog = new NormalDialog(activity);
        mNormalDialog.content("确认要删除该商品吗？")
                .showAnim(new BounceTopEnter())
                .show();

        // The first button only closes the dialog. The second closes it, lowers the count from 1
        // to 0 and informs the delete listener, while the row's count text is left as it was.
        mNormalDialog.setOnBtnClickL(
                () -> mNormalDialog.dismiss(),
                () -> {
                    mNormalDialog.dismiss();
                    dish.count--;
                    if (deletListener != null) {
                        deletListener.doDelete(dish, data);
                    }
                });

    }

    static class ShopCardViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvNmu;
        ImageView iv_reduce, iv_plus;
        TextView tvPrice;

        public ShopCardViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvNmu = itemView.findViewById(R.id.tv_num);
            iv_reduce = itemView.findViewById(R.id.iv_reduce);
            iv_plus = itemView.findViewById(R.id.iv_plus);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface DeletListener {
        void doDelete(Dish object, List<Dish> mDatas);
    }

    public interface AddListener {
        void doAdd(Dish object, List<Dish> mDatas);
    }
}

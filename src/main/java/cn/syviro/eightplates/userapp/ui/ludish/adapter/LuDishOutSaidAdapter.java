/*
 * Shows the first-level categories as a single-selection list, where an item whose status is "1"
 * is drawn selected with white text and every other item is drawn unselected. The adapter keeps
 * its own list of OutBean objects and changes their status in place. setPositionStatus first
 * resets every item through clear and then marks the one at the given position, so at most one
 * item ends up selected. Row taps are passed to the MeItemClickListener together with the row
 * position.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.bean.OutBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: LuDish 一级分类适配器
 */

public class LuDishOutSaidAdapter extends RecyclerView.Adapter<LuDishOutSaidAdapter.OutSaidViewHolder> {


    /**
     * Created once in the constructor and never replaced, so setData, clear and setPositionStatus
     * all work on this same list object.
     */
    private List<OutBean> data;
    private Context context;
    private LayoutInflater inflater;
    private MeItemClickListener meItemClickListener;

    public LuDishOutSaidAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (data == null) {
            data = new ArrayList<>();
        }


    }


    /**
     * Copies the given items into the adapter's own list after emptying it, so adding to or
     * removing from the caller's list later does not change what the adapter shows.
     */
    public void setData(List<OutBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setMeItemClickListener(MeItemClickListener meItemClickListener) {
        this.meItemClickListener = meItemClickListener;
    }

    @Override
    public OutSaidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.outsaid_item_layout, parent, false);
        OutSaidViewHolder holder = new OutSaidViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(OutSaidViewHolder holder, int position) {
        OutBean object = data.get(position);
        String name = object.getName();
        // Only the exact string "1" counts as selected; a null status, "0" or any other value
        // falls to the unselected colours.
        if ("1".equals(object.getStatus())) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvTypeId.setTextColor(context.getResources().getColor(R.color.white));
            holder.rlBis.setSelected(true);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvTypeId.setTextColor(context.getResources().getColor(R.color.color_light_gray));
            holder.rlBis.setSelected(false);
        }
        holder.textView.setText(name);
        // The badge is shown only for a positive count, so a count of 3 reads "3" and a count of 0
        // hides it. INVISIBLE keeps the badge's space in the layout so the row does not shift.
        if (object.getCount() > 0) {
            holder.tvTypeId.setVisibility(View.VISIBLE);
            holder.tvTypeId.setText("" + object.getCount());

        } else {
            holder.tvTypeId.setVisibility(View.INVISIBLE);

        }
        //点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (meItemClickListener != null) {
                    // The position is the one captured when this row was bound, not looked up
                    // again at tap time.
                    meItemClickListener.meOnClick(v, position);

                }
            }
        });


    }

    /**
     * Sets every item's status to "0" and redraws; an empty list returns before any redraw.
     */
    public void clear() {
        if (data == null || data.size() == 0) {
            return;
        }
        for (int index = 0; index < data.size(); index++) {
            OutBean bean = data.get(index);
            bean.setStatus("0");
        }
        notifyDataSetChanged();
    }

    /**
     * Example: with three items and position 1, all three become "0", then item 1 becomes "1". A
     * position equal to or past the size returns after clear has run, which leaves nothing
     * selected.
     */
    public void setPositionStatus(int position) {
        clear();
        if (data == null || data.size() == 0) {
            return;
        }
        if (position >= data.size()) {
            return;
        }
        OutBean bean = data.get(position);
        bean.setStatus("1");

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class OutSaidViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RelativeLayout rlBis;
        TextView tvTypeId;


        public OutSaidViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.outsaid_text);
            rlBis = itemView.findViewById(R.id.rl_item);
            tvTypeId = itemView.findViewById(R.id.tv_type_id);
        }
    }

    public interface MeItemClickListener {
        void meOnClick(View view, int position);
    }
}

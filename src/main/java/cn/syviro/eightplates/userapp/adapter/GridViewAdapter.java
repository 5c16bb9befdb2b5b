/*
 * Backs a GridView of selectable tiles, one per map in the list, and highlights at most one of
 * them. getView reuses a tagged ViewHolder for each recycled view and reads the price and bonus
 * texts from the map. setPosition stores the chosen index and redraws every tile, and getView then
 * paints the matching tile red and all others black.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;

import java.util.List;
import java.util.Map;

/**
 * Grid of top-up amounts: each map holds the amount under "tv_price" and the food coupon bonus
 * under "tv_foodCoup".
 */
public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, String>> data;

    /**
     * Nothing is selected until a tile is tapped; -1 clears the selection.
     */
    private int selectPosition = -1;

    public GridViewAdapter(List<Map<String, String>> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Any index that matches no tile, such as -1, leaves every tile unselected.
     */
    public void setPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay the same when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // This is the first use of the view: inflate it with the parent for layout params but
        // leave it unattached, then tag it with its holder so later calls skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vip_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvPrice = convertView.findViewById(R.id.tv_price);
            viewHolder.tvFoodCoup = convertView.findViewById(R.id.tv_foodCoup);
            viewHolder.llRoot = convertView.findViewById(R.id.ll_root);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> map = data.get(position);
        viewHolder.tvPrice.setText("￥" + map.get("tv_price"));
        viewHolder.tvFoodCoup.setText(map.get("tv_foodCoup"));

        // Colour and background are set on every call, in both branches, because a recycled view
        // may still carry the red of the tile it showed before.
        int color = context.getResources().getColor(position == selectPosition ? R.color.red : R.color.text_black);
        viewHolder.tvPrice.setTextColor(color);
        viewHolder.tvFoodCoup.setTextColor(color);
        viewHolder.llRoot.setBackground(context.getResources().getDrawable(
                position == selectPosition ? R.drawable.vip_select_red : R.drawable.vip_unselect_red));
        return convertView;
    }

    private class ViewHolder {
        TextView tvPrice;
        TextView tvFoodCoup;
        LinearLayout llRoot;
    }
}

/*
 * Shows a vertical list of dish groups, where each row holds its own nested RecyclerView listing
 * the dishes of one group. setRefreshData replaces the groups and redraws. On each bind the row's
 * inner list gets a new vertical LinearLayoutManager and a new RecInnerAdapter loaded with that
 * group's dishes. The quantity buttons and their listeners therefore come from RecInnerAdapter.
 */
package cn.syviro.eightplates.userapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import java.util.ArrayList;
import java.util.List;

public class RecAdapter extends RecyclerView.Adapter<RecAdapter.RecViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<List<Dish>> list;

    public RecAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * Copies the outer list into the adapter's own list, so later changes to resList itself are
     * not seen until the next call. The inner Dish lists are shared by reference.
     */
    public void setRefreshData(List<List<Dish>> resList) {
        list.clear();
        list.addAll(resList);
        notifyDataSetChanged();
    }

    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.product_item_layout, parent, false);
        RecViewHolder recViewHolder = new RecViewHolder(inflate);
        return recViewHolder;
    }

    @Override
    public void onBindViewHolder(RecViewHolder holder, int position) {
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecInnerAdapter recInnerAdapter = new RecInnerAdapter(context);
        holder.recyclerView.setAdapter(recInnerAdapter);
        recInnerAdapter.setRefreshData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public RecViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.product_item_rec);
        }
    }
}

/*
 * Shows the second-level lists as a list of lists: each outer row holds a nested RecyclerView that
 * displays one List<Dish>. setRefreshData replaces every group at once, and each bind builds a
 * fresh LuDishRecInnerAdapter for the group at that position.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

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

/**
 * description: LuDish 外卖二级分类
 */

public class LuDishRecAdapter extends RecyclerView.Adapter<LuDishRecAdapter.RecViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<List<Dish>> list;



    public LuDishRecAdapter(Context context) {
        this.context=context;
        this.layoutInflater= LayoutInflater.from(context);
        if (list==null){
            list = new ArrayList<>();
        }
    }

    /**
     * Copies the groups into the adapter's own list after emptying it; the list of each group is
     * passed on as it is.
     */
    public  void setRefreshData(List<List<Dish>> ts){
        list.clear();
        list.addAll(ts);
        notifyDataSetChanged();
    }
    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.product_item_layout,parent,false);
        RecViewHolder holder = new RecViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecViewHolder holder, int position) {
        // Each bind installs a new layout manager and a new inner adapter, so a recycled row does
        // not keep the dishes of the group it showed before.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LuDishRecInnerAdapter adapter = new LuDishRecInnerAdapter(context);
        holder.recyclerView.setAdapter(adapter);
        adapter.setRefreshData(list.get(position));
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

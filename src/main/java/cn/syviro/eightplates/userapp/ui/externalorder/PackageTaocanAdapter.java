/*
 * Shows one row per dish category: a title, the dish count in brackets and a vertical nested list
 * of that category's dishes. convert runs each time a row is bound and builds a fresh child
 * adapter and layout manager for the row's RecyclerView, so the nested list always matches the
 * bean just bound.
 */
package cn.syviro.eightplates.userapp.ui.externalorder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.PackageTaoCanListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PackageTaocanAdapter extends BaseQuickAdapter<PackageTaoCanListBean, BaseViewHolder> {

    /**
     * Used only to build each row's layout manager.
     */
    private Context context;

    public PackageTaocanAdapter(Context context, List<PackageTaoCanListBean> data) {
        super(R.layout.package_taocan_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PackageTaoCanListBean bean) {
        holder.setText(R.id.tv_name, bean.getTitle());
        // The count is the size of the bean's dish list, so four dishes show 4 and an empty group
        // shows 0.
        holder.setText(R.id.dish_num, "（" + bean.getListBean().size() + "道" + "）");
        PackageTaocanChildAdapter adapter = new PackageTaocanChildAdapter(bean.getListBean());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
    }
}

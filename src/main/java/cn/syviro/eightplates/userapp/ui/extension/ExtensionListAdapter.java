/*
 * Binds ExtentionList.DataBean items to extension_list_item rows, showing a running number, the
 * raw timestamp and the event name. Tapping the row's call area opens ExtensionProfitActivity with
 * the item's id.
 */
package cn.syviro.eightplates.userapp.ui.extension;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExtensionListAdapter extends BaseQuickAdapter<ExtentionList.DataBean, BaseViewHolder> {
    private Context context;
    public ExtensionListAdapter(Context context,List<ExtentionList.DataBean> data){
        super(R.layout.extension_list_item,data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, ExtentionList.DataBean item) {
        int position = helper.getAdapterPosition();
        // Adapter positions start at 0, so the first row shows 1 and the second shows 2.
        position = position + 1;
        helper.setText(R.id.tv_time,""+item.getTimestamp());
        helper.setText(R.id.tv_number,""+position);
        helper.setText(R.id.tv_phone,item.getEvent_name());
        // The listener is set again on every bind, so a recycled row opens the item it now shows,
        // not the one it showed before.
        helper.getView(R.id.rl_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtensionProfitActivity.newInstance(context,item.getId());
            }
        });
    }
}

/*
 * Shows each record's timestamp and remark in a two-text row.
 */
package cn.syviro.eightplates.userapp.ui.user.partner.adapter;

import android.content.Context;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PartnerInfoAdapter extends BaseQuickAdapter<InfomarkBeanList.DataBean, BaseViewHolder> {
    private Context context;

    public PartnerInfoAdapter(Context context, List<InfomarkBeanList.DataBean> data) {
        super(R.layout.partner_inforemark_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfomarkBeanList.DataBean item) {
        helper.getAdapterPosition();
        // The timestamp is shown as its raw value, with no date formatting.
        helper.setText(R.id.tv_time, item.getTimestamp() + "");
        helper.setText(R.id.tv_description, item.getRemark());
    }
}

/*
 * Lists remark entries from InfomarkBeanList, showing each entry's timestamp and remark text in
 * the community_head_inforemark_item layout.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

import android.content.Context;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommunityHeadInfoAdapter extends BaseQuickAdapter<InfomarkBeanList.DataBean, BaseViewHolder> {
    private Context context;


    public CommunityHeadInfoAdapter(Context context,List<InfomarkBeanList.DataBean> dataBeans) {
        super(R.layout.community_head_inforemark_item,dataBeans);
        this.context =context;
    }
    @Override
    protected void convert(BaseViewHolder helper, InfomarkBeanList.DataBean item) {
        int pos = helper.getAdapterPosition();
        // Concatenating with an empty string turns the timestamp into text whatever its declared
        // type, so setText gets a string rather than a number.
        helper.setText(R.id.tv_time,""+item.getTimestamp());
        helper.setText(R.id.tv_description,item.getRemark());

    }

}

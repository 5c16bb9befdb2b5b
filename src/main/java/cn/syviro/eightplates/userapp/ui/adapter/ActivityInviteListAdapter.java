/*
 * Binds invite entries to rows of activity_invite_list_item, showing each entry's name and its row
 * number counted from 1, and reports taps on the delete icon to any child-click listener
 * registered on the adapter.
 */
package cn.syviro.eightplates.userapp.ui.adapter;

import android.content.Context;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.extension.bean.InviteBeanList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivityInviteListAdapter extends BaseQuickAdapter<InviteBeanList.DataBean, BaseViewHolder> {
    private Context context;

    public ActivityInviteListAdapter( Context context, List<InviteBeanList.DataBean> data) {
        super(R.layout.activity_invite_list_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteBeanList.DataBean item) {
        // getAdapterPosition is zero-based, so adding 1 makes the first row show 1 and the second
        // show 2.
        int  position = helper.getAdapterPosition() + 1;
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_number, item.getPhone());
        helper.addOnClickListener(R.id.iv_delete);
        helper.setText(R.id.tv_number, "" +   position);

    }
}

/*
 * Shows withdrawal rows with the timestamp, the 1-based row number and the event name.
 */
package cn.syviro.eightplates.userapp.ui.user.partner.adapter;

import android.content.Context;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WithdrawalListAdapter extends BaseQuickAdapter<ExtentionList.DataBean, BaseViewHolder> {
    private Context context;
    public WithdrawalListAdapter(Context context , List<ExtentionList.DataBean> data) {
        super(R.layout.withdrawal_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtentionList.DataBean item) {
        // The adapter position starts at 0, so one is added; the first row shows "1" in the state
        // view.
        int position = helper.getAdapterPosition()+1;
        // The timestamp is shown as its raw value, not as a formatted date.
        helper.setText(R.id.tv_withdrawal_time, item.getTimestamp()+"");
        helper.setText(R.id.tv_withdrawal_state, position + "");
        helper.setText(R.id.tv_withdrawal_bank, item.getEvent_name());
    }
}

/*
 * Fills each row of a list of PromoteBillBean records with a 1-based row number, a phone number, a
 * VIP badge and a creation date, and registers the call and remark buttons for the adapter's
 * child-click events.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

import android.text.TextUtils;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LuDishShareAdapter extends BaseQuickAdapter<PromoteBillBean,BaseViewHolder> {


    public LuDishShareAdapter(){
        super(R.layout.ludish_share_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromoteBillBean item) {
        // The adapter position starts at 0, so the first row shows "1".
        int adapterPosition = helper.getAdapterPosition() + 1;
        helper.setText(R.id.tv_phone,item.phone);
        // Only the exact string "0" hides the badge; a null or any other value shows it.
        if (TextUtils.equals(item.is_vip, "0")) {
            helper.setVisible(R.id.tv_isvip, false);
        } else {
            helper.setVisible(R.id.tv_isvip, true);
        }
        // createTime is multiplied by 1000L, so the product is computed as a long, and is then
        // formatted with the pattern yyyy-MM-dd.
        helper.setText(R.id.tv_time,DateUtils.getStringByFormat(item.createTime * 1000L, "yyyy-MM-dd").toString());
        helper.setText(R.id.tv_number,""+adapterPosition);
        helper.addOnClickListener(R.id.iv_call);
        helper.addOnClickListener(R.id.iv_remark);
    }
}

/*
 * Binds each PromoteBillBean to a row of the extension_details_profit_item layout, showing its
 * creation time as a formatted date and its money value as text.
 */
package cn.syviro.eightplates.userapp.ui.extension;

import android.content.Context;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code19.library.DateUtils;

import java.util.List;

public class ExtensionDetailsProfitAdapter extends BaseQuickAdapter<PromoteBillBean, BaseViewHolder> {
    private Context context;
    public ExtensionDetailsProfitAdapter(Context context,List<PromoteBillBean> data){
        super(R.layout.extension_details_profit_item,data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, PromoteBillBean item) {
        // createTime is treated as seconds and multiplied to milliseconds. The L suffix keeps the
        // product long, so 1,700,000,000 becomes 1,700,000,000,000 instead of overflowing an int.
        helper.setText(R.id.text_time, DateUtils.formatDate(item.createTime*1000L));
        helper.setText(R.id.text_money,item.money);
    }
}

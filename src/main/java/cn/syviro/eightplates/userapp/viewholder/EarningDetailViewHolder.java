/*
 * Binds an earning row: the time, a level label, the order number and the amount with a yuan
 * suffix.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.EarningBillBean;

import com.code19.library.DateUtils;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class EarningDetailViewHolder extends EfficientViewHolder<EarningBillBean> {

    public EarningDetailViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, EarningBillBean model) {
        // createTime in seconds is scaled to milliseconds with long arithmetic, so large values do
        // not overflow an int.
        setText(R.id.text_create_time, DateUtils.formatDateCustom("" + model.createTime * 1000L, "yyyy-MM-dd HH:mm"));
        // A level of 1 shows the first-level label. Any other value, including 0, shows the
        // second-level label.
        setText(R.id.text_level, model.level == 1 ? "一级" : "二级");
        setText(R.id.text_order_number, "订单号："+model.orderId);
        setText(R.id.text_income_money, model.money + "元");
    }
}

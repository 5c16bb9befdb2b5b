/*
 * View holder for earning bill rows; updateView reads nothing from the bean, so each row keeps
 * whatever its layout defines.
 */
package cn.syviro.eightplates.userapp.ui.user.partner.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.model.user.promotion.EarningBillBean;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class PartnerEarningDetailViewHolder extends EfficientViewHolder<EarningBillBean> {
    public PartnerEarningDetailViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, final EarningBillBean bean) {
    }
}

/*
 * Lists the user's coupons with amount, title, remark and expiry, and styles each row by status: 0
 * gets the expired look and 1 the usable look. Any other status gets the normal background with
 * the used icon. The use button is enabled only for status 1, and taps go to the optional
 * OnUseClickListener with the bean.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;

import com.code19.library.DateUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class CouponAdapter extends EfficientRecyclerAdapter<CouponBean> {

    private OnUseClickListener onUseClickListener;

    public CouponAdapter() {
        super();
    }

    public void setOnUseClickListener(OnUseClickListener listener) {
        this.onUseClickListener = listener;
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends CouponBean>> getViewHolderClass(int viewType) {
        return CouponViewHolder.class;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_coupon_list;
    }

    public class CouponViewHolder extends EfficientViewHolder<CouponBean> {

        public CouponViewHolder(View v) {
            super(v);
        }

        @Override
        protected void updateView(Context context, CouponBean couponBean) {
            // money is appended after the currency sign as it stands, with no number formatting.
            setText(R.id.text_amount, "\u00a5" + couponBean.money);
            setText(R.id.text_coupon_title, couponBean.name);
            setText(R.id.text_remark,couponBean.alert);
            // overTime is multiplied by 1000 as a long, so it is treated as seconds and passed on
            // as a millisecond string, e.g. 60 becomes "60000". The space in the formatted result
            // becomes a line break, putting date and time on two lines.
            setText(R.id.text_expire_date, DateUtils.formatDateCustom(couponBean.overTime * 1000L + "", "yyyy-MM-dd HH:mm").replace(" ", "\n"));
            TextView button_use = findViewByIdEfficient(R.id.button_use);
            // Only status 1 enables the button, so other coupons do not deliver taps to the
            // listener even though every row gets one.
            button_use.setEnabled(couponBean.status==1);
            button_use.setOnClickListener(view -> {
                if (onUseClickListener != null) {
                    onUseClickListener.onUseClick(couponBean);
                }
            });
            // Each branch sets the same two backgrounds, the label visibility and three text
            // colors, so a recycled holder carries nothing over from its previous coupon.
            if (couponBean.status == 0) {// 已过期
                setBackgroundResource(R.id.layout_coupon_left, R.mipmap.coupon_expired_bg);
                setBackgroundResource(R.id.image_coupon_label, R.mipmap.coupon_expired_icon);
                setVisibility(R.id.image_coupon_label, View.VISIBLE);
                setTextColor(R.id.text_coupon_title,ContextCompat.getColor(context,R.color.font_medium_gray));
                setTextColor(R.id.expire_date,ContextCompat.getColor(context,R.color.font_light_gray));
                setTextColor(R.id.text_expire_date,ContextCompat.getColor(context,R.color.font_light_gray));
            } else if (couponBean.status == 1) {// 可用
                setBackgroundResource(R.id.layout_coupon_left, R.mipmap.coupon_normal_bg);
                setBackgroundResource(R.id.image_coupon_label, R.mipmap.coupon_expired_icon);
                setVisibility(R.id.image_coupon_label, View.GONE);
                setTextColor(R.id.text_coupon_title,ContextCompat.getColor(context,R.color.font_brown));
                setTextColor(R.id.expire_date,ContextCompat.getColor(context,R.color.font_medium_gray));
                setTextColor(R.id.text_expire_date,ContextCompat.getColor(context,R.color.font_brown));
            } else {
                setBackgroundResource(R.id.layout_coupon_left, R.mipmap.coupon_normal_bg);
                setBackgroundResource(R.id.image_coupon_label, R.mipmap.coupon_used_icon);
                setVisibility(R.id.image_coupon_label, View.VISIBLE);
                setTextColor(R.id.text_coupon_title,ContextCompat.getColor(context,R.color.font_brown));
                setTextColor(R.id.expire_date,ContextCompat.getColor(context,R.color.font_light_gray));
                setTextColor(R.id.text_expire_date,ContextCompat.getColor(context,R.color.font_light_gray));
            }
        }
    }

    public interface OnUseClickListener {
        void onUseClick(CouponBean couponBean);
    }
}

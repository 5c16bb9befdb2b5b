/*
 * Lists cook coupons, showing each result's timestamp next to one price string that the adapter
 * shares across all rows. setPrice only stores the value, so rows bound before that call keep the
 * old price until they are bound again.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.coupon.CookCoupon;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class CookCouponAdapter extends EfficientRecyclerAdapter<CookCoupon.DataBean.ResultBean> {

    private OnUseClickListener onUseClickListener;
    private String price;

    public CookCouponAdapter() {
        super();
    }

    public void setPrice(String price){
        this.price = price;
    }
    public void setOnUseClickListener(OnUseClickListener listener) {
        this.onUseClickListener = listener;
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends CookCoupon.DataBean.ResultBean>> getViewHolderClass(int viewType) {
        return CouponViewHolder.class;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_cookcoupon_list;
    }

    public class CouponViewHolder extends EfficientViewHolder<CookCoupon.DataBean.ResultBean> {

        public CouponViewHolder(View v) {
            super(v);
        }

        @Override
        protected void updateView(Context context, CookCoupon.DataBean.ResultBean couponBean) {
            setText(R.id.text_time, couponBean.getTimestamp());
            // The same adapter-wide price is shown on every row, whatever the coupon.
            setText(R.id.tv_price, price);
        }
    }

    public interface OnUseClickListener {
        void onUseClick(CouponBean couponBean);
    }
}

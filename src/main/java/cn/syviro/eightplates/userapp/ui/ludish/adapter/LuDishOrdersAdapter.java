/*
 * Binds an OrderBean to an order card. It picks the icon, description and shop lines by order type
 * 5 or 6, shows the subsidy, and sets the status text and action buttons for statuses 1 to 4. Taps
 * on the six action views are registered with addOnClickListener, so they reach the item child
 * click listener the screen sets on the adapter. Because rows are recycled, each status case sets
 * the visibility of all six action views.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LuDishOrdersAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {


    public LuDishOrdersAdapter() {
        super(R.layout.item_ludish_order_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        /**
         * 联系商家
         */
        helper.addOnClickListener(R.id.iv_contact_shop);
        /*
        确认收货
         */
        helper.addOnClickListener(R.id.tv_confirm_delivery);
        /*
        投诉
         */
        helper.addOnClickListener(R.id.iv_complain);
        /*
        待评价
         */
        helper.addOnClickListener(R.id.tv_wait_evluate);
        //取消订单
        helper.addOnClickListener(R.id.tv_cancel_order);
        //去支付
        helper.addOnClickListener(R.id.tv_pay);
        // The order number doubles as the source of the pickup code shown on type 5 orders.
        String qucode = item.orderNo;
        // Type 5 is the self-pickup order and type 6 the delivery order; any other type sets none
        // of the icon, description, price, shop or count views.
        if (item.type == 5) {
            helper.setImageDrawable(R.id.iv_icon, ContextCompat.getDrawable(mContext, R.mipmap.ludish_delivery_icon));
            if (!TextUtils.isEmpty(qucode)) {

                // The pickup code is the last four characters of orderNo, so "A12345678" shows
                // "5678"; the substring needs at least four characters.
                helper.setText(R.id.tv_order_des, "自提订单（提货号：" + qucode.substring(qucode.length() - 4) + "）");
            }
            // The total goes through OrderBean.getMoneyNot rather than being shown raw.
            helper.setText(R.id.tv_total_price, "总价: ¥" + OrderBean.getMoneyNot(item.price));
            helper.setText(R.id.tv_shop_name, "门店：" + item.company_info.getName());
            helper.setText(R.id.tv_shop_address, "自提地址：" + item.company_info.getAddr());
            // In this library setGone(id, true) makes the view VISIBLE and false makes it GONE, so
            // the pickup address is displayed.
            helper.setGone(R.id.tv_shop_address, true);
            // The shop's working_hour doubles as the pickup time.
            helper.setText(R.id.tv_business_hours, "自提时间：" + item.company_info.getWorking_hour());
            helper.setText(R.id.tv_number, "数量：" + item.foodNumber);
        } else if (item.type == 6) {
            helper.setImageDrawable(R.id.iv_icon, ContextCompat.getDrawable(mContext, R.mipmap.ludish_pickup_icon));
            helper.setText(R.id.tv_order_des, "外送订单");
            helper.setText(R.id.tv_total_price, "总价: ¥" + OrderBean.getMoneyNot(item.price));
            helper.setText(R.id.tv_shop_name, "门店：" + item.company_info.getName());
            // Only type 6 hides the address; type 5 shows it again.
            helper.setGone(R.id.tv_shop_address, false);
            // The arrival line also reuses the shop's working_hour.
            helper.setText(R.id.tv_business_hours, "到达时间：" + item.company_info.getWorking_hour());
            helper.setText(R.id.tv_number, "数量：" + item.foodNumber);
        }
        // refund_price is shown as stored for every type, without the money formatting used for
        // the total.
        helper.setText(R.id.tv_subsidies, "补贴：" + item.refund_price);
        int status = item.status;
        boolean eveluate = item.review_status;
        // Once reviewed, the evaluate button is hidden. Status 4 below keeps it hidden for
        // reviewed orders.
        if (eveluate) {

            // setVisible(false) makes the button INVISIBLE and keeps its space; each status case
            // below sets this button again.
            helper.setVisible(R.id.tv_wait_evluate, false);
        }

        // A status outside 1 to 4 matches no case and leaves the status text and buttons as the
        // recycled row last had them.
        switch (status) {
            case 1://待付款
                helper.setText(R.id.text_order_status, "待付款");
                // While unpaid, only cancel and pay show; setVisible toggles VISIBLE and
                // INVISIBLE, while setGone hides with GONE.
                helper.setVisible(R.id.tv_cancel_order, true);
                helper.setVisible(R.id.tv_pay, true);
                helper.setGone(R.id.iv_contact_shop, false);
                helper.setGone(R.id.tv_confirm_delivery, false);
                helper.setGone(R.id.iv_complain, false);
                helper.setGone(R.id.tv_wait_evluate, false);
                break;
            case 2:
                //待出货
                helper.setText(R.id.text_order_status, "备货中");
                helper.setVisible(R.id.iv_contact_shop, true);
                // In status 2 the order is paid, so the pay button is hidden.
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_confirm_delivery, false);
                helper.setGone(R.id.iv_complain, false);
                helper.setGone(R.id.tv_wait_evluate, false);
                helper.setGone(R.id.tv_cancel_order, false);
                break;
            case 3:
                //待收货
                helper.setText(R.id.text_order_status, "待收货");
                // While awaiting receipt, confirm and contact are the only actions shown.
                helper.setVisible(R.id.tv_confirm_delivery, true);
                helper.setVisible(R.id.iv_contact_shop, true);
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.iv_complain, false);
                helper.setGone(R.id.tv_wait_evluate, false);
                helper.setGone(R.id.tv_cancel_order, false);
                break;
            case 4:
                //已完成
                helper.setText(R.id.text_order_status, "已完成");
                helper.setVisible(R.id.iv_complain, true);
                // Once completed, complain always shows and evaluate shows only while
                // review_status is false.
                helper.setVisible(R.id.tv_wait_evluate, !eveluate);
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.iv_contact_shop, false);
                helper.setGone(R.id.tv_confirm_delivery, false);
                helper.setGone(R.id.tv_cancel_order, false);
                break;
        }
    }
}

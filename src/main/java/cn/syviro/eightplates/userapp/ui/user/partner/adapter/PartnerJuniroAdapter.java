/*
 * Shows order rows for a partner's juniors: icon, type label, name, creation and dinner times,
 * price, number, status and up to three action buttons. Each bind reads one OrderBean and sets
 * every view, so recycled rows keep no stale state. Clicks go to optional listeners set from
 * outside and receive the bound order.
 */
package cn.syviro.eightplates.userapp.ui.user.partner.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

/**
 * 合伙人adapter
 */

public class PartnerJuniroAdapter extends EfficientRecyclerAdapter<OrderBean> {

    /**
     * Each listener is optional; while one is null, its button's clicks do nothing.
     */
    private OnLeftButtonClickListener onLeftButtonClickListener;
    private OnRightButtonClickListener onRightButtonClickListener;
    private OnCommentonClickListner onCommentonClickListneer;

    public PartnerJuniroAdapter() {
        // Starts with no orders; data is supplied later through the base adapter.
        super(new OrderBean[0]);
    }

    @Override
    public int getLayoutResId(int viewType) {
        int layoutId = R.layout.partner_junior_item;
        return layoutId;
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends OrderBean>> getViewHolderClass(int i) {
        return OrderViewHolder.class;
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        this.onLeftButtonClickListener = listener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        this.onRightButtonClickListener = listener;
    }

    public void setOnCommentonClickListner(OnCommentonClickListner onCommentonClickListneer) {
        this.onCommentonClickListneer = onCommentonClickListneer;
    }


    public class OrderViewHolder extends EfficientViewHolder<OrderBean> {

        public OrderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, OrderBean order) {
            SimpleDraweeView imageHead = findViewByIdEfficient(R.id.sdv_icon);
            imageHead.setImageURI(order.packageAvatar);

            Drawable drawable1;
            // Type 1, 2 and 3 pick their own labels; any other value, including 0, gets the party
            // label.
            if (order.type == 1) {
                drawable1 = ContextCompat.getDrawable(context, R.mipmap.ic_label_meal);
            } else if (order.type == 2) {
                drawable1 = ContextCompat.getDrawable(context, R.mipmap.ic_label_feast);
            } else if (order.type == 3) {
                drawable1 = ContextCompat.getDrawable(context, R.mipmap.ic_label_single);
            } else {
                drawable1 = ContextCompat.getDrawable(context, R.mipmap.ic_label_party);
            }
            setImageDrawable(R.id.image_label, drawable1);

            setText(R.id.text_order_name, order.getTypeName());
            // Times are in seconds and become milliseconds; the long literal keeps the product
            // from overflowing int past about 2147483 seconds.
            setText(R.id.text_create_time, DateUtils.getStringByFormat(order.createTime * 1000l, "yyyy-MM-dd HH:mm"));
            setText(R.id.text_party_time, DateUtils.getStringByFormat(order.dinnerTime * 1000l, "yyyy-MM-dd HH:mm"));
            setText(R.id.text_order_total, "¥" + OrderBean.getMoneyNot(order.price));
            setText(R.id.text_number, String.valueOf(order.orderNo));
            setText(R.id.text_order_status, order.statusText);

            Button buttonLeft = findViewByIdEfficient(R.id.button_left);
            Button buttonRight = findViewByIdEfficient(R.id.button_right);
            Button buttonComment = findViewByIdEfficient(R.id.button_comment);
            setText(R.id.button_left, order.getLeftButtonText());
            setText(R.id.button_right, order.getRightButtonText());
            // A button shows only when it has text and the status isn't 3; status 3 also hides the
            // divider below.
            setVisibility(R.id.button_left, !TextUtils.isEmpty(order.getLeftButtonText()) && order.status != 3 ? View.VISIBLE : View.GONE);
            setVisibility(R.id.button_right, !TextUtils.isEmpty(order.getRightButtonText()) && order.status != 3 ? View.VISIBLE : View.GONE);
            //创建虚线隐藏
            setVisibility(R.id.divide_line, order.status != 3 ? View.VISIBLE : View.GONE);
            setBackgroundResource(R.id.button_right, order.getRightButtonColor());
            setTextColor(R.id.button_right, ContextCompat.getColor(context, order.getRightTextColor()));
            // The right button stays visible but is disabled when the status is 1 and the order
            // has expired.
            buttonRight.setEnabled(!(order.status == 1 && order.orderExpired()));

            // Listeners are set on each bind so a reused row always reports the order it currently
            // shows.
            buttonLeft.setOnClickListener(v -> {
                if (onLeftButtonClickListener != null) {
                    onLeftButtonClickListener.onLeftButtonClick(order);
                }
            });

            buttonRight.setOnClickListener(v -> {
                if (onRightButtonClickListener != null) {
                    onRightButtonClickListener.onRightButtonClick(order);
                }
            });
            // The comment button always gets a listener here; its visibility isn't set in this
            // method.
            buttonComment.setOnClickListener(v -> {
                if (onCommentonClickListneer != null) {
                    onCommentonClickListneer.onCommentButtonClick(order);
                }
            });
        }
    }

    /**
     * 左边按钮点击监听器
     */
    public interface OnLeftButtonClickListener {
        /**
         * Called with the order of the row whose button was tapped.
         */
        void onLeftButtonClick(OrderBean order);
    }

    /**
     * 右边按钮点击监听器
     */
    public interface OnRightButtonClickListener {
        void onRightButtonClick(OrderBean order);
    }

    //评价点击监听器
    public interface OnCommentonClickListner {
        void onCommentButtonClick(OrderBean order);
    }
}

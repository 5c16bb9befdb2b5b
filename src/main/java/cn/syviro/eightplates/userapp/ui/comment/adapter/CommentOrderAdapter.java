/*
 * Binds each order to a row of the comment-pending list and forwards the row's three buttons to
 * listeners set by the host. The base adapter uses one OrderViewHolder and one layout for every
 * row and calls updateView on bind. Each bind fills in the icon, type label, times, price, number
 * and status. It then decides which buttons show and whether the right one is enabled, and sets
 * fresh click handlers that pass that row's OrderBean.
 */
package cn.syviro.eightplates.userapp.ui.comment.adapter;

import android.content.Context;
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
 * 待评论订单列表适配器
 */
public class CommentOrderAdapter extends EfficientRecyclerAdapter<OrderBean> {

    private OnRightButtonClickListener onRightButtonClickListener;
    private OnLeftButtonClickListener onLeftButtonClickListener;
    private OnCommentonClickListner onCommentonClickListneer;

    public CommentOrderAdapter() {
        // Starts with an empty array; the host adds rows later through the base adapter.
        super(new OrderBean[0]);
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends OrderBean>> getViewHolderClass(int viewType) {
        return OrderViewHolder.class;
    }

    /**
     * 左按钮点击监听器
     *
     * @param onLeftButtonClickListener onLeftButtonClickListener
     */
    public void setOnLeftButtonClickListener(OnLeftButtonClickListener onLeftButtonClickListener) {
        this.onLeftButtonClickListener = onLeftButtonClickListener;
    }

    /**
     * 右按钮点击监听器
     *
     * @param onRightButtonClickListener onRightButtonClickListener
     */
    public void setOnRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener) {
        this.onRightButtonClickListener = onRightButtonClickListener;
    }

    public void setOnCommentonClickListner(OnCommentonClickListner onCommentonClickListneer) {
        this.onCommentonClickListneer = onCommentonClickListneer;
    }


    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_comment_order_layout;
    }

    public class OrderViewHolder extends EfficientViewHolder<OrderBean> {

        public OrderViewHolder(View view) {
            super(view);
        }

        @Override
        protected void updateView(Context context, OrderBean orderBean) {
            SimpleDraweeView sdv = findViewByIdEfficient(R.id.sdv_icon);
            sdv.setImageURI(orderBean.packageAvatar);
            // Types 1, 2 and 3 each pick their own label icon; any other value, including 0, falls
            // through to the last icon.
            setImageDrawable(R.id.image_label, orderBean.type == 1 ? ContextCompat.getDrawable(context, R.mipmap.ic_label_meal) : orderBean.type == 2 ? ContextCompat.getDrawable(context, R.mipmap.ic_label_feast) : orderBean.type == 3 ? ContextCompat.getDrawable(context, R.mipmap.ic_label_single) : ContextCompat.getDrawable(context, R.mipmap.ic_label_party));
            setText(R.id.text_order_name, orderBean.getTypeName());
            // The times are scaled by 1000L, so the product is a long even if the field is an int.
            // For example, 3,000,000 × 1000 gives 3,000,000,000, which is past the int range.
            setText(R.id.text_create_time, DateUtils.getStringByFormat(orderBean.createTime * 1000L, "yyyy-MM-dd HH:mm"));
            setText(R.id.text_party_time, DateUtils.getStringByFormat(orderBean.dinnerTime * 1000L, "yyyy-MM-dd HH:mm"));
            setText(R.id.text_order_total, "¥" + OrderBean.getMoneyNot(orderBean.price));
            setText(R.id.text_number, String.valueOf(orderBean.orderNo));
            setText(R.id.text_order_status, orderBean.statusText);
            Button leftBtn = findViewByIdEfficient(R.id.button_left);
            Button rightBtn = findViewByIdEfficient(R.id.button_right);
            Button comment = findViewByIdEfficient(R.id.button_comment);

            setText(R.id.button_left, orderBean.getLeftButtonText());
            setText(R.id.button_right, orderBean.getRightButtonText());

            // The left and right buttons show only when the bean gives them text and the status is
            // not 3; status 3 also hides the divider line.
            setVisibility(R.id.button_left, (TextUtils.isEmpty(orderBean.getLeftButtonText()) || orderBean.status == 3) ? View.GONE : View.VISIBLE);
            setVisibility(R.id.button_right, (TextUtils.isEmpty(orderBean.getRightButtonText()) || orderBean.status == 3) ? View.GONE : View.VISIBLE);
            setVisibility(R.id.divide_line, orderBean.status == 3 ? View.GONE : View.VISIBLE);

            setBackgroundResource(R.id.button_right, orderBean.getRightButtonColor());
            setTextColor(R.id.button_right, ContextCompat.getColor(context, orderBean.getRightTextColor()));

            // Disabled only for status 1 orders where orderExpired() is true. Every other row
            // turns it back on, which is needed because holders are reused for other orders.
            rightBtn.setEnabled(!(orderBean.status == 1 && orderBean.orderExpired()));

            // Handlers are replaced on each bind, so a reused holder reports its current bean. A
            // null listener makes the tap do nothing, and a listener set later takes effect
            // without a rebind.
            leftBtn.setOnClickListener(v -> {
                if (onLeftButtonClickListener != null) {
                    onLeftButtonClickListener.onLeftButtonClick(orderBean);
                }
            });

            rightBtn.setOnClickListener(v -> {
                if (onRightButtonClickListener != null) {
                    onRightButtonClickListener.onRightButtonClick(orderBean);
                }
            });

            comment.setOnClickListener(v -> {
                if (onCommentonClickListneer != null) {
                    onCommentonClickListneer.onCommentButtonClick(orderBean);
                }
            });
        }
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick(OrderBean orderBean);
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick(OrderBean orderBean);
    }

    public interface OnCommentonClickListner {
        void onCommentButtonClick(OrderBean orderBean);
    }
}

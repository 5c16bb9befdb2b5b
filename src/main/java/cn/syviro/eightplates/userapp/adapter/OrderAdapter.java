/*
 * Lists orders of several kinds from OrderBean in item_order_layout rows: an icon, a type label
 * picked from type, the type name, creation and dinner times, total, order number and status text.
 * The two action buttons take their text, visibility, colors and enabled state from the bean, and
 * clicks go to two optional listeners that are checked for null at click time.
 */
package cn.syviro.eightplates.userapp.adapter;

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

public class OrderAdapter extends EfficientRecyclerAdapter<OrderBean> {

    private OnLeftButtonClickListener onLeftButtonClickListener;
    private OnRightButtonClickListener onRightButtonClickListener;

    public OrderAdapter() {
        super();
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends OrderBean>> getViewHolderClass(int viewType) {
        return OrderViewHolder.class;
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick(OrderBean orderBean);
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick(OrderBean orderBean);
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener onLeftButtonClickListener) {
        this.onLeftButtonClickListener = onLeftButtonClickListener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener) {
        this.onRightButtonClickListener = onRightButtonClickListener;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_order_layout;
    }

    public class OrderViewHolder extends EfficientViewHolder<OrderBean> {
        public OrderViewHolder(View view) {
            super(view);
        }

        @Override
        protected void updateView(Context context, OrderBean data) {
            ((SimpleDraweeView) findViewByIdEfficient(R.id.sdv_icon)).setImageURI(data.packageAvatar);

            Drawable tagDrawable = null;
            // Types 1, 2 and 4 get their own label; 3, 5 and any other value all use the single
            // label.
            if (data.type == 1) {
                tagDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_label_meal);
            } else if (data.type == 2) {
                tagDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_label_feast);
            } else if (data.type == 3) {
                tagDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_label_single);
            } else if (data.type == 4) {
                tagDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_label_party);
            } else if(data.type == 5){
                tagDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_label_single);
            }else{
                tagDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_label_single);
            }
            // A drawable is always chosen because the final else covers unknown types, so no label
            // from a recycled row is left behind.
            setImageDrawable(R.id.image_label, tagDrawable);

            setText(R.id.text_order_name, data.getTypeName());


            // Both times are stored in seconds and scaled to milliseconds for formatting.
            setText(R.id.text_create_time, DateUtils.getStringByFormat(data.createTime * 1000L, "yyyy-MM-dd HH:mm"));

            setText(R.id.text_party_time, DateUtils.getStringByFormat(data.dinnerTime * 1000L, "yyyy-MM-dd HH:mm"));

            setText(R.id.text_order_total, "¥" + OrderBean.getMoneyNot(data.price));

            setText(R.id.text_number, String.valueOf(data.orderNo));

            setText(R.id.text_order_status, data.statusText);

            Button buttonLeft = findViewByIdEfficient(R.id.button_left);
            Button buttonRight = findViewByIdEfficient(R.id.button_right);

            setText(R.id.button_left, data.getLeftButtonText());
            setText(R.id.button_right, data.getRightButtonText());

            // A button shows only when its text is non-empty and status is not 3; status 3 also
            // hides the divider, leaving the row with no action area.
            setVisibility(R.id.button_left, TextUtils.isEmpty(data.getLeftButtonText()) || data.status == 3 ? View.GONE : View.VISIBLE);
            setVisibility(R.id.button_right, TextUtils.isEmpty(data.getRightButtonText()) || data.status == 3 ? View.GONE : View.VISIBLE);
            setVisibility(R.id.divide_line, data.status == 3 ? View.GONE : View.VISIBLE);

            // Only the right button's background and text color come from the bean; the left keeps
            // the layout's style.
            setBackgroundResource(R.id.button_right, data.getRightButtonColor());
            setTextColor(R.id.button_right, ContextCompat.getColor(context, data.getRightTextColor()));

            // Disabled only when status is 1 and the order has expired: status 1 and expired gives
            // a disabled button, status 2 and expired stays enabled.
            buttonRight.setEnabled(data.status != 1 || !data.orderExpired());

            // Listeners are rebound each time so a recycled row reports the bean it now shows.
            buttonLeft.setOnClickListener(v -> {
                if (onLeftButtonClickListener != null) {
                    onLeftButtonClickListener.onLeftButtonClick(data);
                }
            });

            buttonRight.setOnClickListener(v -> {
                if (onRightButtonClickListener != null) {
                    onRightButtonClickListener.onRightButtonClick(data);
                }
            });
        }
    }
}

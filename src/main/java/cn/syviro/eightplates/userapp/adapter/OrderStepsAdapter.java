/*
 * Renders an order's status history as a vertical timeline in a RecyclerView, one item_order_steps
 * row per StatusBean. The view holder reads the bean's index in the adapter's full list to decide
 * which connector lines to hide, and reads the bean's type to pick colours, icon and whether the
 * time shows. A mobile-click listener can be stored through its setter.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.StatusBean;

import com.code19.library.DateUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.List;

public class OrderStepsAdapter extends EfficientRecyclerAdapter<StatusBean> {
    private OnMobileClickListener onMobileClickListener;
    private Context context;


    /**
     * Starts with an empty array of steps, so the timeline shows nothing until the adapter is
     * given items.
     */
    public OrderStepsAdapter() {
        super(new StatusBean[]{});
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends StatusBean>> getViewHolderClass(int viewType) {
        return OrderStepsViewHolder.class;
    }


    public void setOnMobileClickListener(OnMobileClickListener onMobileClickListener) {
        this.onMobileClickListener = onMobileClickListener;
    }


    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_order_steps;
    }

    /**
     * Draws one timeline step; the result depends on the bean being found in getObjects().
     */
    public class OrderStepsViewHolder extends EfficientViewHolder<StatusBean> {

        public OrderStepsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, StatusBean data) {
            List<StatusBean> timelines = getObjects();

            // The position comes from an equals-based search of the whole list, not from the
            // holder. With three steps, index 0 hides top_line, index 2 hides bottom_line and
            // divide_bottom_line, and index 1 shows all three. The time field below is read as
            // seconds and multiplied by 1000L to get milliseconds before formatting.
            int position = timelines.indexOf(data);
            // Top line
            setVisibility(R.id.top_line, position == 0 ? View.INVISIBLE : View.VISIBLE);
            // Bottom line
            setVisibility(R.id.bottom_line, position == timelines.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            // Divide bottom line
            setVisibility(R.id.divide_bottom_line, position == timelines.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            //Status Name
            setText(R.id.text_status, data.statusName);
            //Status Time
            setText(R.id.text_time, DateUtils.formatDateCustom("" + data.time * 1000L, "yyyy-MM-dd HH:mm"));
            //Icon

            if (data.type == 0) {
                // Type 0 draws a step not yet reached: grey connectors, a grey dot, and the time
                // set to GONE so the row closes up its time slot.
                setBackgroundResource(R.id.top_line, R.color.color_light_gray);

                setBackgroundResource(R.id.bottom_line, R.color.color_light_gray);

                setImageViewResource(R.id.image_icon, R.drawable.circle_gray_9dp);

                setTextColor(R.id.text_status, ContextCompat.getColor(context, R.color.font_gray));

                setVisibility(R.id.text_time, View.GONE);

            } else if (data.type == 1) {

                // Type 1 uses accent connectors, a red dot and a visible time, but keeps the
                // status text grey.
                setBackgroundResource(R.id.top_line, R.color.colorAccent);

                setBackgroundResource(R.id.bottom_line, R.color.colorAccent);

                setImageViewResource(R.id.image_icon, R.drawable.circle_red_9dp);

                setTextColor(R.id.text_status, ContextCompat.getColor(context, R.color.font_gray));

                setVisibility(R.id.text_time, View.VISIBLE);

            } else if (data.type == 2) {
                setBackgroundResource(R.id.top_line, R.color.colorAccent);

                setBackgroundResource(R.id.bottom_line, R.color.colorAccent);

                // Type 2 takes its icon from StatusBean.getStepIcon using the row position, so the
                // icon depends on where the step sits in the list. The status text also turns
                // accent-coloured. Any other type value leaves whatever styling the recycled view
                // last had.
                setImageViewResource(R.id.image_icon, StatusBean.getStepIcon(position));

                setTextColor(R.id.text_status, ContextCompat.getColor(context, R.color.colorAccent));

                setVisibility(R.id.text_time, View.VISIBLE);
            }

            // A null or empty note hides the description, so a recycled row does not keep the
            // previous step's text.
            if (!TextUtils.isEmpty(data.note)){
                setVisibility(R.id.text_description, View.VISIBLE);
                setText(R.id.text_description, data.note);
            }else {
                setVisibility(R.id.text_description, View.GONE);
            }


        }
    }

    /**
     * Callback type carrying a mobile number string; the adapter only stores it through
     * setOnMobileClickListener.
     */
    public interface OnMobileClickListener {
        void onMobileClick(String mobile);
    }
}

/*
 * Binds an order status entry from Const.Order: a title, an icon resource, and an unread badge
 * capped at 99. It uses the same badge rules as the menu row.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.Const;
import cn.syviro.eightplates.userapp.R;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class OrderStatusViewHolder extends EfficientViewHolder<Const.Order> {

    public OrderStatusViewHolder(View view) {
        super(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void updateView(Context context, Const.Order model) {
        //订单待处理消息数
        setText(R.id.text_status, model.title);
        // model.icon is a drawable resource id set directly on the image view.
        setImageViewResource(R.id.image_icon, model.icon);

        TextView unReadCountView = findViewByIdEfficient(R.id.unread_count);
        // Counts above 99 show as "99", so 250 reads "99" and 12 reads "12".
        String count = model.count > 99 ? "99" : String.valueOf(model.count);
        // A count of zero or less hides the badge with INVISIBLE, keeping its space. A positive
        // count shows it with the capped text.
        if (model.count > 0) {
            unReadCountView.setVisibility(View.VISIBLE);
            unReadCountView.setText(count);
        } else {
            unReadCountView.setVisibility(View.INVISIBLE);
        }
    }
}

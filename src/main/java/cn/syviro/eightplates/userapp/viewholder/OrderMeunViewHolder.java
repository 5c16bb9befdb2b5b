/*
 * Binds a menu entry: a title, an icon resource, and an unread badge shown only for positive
 * counts.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.Const;
import cn.syviro.eightplates.userapp.R;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class OrderMeunViewHolder extends EfficientViewHolder<Const.MyMenu> {

    public OrderMeunViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, Const.MyMenu model) {
        setText(R.id.text_status, model.title);
        setImageViewResource(R.id.image_icon, model.icon);

        TextView unReadCountView = findViewByIdEfficient(R.id.unread_count);
        // Counts above 99 are capped at "99", so 150 shows "99", while 7 shows "7".
        String count = model.count > 99 ? "99" : String.valueOf(model.count);
        // A count of zero or less hides the badge with INVISIBLE, which keeps its layout space so
        // the row does not shift.
        if (model.count > 0) {
            unReadCountView.setVisibility(View.VISIBLE);
            unReadCountView.setText(count);
        } else {
            unReadCountView.setVisibility(View.INVISIBLE);
        }
    }
}

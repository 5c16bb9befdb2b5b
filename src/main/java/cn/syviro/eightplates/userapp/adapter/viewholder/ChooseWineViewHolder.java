/*
 * Binds a Dish used as a wine entry into a row with its image, name, price and a plus/minus
 * counter; unlike the dish row, there is no company check. Each tap changes the bound object's
 * count in place. The count text and minus button stay visible only while the count is above zero.
 * Each tap then posts the string "wine" on the default RxBus so that subscribers can react.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.text.DecimalFormat;

public class ChooseWineViewHolder extends EfficientViewHolder<Dish> {
    public ChooseWineViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(final Context context, final Dish object) {
        final TextView tv_count = findViewByIdEfficient(R.id.tv_count);
        final View iv_reduce = findViewByIdEfficient(R.id.iv_reduce);

        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        simpleDraweeView.setImageURI(Uri.parse(object.imageUrl + ""));
        setText(R.id.tv_name, object.name);

        tv_count.setText(object.count + "");
        if (object.count <= 0) {
            tv_count.setVisibility(View.GONE);
            iv_reduce.setVisibility(View.GONE);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            iv_reduce.setVisibility(View.VISIBLE);
        }
        // The price keeps two decimals with no currency prefix, so 8 becomes 8.00.
        DecimalFormat df = new DecimalFormat("######0.00");
        setText(R.id.tv_price, "" + df.format(object.price));

        // Click handlers are set on each bind so they always act on the current Dish of this
        // recycled row.
        findViewByIdEfficient(R.id.iv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                object.count++;
                if (tv_count.getVisibility() != View.VISIBLE) {
                    tv_count.setVisibility(View.VISIBLE);
                }
                if (iv_reduce.getVisibility() != View.VISIBLE) {
                    iv_reduce.setVisibility(View.VISIBLE);
                }
                tv_count.setText(object.count + "");
                // The event carries only this marker string, not the dish or its new count.
                RxBus.getDefault().post("wine");
            }
        });

        findViewByIdEfficient(R.id.iv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the plus handler, the bound object is changed directly, so the list data
                // holds the new count.
                object.count--;

                if (object.count <= 0) {
                    tv_count.setVisibility(View.GONE);
                    iv_reduce.setVisibility(View.GONE);
                }
                tv_count.setText(object.count + "");
                RxBus.getDefault().post("wine");
            }
        });
    }
}

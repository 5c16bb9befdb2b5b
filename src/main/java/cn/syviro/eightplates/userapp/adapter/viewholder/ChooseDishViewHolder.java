/*
 * Binds a Dish into a row with its image, name and price, plus a plus/minus counter for dishes
 * that have no company id. Each tap changes the count field of the bound Dish in place and updates
 * the visible count. The minus button and count are hidden once the count drops to zero or below.
 * After each change the static refreshDishListener is called, if one is set, so a screen can
 * recompute totals.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.text.DecimalFormat;

public class ChooseDishViewHolder extends EfficientViewHolder<Dish> {

    public ChooseDishViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Static, so it is shared by every instance; whoever sets it last receives the refresh calls
     * from all rows, and a null value just skips the callback.
     */
    public static refreshDishListener refreshDishListener;

    public interface refreshDishListener {
        void doRefresh();
    }

    @Override
    protected void updateView(final Context context, final Dish object) {
        final TextView tv_count = findViewByIdEfficient(R.id.tv_count);
        final View iv_reduce = findViewByIdEfficient(R.id.iv_reduce);

        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        // The suffix is added to the stored URL before loading; a null imageUrl becomes the text
        // "null" followed by the suffix.
        simpleDraweeView.setImageURI(object.imageUrl + "!width720");
        setText(R.id.tv_name, object.name);

        // Always prints two decimals with at least one integer digit, e.g. price 12.5 shows as ¥
        // 12.50 and 0.3 as ¥ 0.30.
        DecimalFormat df = new DecimalFormat("######0.00");
        setText(R.id.tv_price, "¥ " + df.format(object.price));

        // dishes with a company id cannot be counted
        if (object.companyId != null) {
            tv_count.setVisibility(View.GONE);
            iv_reduce.setVisibility(View.GONE);
            findViewByIdEfficient(R.id.iv_plus).setVisibility(View.GONE);
        } else {
            findViewByIdEfficient(R.id.iv_plus).setVisibility(View.VISIBLE);
            tv_count.setText(object.count + "");
            if (object.count <= 0) {
                tv_count.setVisibility(View.GONE);
                iv_reduce.setVisibility(View.GONE);
            } else {
                tv_count.setVisibility(View.VISIBLE);
                iv_reduce.setVisibility(View.VISIBLE);
            }

            // Listeners are reattached on every bind so they act on the Dish currently bound, not
            // one from an earlier use of this recycled row.
            findViewByIdEfficient(R.id.iv_plus).setOnClickListener(v -> {
                object.count++;
                if (tv_count.getVisibility() != View.VISIBLE) {
                    tv_count.setVisibility(View.VISIBLE);
                }
                if (iv_reduce.getVisibility() != View.VISIBLE) {
                    iv_reduce.setVisibility(View.VISIBLE);
                }
                tv_count.setText(object.count + "");

                if (refreshDishListener != null) {
                    refreshDishListener.doRefresh();
                }
            });

            findViewByIdEfficient(R.id.iv_reduce).setOnClickListener(v -> {
                object.count--;

                // Hiding the minus button at zero is what stops further taps from pushing the
                // count lower.
                if (object.count <= 0) {
                    tv_count.setVisibility(View.GONE);
                    iv_reduce.setVisibility(View.GONE);
                }
                tv_count.setText(object.count + "");

                if (refreshDishListener != null) {
                    refreshDishListener.doRefresh();
                }
            });
        }
    }
}

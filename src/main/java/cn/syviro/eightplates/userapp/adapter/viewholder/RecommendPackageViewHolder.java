/*
 * Binds a recommended package card. It sizes the image to a fixed share of the screen width, loads
 * the package image, and shows the name plus a dish and people count. The money and sold-count
 * views are hidden on every bind.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class RecommendPackageViewHolder extends EfficientViewHolder<cn.syviro.eightplates.userapp.model.feast.Package> {


    public RecommendPackageViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, cn.syviro.eightplates.userapp.model.feast.Package object) {
        TextView tvMoney = ((TextView) findViewByIdEfficient(R.id.tv_money));
        TextView tvSelled = findViewByIdEfficient(R.id.tv_selled);
        SimpleDraweeView sdv = findViewByIdEfficient(R.id.sdv);
        // The cast requires the sdv view to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdv.getLayoutParams();
        int width = PixelUtils.getWindowWidth(context);
        // The height is 44% of the window width, truncated: a 1080-pixel-wide window gives 1080 *
        // 0.44 = 475.2, so 475.
        layoutParams.height = (int) (width * 0.44);
        sdv.setLayoutParams(layoutParams);
        sdv.setImageURI(object.imageUrl);
        setText(R.id.tv_name, object.name + "");
        // tv_money and tv_selled are hidden unconditionally, so this holder never shows price or
        // sales.
        tvMoney.setVisibility(View.GONE);
        // For example, foodNumber 8 and peopleRange 10 give "共8道菜/桌（10人)".
        setText(R.id.tv_state, "共" + object.foodNumber + "道菜/桌（" + object.peopleRange + "人)");
        tvSelled.setVisibility(View.GONE);
    }

}

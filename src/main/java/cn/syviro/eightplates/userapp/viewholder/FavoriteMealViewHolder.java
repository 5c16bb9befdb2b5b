/*
 * Binds a favorite meal package row. It shows an image sized to 44% of the window width, the name,
 * the price, a dishes-per-table and people-range summary, and a sold count.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.Package;
import cn.syviro.eightplates.userapp.model.user.coupon.FavoriteMeal;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class FavoriteMealViewHolder extends EfficientViewHolder<FavoriteMeal.MealExtra> {

    public FavoriteMealViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, FavoriteMeal.MealExtra model) {

        Package  pac = model.extra;

        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        // This cast requires sdv's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) simpleDraweeView.getLayoutParams();
        layoutParams.height = (int) (PixelUtils.getWindowWidth(context) * 0.44);
        simpleDraweeView.setLayoutParams(layoutParams);

        // A null or empty imageUrl skips the call, so the view keeps whatever image it last had.
        if (!TextUtils.isEmpty(pac.imageUrl))
            simpleDraweeView.setImageURI(pac.imageUrl);

        setText(R.id.tv_name,""+ pac.name);
        setText(R.id.tv_money, String.valueOf(pac.price));

        StringBuffer stringBuffer = new StringBuffer();
        // With foodNumber 10 and peopleRange "8-10", this builds "共10道菜/桌（8-10人)".
        stringBuffer.append("共").append(""+pac.foodNumber).append("道菜/桌（").append(pac.peopleRange).append("人)");

        setText(R.id.tv_state, stringBuffer.toString());
        setText(R.id.tv_selled, "已售："+ pac.shopNumber);
    }
}

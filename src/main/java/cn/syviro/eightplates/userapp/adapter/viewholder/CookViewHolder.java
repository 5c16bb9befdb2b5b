/*
 * Binds a Cook into a small grid cell showing the avatar and the star rating, written as a Chinese
 * numeral followed by 星.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.Cook;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class CookViewHolder extends EfficientViewHolder<Cook> {

    public CookViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Cook data) {
        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        // avatar may be absent; a null URI leaves the view without an image.
        simpleDraweeView.setImageURI(data.avatar == null ? null : Uri.parse(data.avatar));

        String star;
        // Ratings 1 to 4 map to their own numeral; every other value, including 0 or negative
        // numbers, falls to default and shows five, e.g. star 0 displays 五星.
        switch (data.star) {
            case 1:
                star = "一";
                break;
            case 2:
                star = "二";
                break;
            case 3:
                star = "三";
                break;
            case 4:
                star = "四";
                break;
            default:
                star = "五";
                break;
        }

        setText(R.id.tv_star, star + "星");

    }
}

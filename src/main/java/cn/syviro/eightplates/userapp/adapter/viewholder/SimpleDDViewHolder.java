/*
 * Shows a party picture at full window width. The height is scaled from the picture's own width
 * and height fields so its aspect ratio is kept, and the image is loaded from the img URL.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class SimpleDDViewHolder extends EfficientViewHolder<PartyInfo.PartyPic> {

    public SimpleDDViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, final PartyInfo.PartyPic object) {
        SimpleDraweeView sdv = findViewByIdEfficient(R.id.sdv);
        // The image's layout params are read as plain ViewGroup.LayoutParams.
        ViewGroup.LayoutParams layoutParams = sdv.getLayoutParams();
        layoutParams.width = PixelUtils.getWindowWidth(context);
        // The math is integer, with the multiplication done first: a 1080-pixel window and an
        // 800x600 picture give 1080 * 600 / 800 = 810. A width of 0 throws ArithmeticException.
        layoutParams.height = layoutParams.width * object.height / object.width;
        sdv.setLayoutParams(layoutParams);
        Uri uri = Uri.parse(object.img);
        sdv.setImageURI(uri);
    }
}

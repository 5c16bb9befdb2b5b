/*
 * Shows one party background picture by parsing its url into a Uri and passing it to the drawee
 * view.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.BgData;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class PartyBgViewHolder extends EfficientViewHolder<BgData.BgPic> {

    public PartyBgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, BgData.BgPic object) {

        // The Uri is built on every bind, so a recycled cell always switches to the picture of the
        // item now bound.
        Uri uri = Uri.parse(object.url);
        SimpleDraweeView sdv = findViewByIdEfficient(R.id.sdv);
        sdv.setImageURI(uri);
    }
}

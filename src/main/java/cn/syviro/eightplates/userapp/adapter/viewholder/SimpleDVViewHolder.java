/*
 * Loads a party picture by passing the sdv view, the img URL with "!width720" appended, and the
 * window width to FrescoUtils.setControllerListener. Any sizing from that width is left to that
 * helper.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;
import cn.syviro.eightplates.userapp.utils.FrescoUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

/**
 * Holders of this type differ from SimpleDDViewHolder in that the picture's width and height
 * fields are not read.
 */
public class SimpleDVViewHolder extends EfficientViewHolder<PartyInfo.PartyPic> {

    public SimpleDVViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, final PartyInfo.PartyPic object) {
        //获取屏幕宽度
        FrescoUtils.setControllerListener(((SimpleDraweeView) findViewByIdEfficient(R.id.sdv)), object.img + "!width720", PixelUtils.getWindowWidth(context));
    }

}

/*
 * Binds a downline member row: an avatar, a name and the join time.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.LowerLevelBean;

import com.code19.library.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class LowerLevelViewHolder extends EfficientViewHolder<LowerLevelBean> {

    public LowerLevelViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, LowerLevelBean model) {
        ((SimpleDraweeView) findViewByIdEfficient(R.id.sdv_avatar)).setImageURI(TextUtils.isEmpty(model.avatar)?model.upLineAvatar:model.avatar);
        setText(R.id.text_username, TextUtils.isEmpty(model.name)?model.upLineName:model.name);
        // Seconds are scaled to milliseconds before DateUtils.formatDate formats them.
        setText(R.id.text_time, DateUtils.formatDate(model.createTime*1000L));
    }
}

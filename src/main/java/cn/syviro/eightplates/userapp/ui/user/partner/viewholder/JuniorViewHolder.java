/*
 * Binds one lower-level member row. It shows the member's avatar and name, or the upline's avatar
 * and name when the member's own value is empty. It also formats the creation time and opens the
 * member's remark page when the avatar is tapped.
 */
package cn.syviro.eightplates.userapp.ui.user.partner.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.LowerLevelBean;
import cn.syviro.eightplates.userapp.ui.user.partner.PartnerInfoRemarkActivity;

import com.code19.library.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class JuniorViewHolder extends EfficientViewHolder<LowerLevelBean> {

    public JuniorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, final LowerLevelBean object) {
        SimpleDraweeView sdvAvatar = findViewByIdEfficient(R.id.sdv_avatar);
        // TextUtils.isEmpty treats null and "" alike, so either one makes the row show
        // upLineAvatar instead.
        sdvAvatar.setImageURI(TextUtils.isEmpty(object.avatar) ? object.upLineAvatar : object.avatar);
        setText(R.id.text_username, TextUtils.isEmpty(object.name) ? object.upLineName : object.name);
        // createTime is read as seconds and turned into milliseconds; the 1000L literal makes the
        // product a long, so 90 becomes 90000.
        setText(R.id.text_time, DateUtils.formatDate(object.createTime * 1000L));

        /*
            点击头像
         */
        sdvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this member's remark page, and passes this row's own name, not the
                // fallback name shown above.
                PartnerInfoRemarkActivity.newInstance(context, object.id, object.name);
            }
        });
    }
}

/*
 * Binds one invited member to a profit row. The avatar and name fall back to the upline's when the
 * member's own values are empty. The creation time is formatted for display, and tapping the
 * avatar opens the remark detail screen for that member's id.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.LowerLevelBean;
import cn.syviro.eightplates.userapp.ui.ludish.CommunityHeadInfoRemarkActivity;

import com.code19.library.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

/**
 * 团长 - 邀请收益对象
 */
public class CommunityHeadProfitViewHolder extends EfficientViewHolder<LowerLevelBean> {
    public CommunityHeadProfitViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(final Context context, final LowerLevelBean object) {
        SimpleDraweeView sdv = findViewByIdEfficient(R.id.sdv_avatar);
        // TextUtils.isEmpty treats null and empty alike, so either case shows the upline avatar
        // instead.
        sdv.setImageURI(TextUtils.isEmpty(object.avatar) ? object.upLineAvatar : object.avatar);
        setText(R.id.text_username, TextUtils.isEmpty(object.name) ? object.upLineName : object.name);
        // The 1000L literal scales createTime by a thousand in long arithmetic before formatting,
        // so the product cannot overflow int range; for example, 1500 becomes 1500000.
        setText(R.id.text_time, DateUtils.formatDate(object.createTime * 1000L));
        //设置用户头像点击事件 查看邀请收益详情
        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for this member, and passes this row's name even when the
                // upline name was shown.
                CommunityHeadInfoRemarkActivity.newInstance(context, object.id, object.name);
            }
        });
    }
}

/*
 * Binds one party the user has joined: the avatar, theme, fee, head count, address and three
 * times, followed by a status section. The status code drives that section. A switch picks the
 * status label and its colour, whether the tip and image show, and the action button's text,
 * background and click handler. DateWeekAmPmUtils formats the times.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.PartyData;
import cn.syviro.eightplates.userapp.ui.party.SharePartyActivity;
import cn.syviro.eightplates.userapp.utils.DateWeekAmPmUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class PartyJoinViewHolder extends EfficientViewHolder<PartyData.Party> {

    public PartyJoinViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context,final PartyData.Party object) {

        Log.v("updateView",object.ownerName+";");

        // A null avatar skips the image, so the drawee keeps its previous content.
        if (object.ownerAvatar != null){
            Uri uri = Uri.parse(object.ownerAvatar);
            SimpleDraweeView sdv = findViewByIdEfficient(R.id.sdv);
            sdv.setImageURI(uri);
        }
        RelativeLayout rl_bottom = findViewByIdEfficient(R.id.rl_bottom);
        // The bottom bar shows only for status 0, the same case that offers the share button.
        if (object.status==0){
            rl_bottom.setVisibility(View.VISIBLE);
        }else{
            rl_bottom.setVisibility(View.GONE);
        }
        // Appending an empty string yields text even when the field is not a String.
        setText(R.id.text_party_theme,object.theme+"");
        setText(R.id.text_fee,"¥"+object.myAllMoney);
        setText(R.id.text_person,object.myNumber+"人");
        setText(R.id.text_address,object.partyAddress+"");
        setText(R.id.text_time, DateWeekAmPmUtils.dateSimple(object.publishTime));
        setText(R.id.text_times, DateWeekAmPmUtils.dateSimple(object.partyTime));
        // The deadline goes through date rather than dateSimple, unlike the two times above it.
        setText(R.id.text_deadline, DateWeekAmPmUtils.date(object.closingTime));

        TextView text_status = findViewByIdEfficient(R.id.text_status);
        TextView text_tip = findViewByIdEfficient(R.id.text_tip);
        ImageView image = findViewByIdEfficient(R.id.image);
        Button btn_next = findViewByIdEfficient(R.id.btn_next);
        // Reset before the switch because the row is recycled; a view that last showed status -1
        // or 3 would otherwise keep its button hidden.
        btn_next.setVisibility(View.VISIBLE);


        // A status outside -1 to 3 matches no case. The label, colour, tip, image and button text
        // then keep what this recycled row last showed, and the button stays visible.
        switch (object.status) {
            case -1:{
                // setText and text_status refer to the same R.id.text_status view, so the label
                // and its colour apply together.
                setText(R.id.text_status, "未达成");
                text_status.setTextColor(getResources().getColor(R.color.font_title));

                text_tip.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                btn_next.setVisibility(View.GONE);
                break;
            }
            // The button is made visible before the switch; only cases -1 and 3 hide it,
            // so it shows in the remaining cases.
            case 0:{
                setText(R.id.text_status, "未发布");
                text_status.setTextColor(getResources().getColor(R.color.font_money));

                text_tip.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);

                btn_next.setText("去转发");
                btn_next.setBackgroundResource(R.drawable.btn_bg_red_stroke);

                // The listener captures the party from this bind, so the share page opens with
                // that party's id and url.
                btn_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享页面
                        SharePartyActivity.newInstance(getContext(),object.id,object.url);
                    }
                });
                break;
            }
            case 1:{
                setText(R.id.text_status, "报名中");
                text_status.setTextColor(getResources().getColor(R.color.font_title));
                text_tip.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                btn_next.setText("取消约聚");
                btn_next.setBackgroundResource(R.drawable.btn_light_grey_stroke);
                btn_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            }
            case 2:{
                setText(R.id.text_status, "待开始");
                text_status.setTextColor(getResources().getColor(R.color.font_money));
                text_tip.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                btn_next.setText("取消约聚");
                btn_next.setBackgroundResource(R.drawable.btn_light_grey_stroke);
                btn_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            }
            // An ended party hides the button just as case -1 does; the two differ in label only.
            case 3:{
                setText(R.id.text_status, "已结束");
                text_status.setTextColor(getResources().getColor(R.color.font_title));
                text_tip.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                btn_next.setVisibility(View.GONE);
                break;
            }
        }
    }

}

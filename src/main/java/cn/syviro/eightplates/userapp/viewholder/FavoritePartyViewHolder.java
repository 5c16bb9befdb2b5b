/*
 * Binds a favorite party row from model.extra. It always hides the sdv image. When the party is
 * non-null it fills the host avatar, name and identity, the theme, the cost, the headcount, the
 * time with weekday, the address and a status label. When the party is null, all those views keep
 * their previous content.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.PartyData;
import cn.syviro.eightplates.userapp.model.user.coupon.FavoriteParty;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.text.SimpleDateFormat;

public class FavoritePartyViewHolder extends EfficientViewHolder<FavoriteParty.PartyExtra> {

    public FavoritePartyViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    protected void updateView(Context context, FavoriteParty.PartyExtra model) {
        PartyData.Party party = model.extra;

        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        // This runs on every bind, whether or not party is null.
        simpleDraweeView.setVisibility(View.GONE);

        if (party != null) {
            ((SimpleDraweeView) findViewByIdEfficient(R.id.sdv_avatar)).setImageURI(party.ownerAvatar);
            setText(R.id.text_party_name, party.theme);
            setText(R.id.text_party_host, party.ownerName);
            setText(R.id.text_party_host_tip, party.ownerIdentity);
            setText(R.id.text_money, "￥" + party.costPer);
            setText(R.id.text_person_have, party.hasNumber);
            // The current and total headcounts go into two views, so 3 and 10 read "3" and "/10".
            setText(R.id.text_person_total, "/"+party.partyNumber);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // partyTime is in seconds and is multiplied by 1000L to get milliseconds.
            String timeStr = sdf.format(party.partyTime * 1000L);
            // "EEEE" gives the full weekday name in the default locale.
            SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE");
            String weekStr = sdf2.format(party.partyTime * 1000L);
            // In the "yyyy-MM-dd HH:mm:ss" string, the first 10 characters are the date and index
            // 11 onward is the time, skipping the space. The weekday is placed between them.
            setText(R.id.text_time, timeStr.substring(0,10)+" "+weekStr+" "+timeStr.substring(11));
            setText(R.id.text_address, party.partyAddress);
            // Only status 1 shows a label; other statuses clear it.
            if (party.status == 1){//状态
                setText(R.id.text_person_state , "报名中");
            } else {
                setText(R.id.text_person_state , "");
            }
        }
    }
}

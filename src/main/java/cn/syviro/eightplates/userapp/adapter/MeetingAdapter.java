/*
 * Lists parties from PartyData.Party beans in item_party rows, showing a video mark, a status
 * label, cover and host images, theme, host, cost per person, head count, a time with weekday and
 * the address.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.PartyData;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.text.SimpleDateFormat;

public class MeetingAdapter extends EfficientRecyclerAdapter<PartyData.Party> {

    public MeetingAdapter() {
        super();
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends PartyData.Party>> getViewHolderClass(int viewType) {
        return MeetingViewHolder.class;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_party;
    }

    public class MeetingViewHolder extends EfficientViewHolder<PartyData.Party> {
        public MeetingViewHolder(View view) {
            super(view);
        }

        @Override
        protected void updateView(Context context, PartyData.Party data) {
            // The video mark appears only when videoContent is non-null.
            if (data.videoContent != null) {
                setVisibility(R.id.iv_video, View.VISIBLE);
            } else {
                setVisibility(R.id.iv_video, View.GONE);
            }

            // Only statuses 1, 2 and 3 set a label; any other value leaves whatever image the
            // recycled view already had.
            if (data.status == 1) {
                setImageViewResource(R.id.iv_status, R.mipmap.label_join_in);
            } else if (data.status == 2) {
                setImageViewResource(R.id.iv_status, R.mipmap.label_to_begin);
            } else if (data.status == 3) {
                setImageViewResource(R.id.iv_status, R.mipmap.label_finish);
            }

            ((SimpleDraweeView) findViewByIdEfficient(R.id.sdv)).setImageURI(data.picTheme);
            ((SimpleDraweeView) findViewByIdEfficient(R.id.sdv_avatar)).setImageURI(data.ownerAvatar);

            setText(R.id.text_party_name, data.theme);

            setText(R.id.text_party_host, data.ownerName);

            setText(R.id.text_money, "¥" + data.costPer);

            setText(R.id.text_person_have, data.hasNumber);
            setText(R.id.text_person_total, "/" + data.partyNumber);

            // partyTime is in seconds, so it is scaled to milliseconds before formatting and
            // before the weekday lookup.
            SimpleDateFormat
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String
            formatDate = simpleDateFormat.format(data.partyTime * 1000L);

            String weekday = WeekUtils.getWeekday(data.partyTime * 1000L);

            // In the formatted text the date fills positions 0..9, a space sits at 10 and the time
            // starts at 11, so the weekday is put between date and time.
            setText(R.id.text_time, formatDate.substring(0, 10) + " " + weekday + " " + formatDate.substring(11));
            setText(R.id.text_person_state, data.getStatusText());
            setText(R.id.text_address, data.partyAddress);
        }
    }
}

/*
 * Supplies party cards to an adapter-backed list from an in-memory list of PartyData.Party.
 * Callers change the list through addAll, clear and remove, and each calls notifyDataSetChanged so
 * the widget redraws. getView inflates item_party only for new rows, keeps a ViewHolder in the
 * view's tag, and fills it from the party at that position. Party times are stored in seconds and
 * shown as date, weekday and clock time.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.PartyData;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PartyAdapter extends BaseAdapter {

    /**
     * Never reassigned, so getItems returns the live list; changes made through it skip
     * notifyDataSetChanged.
     */
    private List<PartyData.Party> mData = new ArrayList<>();

    public PartyAdapter() {
    }

    public void addAll(Collection<PartyData.Party> data) {
        if (isEmpty()) {
            mData.addAll(data);
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return mData.isEmpty();
    }

    /**
     * Out-of-range positions are ignored without a redraw; with 3 items, remove(3) and remove(-1)
     * do nothing.
     */
    public void remove(int position) {
        if (position > -1 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    public List<PartyData.Party> getItems() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PartyData.Party getItem(int position) {
        // Returns null only for an empty list; a non-empty list with a bad position throws from
        // List.get.
        if (mData == null || mData.size() == 0) return null;
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when an earlier party is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PartyAdapter.ViewHolder vh;
        PartyData.Party item = getItem(position);
        // Views are looked up once per inflated row. The holder is kept in the tag so recycled
        // rows reuse the bound fields.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party, parent, false);
            vh = new PartyAdapter.ViewHolder();
            convertView.setTag(vh);
            ButterKnife.bind(vh, convertView);
        } else {
            vh = (PartyAdapter.ViewHolder) convertView.getTag();
        }

        // Bind Data
        vh.mPicThemeView.setImageURI(item.picTheme);
        vh.mAvatarView.setImageURI(item.ownerAvatar);


        vh.mPartyNameText.setText(item.theme);

        vh.mHostNameText.setText(item.ownerName);

        vh.mMoneyText.setText("¥" + item.costPer);

        vh.mHavePeopleText.setText(item.hasNumber);

        vh.mPartyNumberText.setText("/" + item.partyNumber);
        //         时间|月日|周|时分

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Multiplying seconds by 1000L converts to milliseconds in long arithmetic, so large
        // values cannot overflow an int.
        String time = sf.format(item.partyTime * 1000L);

        String week = WeekUtils.getWeekday(item.partyTime * 1000L);
        // Splits the formatted text at fixed offsets. For a value shaped yyyy-MM-dd HH:mm,
        // characters 0–9 are the date and 11 onward are hour and minute. The space at index 10 is
        // replaced by the weekday between two spaces. This relies on the pattern always giving a
        // ten-character date.
        String partyTime = time.substring(0, 10) + " " + week + " " + time.substring(11, time.length());
        vh.mPartyTimeText.setText(partyTime);

        vh.mAddressText.setText(item.partyAddress);

        // Every row shows the same fixed status label, whatever the party's data.
        vh.mStatusText.

                setText("报名中");


        return convertView;
    }


    /**
     * Each field is filled by PartyAdapter$ViewHolder_ViewBinding from the id in its annotation.
     */
    public class ViewHolder {
        @BindView(R.id.sdv)
        SimpleDraweeView mPicThemeView;
        @BindView(R.id.sdv_avatar)
        SimpleDraweeView mAvatarView;
        @BindView(R.id.text_party_name)
        TextView mPartyNameText;
        @BindView(R.id.text_party_host)
        TextView mHostNameText;
        @BindView(R.id.text_party_host_tip)
        TextView mOwnerIdentifyText;
        @BindView(R.id.text_money)
        TextView mMoneyText;
        @BindView(R.id.text_person_have)
        TextView mHavePeopleText;
        @BindView(R.id.text_person_total)
        TextView mPartyNumberText;
        @BindView(R.id.text_time)
        TextView mPartyTimeText;
        @BindView(R.id.text_person_state)
        TextView mStatusText;
        @BindView(R.id.text_address)
        TextView mAddressText;
    }
}

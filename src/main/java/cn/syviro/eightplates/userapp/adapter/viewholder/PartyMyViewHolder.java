/*
 * Binds one of the user's own parties into a list row. It fills the owner avatar, theme, fee, head
 * count, address and three formatted dates from the PartyData.Party. It then styles the status
 * label, tip, image and action button from object.status. Status 0 is the only value that shows
 * rl_bottom, the tip and the image. It is also the only one whose button does something: it opens
 * SharePartyActivity with the party's id and url.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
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

public class PartyMyViewHolder extends EfficientViewHolder<PartyData.Party> {


	public PartyMyViewHolder(View view) {
		super(view);
	}

	@Override
	protected void updateView(Context context, final PartyData.Party object) {
		// A null avatar skips the image call, so the view keeps whatever image it last showed.
		if(object.ownerAvatar!=null){
			SimpleDraweeView sdv= findViewByIdEfficient(R.id.sdv);
			Uri uri= Uri.parse(object.ownerAvatar);
			sdv.setImageURI(uri);
		}
		RelativeLayout rl_bottom=((RelativeLayout)findViewByIdEfficient(R.id.rl_bottom));
		// rl_bottom is set on both branches, so a reused row never keeps the visibility from an
		// earlier status 0 party.
		if(object.status==0){
			rl_bottom.setVisibility(View.VISIBLE);
		}else{
			rl_bottom.setVisibility(View.GONE);
		}
		
		// Concatenating with "" turns a null theme or address into the text "null" rather than
		// throwing.
		setText(R.id.text_party_theme,""+object.theme);
		// For example, costPer 50 is shown as "¥50/人", and partyNumber 6 on the next line as "6人".
		setText(R.id.text_fee,"¥"+object.costPer+"/人");
		setText(R.id.text_person,object.partyNumber+"人");
		setText(R.id.text_address,""+object.partyAddress);
		// createTime, partyTime and closingTime each go through the same DateWeekAmPmUtils.date
		// formatter.
		setText(R.id.text_time,DateWeekAmPmUtils.date(object.createTime));
		setText(R.id.text_times,DateWeekAmPmUtils.date(object.partyTime));
		setText(R.id.text_deadline,DateWeekAmPmUtils.date(object.closingTime));
		
		TextView text_status=findViewByIdEfficient(R.id.text_status);
		TextView text_tip=findViewByIdEfficient(R.id.text_tip);
		ImageView image=findViewByIdEfficient(R.id.image);
		Button btn_next=findViewByIdEfficient(R.id.btn_next);
		
		// Each case sets visibility on its own; cases 0, 1 and 2 show btn_next and cases -1 and 3
		// hide it. Any other status value leaves every view as the previous row set it.
		switch (object.status) {
	
		// Status -1 hides the tip, image and button, and shows the label in the font_title colour.
		case -1:
			setText(R.id.text_status, "未达成");
			text_status.setTextColor(getResources().getColor(R.color.font_title));
			text_tip.setVisibility(View.GONE);
			image.setVisibility(View.GONE);
			btn_next.setVisibility(View.GONE);
			break;
		// Status 0 is the only case that shows the tip and image and uses the red-stroke button
		// background.
		case 0:
			setText(R.id.text_status, "未发布");
			btn_next.setVisibility(View.VISIBLE);
			text_status.setTextColor(getResources().getColor(R.color.font_money));
			text_tip.setVisibility(View.VISIBLE);
			image.setVisibility(View.VISIBLE);
			btn_next.setText("去转发");
			btn_next.setBackgroundResource(R.drawable.btn_bg_red_stroke);
			// The listener captures the final object bound here, so the share screen gets this
			// party's id and url even if clicked later.
			btn_next.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SharePartyActivity.newInstance(getContext(), object.id,object.url);
				}
			});
			break;
		case 1:
			setText(R.id.text_status, "报名中");
			btn_next.setVisibility(View.VISIBLE);
			text_status.setTextColor(getResources().getColor(R.color.font_title));
			text_tip.setVisibility(View.GONE);
			image.setVisibility(View.GONE);
			btn_next.setText("取消约聚");
			btn_next.setBackgroundResource(R.drawable.btn_light_grey_stroke);
			// Setting a new listener replaces any share listener a recycled row kept from a status
			// 0 party.
			btn_next.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			break;
		// Status 2 matches status 1 except for its label and the font_money colour.
		case 2:
			setText(R.id.text_status, "待开始");
			btn_next.setVisibility(View.VISIBLE);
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
		// Status 3 gives the same visibility and colour as status -1 and differs only in its
		// label.
		case 3:
			setText(R.id.text_status, "已结束");
			text_status.setTextColor(getResources().getColor(R.color.font_title));
			text_tip.setVisibility(View.GONE);
			image.setVisibility(View.GONE);
			btn_next.setVisibility(View.GONE);
			break;
			
		}
	}
	
}

/*
 * Binds a party participant row by showing only the nickname in text_person. It uses the same
 * model as PartyPeopleViewHolder but ignores the avatar, phone and amount.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.PartyPersonData;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class PartyPersonViewHolder extends EfficientViewHolder<PartyPersonData.PartyPerson> {


	public PartyPersonViewHolder(View view) {
		super(view);
	}

	@Override
	protected void updateView(Context context, final PartyPersonData.PartyPerson object) {
		setText(R.id.text_person, object.nickname);
	}
	
}

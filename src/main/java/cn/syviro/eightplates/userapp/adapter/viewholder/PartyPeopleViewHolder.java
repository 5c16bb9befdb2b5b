/*
 * Binds one participant of a party into a row. It shows their avatar unless they are anonymous or
 * have none, a masked phone number, the amount paid with two decimals, and a count prefixed with
 * "X".
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.PartyPersonData;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.text.DecimalFormat;

public class PartyPeopleViewHolder extends EfficientViewHolder<PartyPersonData.PartyPerson> {

    public PartyPeopleViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, final PartyPersonData.PartyPerson object) {
        // Both a null avatar and anonymous == 1 leave the image view untouched.
        if (object.avatar != null && object.anonymous != 1) {
            SimpleDraweeView sdv = findViewByIdEfficient(R.id.sdv);
            Uri uri = Uri.parse(object.avatar);
            sdv.setImageURI(uri);
        }
        // Masks an 11-digit phone as the first three digits, "**", then the last two, e.g.
        // 13812345678 becomes 138**78. Any other length, or a null phone, shows empty text.
        if(object.phone != null && object.phone.length()==11){
            setText(R.id.text_tele, object.phone.substring(0,3)+"**"+object.phone.substring(9));
        } else {
            setText(R.id.text_tele, "");
        }
        // The pattern always prints two decimals and at least one integer digit: 5 becomes "5.00"
        // and 0.5 becomes "0.50", followed by "元".
        DecimalFormat fnum = new  DecimalFormat("######0.00");
        setText(R.id.text_money, fnum.format(object.money)+"元");
        // For example, number 3 is shown as "X3".
        setText(R.id.text_number, "X"+object.number);
    }

}

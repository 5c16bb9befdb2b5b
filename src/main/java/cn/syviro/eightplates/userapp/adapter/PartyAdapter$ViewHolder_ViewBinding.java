/*
 * Connects the views of one party list row to a PartyAdapter.ViewHolder and later releases them.
 * The constructor finds each view by id in the inflated row and casts it to the field's type,
 * failing with the quoted field name if an id is missing or has the wrong type. unbind nulls every
 * field and the stored target, so it can succeed only once.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PartyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PartyAdapter.ViewHolder target;

  /**
   * Runs when PartyAdapter.getView calls ButterKnife.bind on a newly inflated row. Reused rows
   * skip it and keep the fields set here.
   */
  public PartyAdapter$ViewHolder_ViewBinding(PartyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPicThemeView = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mPicThemeView'", SimpleDraweeView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'mAvatarView'", SimpleDraweeView.class);
    target.mPartyNameText = Utils.findRequiredViewAsType(source, R.id.text_party_name, "field 'mPartyNameText'", TextView.class);
    target.mHostNameText = Utils.findRequiredViewAsType(source, R.id.text_party_host, "field 'mHostNameText'", TextView.class);
    target.mOwnerIdentifyText = Utils.findRequiredViewAsType(source, R.id.text_party_host_tip, "field 'mOwnerIdentifyText'", TextView.class);
    target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mMoneyText'", TextView.class);
    target.mHavePeopleText = Utils.findRequiredViewAsType(source, R.id.text_person_have, "field 'mHavePeopleText'", TextView.class);
    target.mPartyNumberText = Utils.findRequiredViewAsType(source, R.id.text_person_total, "field 'mPartyNumberText'", TextView.class);
    target.mPartyTimeText = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mPartyTimeText'", TextView.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.text_person_state, "field 'mStatusText'", TextView.class);
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mAddressText'", TextView.class);
  }

  @Override
  public void unbind() {
    PartyAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw at once instead of
    // touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicThemeView = null;
    target.mAvatarView = null;
    target.mPartyNameText = null;
    target.mHostNameText = null;
    target.mOwnerIdentifyText = null;
    target.mMoneyText = null;
    target.mHavePeopleText = null;
    target.mPartyNumberText = null;
    target.mPartyTimeText = null;
    target.mStatusText = null;
    target.mAddressText = null;
  }
}

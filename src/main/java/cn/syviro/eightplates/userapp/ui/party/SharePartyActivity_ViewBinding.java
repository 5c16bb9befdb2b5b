/*
 * Wires a SharePartyActivity to its view tree and later releases it. The constructor looks up
 * eleven required views by id, two image views and nine text views, and stores them in the
 * activity's fields. It also attaches a debouncing click listener to the bottom bar that calls
 * onSuccess. unbind nulls those fields, detaches the listener, and throws if it is called a second
 * time.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SharePartyActivity_ViewBinding implements Unbinder {
  private SharePartyActivity target;

  /**
   * Holds the ll_bottom view so unbind can remove its click listener.
   */
  private View view2131296782;

  public SharePartyActivity_ViewBinding(SharePartyActivity target) {
    // Searches from the window's decor view, so this constructor works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SharePartyActivity_ViewBinding(final SharePartyActivity target, View source) {
    this.target = target;

    View view;
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
    target.text_party_name = Utils.findRequiredViewAsType(source, R.id.text_party_name, "field 'text_party_name'", TextView.class);
    target.text_party_host = Utils.findRequiredViewAsType(source, R.id.text_party_host, "field 'text_party_host'", TextView.class);
    target.text_party_host_tip = Utils.findRequiredViewAsType(source, R.id.text_party_host_tip, "field 'text_party_host_tip'", TextView.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
    target.text_person_have = Utils.findRequiredViewAsType(source, R.id.text_person_have, "field 'text_person_have'", TextView.class);
    target.text_person_total = Utils.findRequiredViewAsType(source, R.id.text_person_total, "field 'text_person_total'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    // The lookup uses the text_person_state id but writes the activity's mPartyStatus field; the
    // quoted string names that field in any lookup error.
    target.mPartyStatus = Utils.findRequiredViewAsType(source, R.id.text_person_state, "field 'mPartyStatus'", TextView.class);
    // The ll_bottom view is looked up only to attach the click handler; no field in the activity
    // receives it.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onSuccess'");
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccess();
      }
    });
  }

  @Override
  public void unbind() {
    SharePartyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second unbind fails on the check above.
    this.target = null;

    target.sdv = null;
    target.sdv_avatar = null;
    target.text_party_name = null;
    target.text_party_host = null;
    target.text_party_host_tip = null;
    target.text_money = null;
    target.text_person_have = null;
    target.text_person_total = null;
    target.text_time = null;
    target.text_address = null;
    target.mPartyStatus = null;

    // Removing the listener stops the released view from keeping the activity reachable through
    // the anonymous listener.
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
  }
}

/*
 * Wires a PartySuccessActivity to its view tree and later releases it. The constructor finds five
 * required text views by id and stores them in the activity's fields. It then attaches debouncing
 * click listeners that call the activity's ll_wechat and ll_circle methods. The two clickable
 * views are kept here so that unbind can detach their listeners. unbind may run only once per
 * binding, because it clears the target before touching any view.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class PartySuccessActivity_ViewBinding implements Unbinder {
  private PartySuccessActivity target;

  /**
   * Holds the ll_wechat view so unbind can remove the listener set on it.
   */
  private View view2131296839;

  /**
   * Holds the ll_circle view for the same reason.
   */
  private View view2131296783;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required-view lookups fail.
   */
  public PartySuccessActivity_ViewBinding(PartySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartySuccessActivity_ViewBinding(final PartySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.text_title_tip = Utils.findRequiredViewAsType(source, R.id.text_title_tip, "field 'text_title_tip'", TextView.class);
    target.text_party_date = Utils.findRequiredViewAsType(source, R.id.text_party_date, "field 'text_party_date'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.text_number = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'text_number'", TextView.class);
    target.text_tele = Utils.findRequiredViewAsType(source, R.id.text_tele, "field 'text_tele'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'll_wechat'");
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_wechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'll_circle'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_circle();
      }
    });
  }

  @Override
  public void unbind() {
    PartySuccessActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title_tip = null;
    target.text_party_date = null;
    target.text_address = null;
    target.text_number = null;
    target.text_tele = null;

    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
  }
}

/*
 * Connects a SettingActivity to its layout. It looks up the two table views, wires the logout
 * button to onLogoutClick, and copies the row titles from string resources into the activity's
 * fields; unbind reverses only the view part.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296393;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before
   * binding.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.mModifyUITable = Utils.findRequiredViewAsType(source, R.id.table_modify, "field 'mModifyUITable'", UIsTableView.class);
    target.mAboutUITable = Utils.findRequiredViewAsType(source, R.id.table_about, "field 'mAboutUITable'", UIsTableView.class);
    view = Utils.findRequiredView(source, R.id.button_logout, "method 'onLogoutClick'");
    view2131296393 = view;
    // The debouncing listener drops taps that come in quick succession, so one press sends one
    // logout request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPayPwd = res.getString(R.string.pay_password);
    target.mAlterMobile = res.getString(R.string.alter_binding_mobile);
    target.mAliPay = res.getString(R.string.binding_aliPay);
    target.mAboutAPP = res.getString(R.string.about_eight_plates);
    target.mClearCache = res.getString(R.string.clear_cache);
    target.mAboutModify = res.getString(R.string.about_modify);
    target.mVersionCode = res.getString(R.string.version_code);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of being ignored. The string fields stay set, since they hold
    // no view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModifyUITable = null;
    target.mAboutUITable = null;

    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}

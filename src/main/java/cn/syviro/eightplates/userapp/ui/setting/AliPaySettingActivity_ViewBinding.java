/*
 * Wires an AliPaySettingActivity to its view tree and later releases it. The constructor binds
 * three edit fields and the "get code" text view by id. It attaches debouncing listeners that call
 * onGetCodeClick and onSaveClick, and keeps both clickable views so unbind can detach those
 * listeners. unbind can run once; a repeat call throws.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class AliPaySettingActivity_ViewBinding implements Unbinder {
  private AliPaySettingActivity target;

  /**
   * Holds the text_get_code view, which is both a field target and a click source.
   */
  private View view2131297269;

  /**
   * Holds the button_save view, kept only so its listener can be removed.
   */
  private View view2131296398;

  public AliPaySettingActivity_ViewBinding(AliPaySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AliPaySettingActivity_ViewBinding(final AliPaySettingActivity target, View source) {
    this.target = target;

    View view;
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mUsernameEdit'", EditText.class);
    target.mAccountEdit = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mAccountEdit'", EditText.class);
    target.mValidateCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_validate_code, "field 'mValidateCodeEdit'", EditText.class);
    // One lookup serves both bindings on this id; castView then checks that the found view is a
    // TextView before it goes into mGetCodeText.
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'mGetCodeText' and method 'onGetCodeClick'");
    target.mGetCodeText = Utils.castView(view, R.id.text_get_code, "field 'mGetCodeText'", TextView.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "method 'onSaveClick'");
    view2131296398 = view;
    // The debouncing listener ignores rapid repeat clicks, which limits duplicate bindAccount
    // calls from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    AliPaySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so any later unbind fails on the null check.
    this.target = null;

    target.mUsernameEdit = null;
    target.mAccountEdit = null;
    target.mValidateCodeEdit = null;
    target.mGetCodeText = null;

    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
  }
}

/*
 * Attaches an UpdatePhoneFirstFragment to its inflated view. It fills the attention text, phone
 * text, code input layout and get-code text fields. Clicks on the get-code text go to
 * onGetCodeClick and clicks on the submit button go to onClick. The two clickable views are kept
 * in view2131297269 and view2131296399 so unbind can remove their listeners.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.google.android.material.textfield.TextInputLayout;

public class UpdatePhoneFirstFragment_ViewBinding implements Unbinder {
  private UpdatePhoneFirstFragment target;

  private View view2131297269;

  private View view2131296399;

  /**
   * Source is the root view inflated in onCreateView, and each required lookup throws if its id is
   * absent or has the wrong type.
   */
  public UpdatePhoneFirstFragment_ViewBinding(final UpdatePhoneFirstFragment target, View source) {
    this.target = target;

    View view;
    target.update_phone_attention = Utils.findRequiredViewAsType(source, R.id.update_phone_attention, "field 'update_phone_attention'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.mWrapCodeLayout = Utils.findRequiredViewAsType(source, R.id.layout_wrap_code, "field 'mWrapCodeLayout'", TextInputLayout.class);
    // The get-code view is found once and serves both as the mGetCodeText field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'mGetCodeText' and method 'onGetCodeClick'");
    target.mGetCodeText = Utils.castView(view, R.id.text_get_code, "field 'mGetCodeText'", TextView.class);
    view2131297269 = view;
    // Debouncing drops rapid repeat taps, so one press sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onClick'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneFirstFragment target = this.target;
    // Unbinding twice throws; otherwise all four view fields are nulled and both listeners
    // removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_phone_attention = null;
    target.tv_phone = null;
    target.mWrapCodeLayout = null;
    target.mGetCodeText = null;

    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}

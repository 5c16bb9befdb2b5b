/*
 * Connects a RegisterFragment to its inflated layout. The constructor assigns the four input
 * layouts and the get-code TextView to the fragment, and routes clicks on the get-code text and
 * the register button to onGetCodeClick and onRegisterClick. unbind clears those fields and
 * listeners and can run only once.
 */
package cn.syviro.eightplates.userapp.ui.user.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.google.android.material.textfield.TextInputLayout;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View textGetCodeView;

  private View buttonRegisterView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted member, if the id is missing or the view has the wrong
    // type.
    target.mWrapCodeLayout = Utils.findRequiredViewAsType(source, R.id.layout_wrap_code, "field 'mWrapCodeLayout'", TextInputLayout.class);
    target.mWrapMobileLayout = Utils.findRequiredViewAsType(source, R.id.layout_wrap_mobile, "field 'mWrapMobileLayout'", TextInputLayout.class);
    target.mWrapPasswordLayout = Utils.findRequiredViewAsType(source, R.id.layout_wrap_password, "field 'mWrapPasswordLayout'", TextInputLayout.class);
    target.mWrapConfirmLayout = Utils.findRequiredViewAsType(source, R.id.layout_wrap_confirm_password, "field 'mWrapConfirmLayout'", TextInputLayout.class);
    // text_get_code is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'mGetCodeText' and method 'onGetCodeClick'");
    target.mGetCodeText = Utils.castView(view, R.id.text_get_code, "field 'mGetCodeText'", TextView.class);
    textGetCodeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_register, "method 'onRegisterClick'");
    buttonRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.mWrapCodeLayout = null;
    target.mWrapMobileLayout = null;
    target.mWrapPasswordLayout = null;
    target.mWrapConfirmLayout = null;
    target.mGetCodeText = null;

    // Detaching the listeners stops clicks from calling into the released fragment.
    textGetCodeView.setOnClickListener(null);
    textGetCodeView = null;
    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;
  }
}

/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up the two input layouts
 * and the two clickable views, assigns the layouts to the fragment's fields and routes clicks to
 * onLoginClick and onResetPwdClick. unbind undoes all of this and can run only once.
 */
package cn.syviro.eightplates.userapp.ui.user.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View buttonLoginView;

  private View textToResetView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the member in the exception raised when the view is absent or has the
    // wrong type.
    target.mWrapMobileLayout = Utils.findRequiredViewAsType(source, R.id.layout_wrap_mobile, "field 'mWrapMobileLayout'", TextInputLayout.class);
    target.mWrapPasswordLayout = Utils.findRequiredViewAsType(source, R.id.layout_wrap_password, "field 'mWrapPasswordLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onLoginClick'");
    // Kept so unbind can detach the listener later.
    buttonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_to_reset, "method 'onResetPwdClick'");
    textToResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPwdClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWrapMobileLayout = null;
    target.mWrapPasswordLayout = null;

    // Removing the listeners stops later clicks from reaching the released fragment.
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    textToResetView.setOnClickListener(null);
    textToResetView = null;
  }
}

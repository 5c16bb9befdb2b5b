/*
 * Binds the login dialog's container, both input wrappers and the get-code text, and routes clicks
 * on the get-code text, close button and OK button to the dialog's handlers. The three clicked
 * views are kept so that unbind can detach their listeners as well as null the fields.
 */
package cn.syviro.eightplates.userapp.ui.user.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.google.android.material.textfield.TextInputLayout;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  private View mGetCodeView;

  private View mCloseView;

  private View mLoginView;

  @UiThread
  public LoginDialog_ViewBinding(LoginDialog target) {
    // This form roots the lookup at the dialog window's decor view. The dialog itself binds
    // against its inflated layout, which selects the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.boarder_container_layout, "field 'container'", LinearLayout.class);
    target.mWrapMobileLayout = Utils.findRequiredViewAsType(source, R.id.layout_wrap_mobile, "field 'mWrapMobileLayout'", TextInputLayout.class);
    target.mWrapCodeLayout = Utils.findRequiredViewAsType(source, R.id.layout_wrap_code, "field 'mWrapCodeLayout'", TextInputLayout.class);
    // The get-code text is looked up once and serves both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'mGetCodeText' and method 'onGetCodeClick'");
    target.mGetCodeText = Utils.castView(view, R.id.text_get_code, "field 'mGetCodeText'", TextView.class);
    mGetCodeView = view;
    // Debouncing listeners drop repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseClick'");
    mCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onLoginClick'");
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.container = null;
    target.mWrapMobileLayout = null;
    target.mWrapCodeLayout = null;
    target.mGetCodeText = null;

    // Removing the listeners drops the views' references to the dialog, which the anonymous
    // listeners hold.
    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
  }
}

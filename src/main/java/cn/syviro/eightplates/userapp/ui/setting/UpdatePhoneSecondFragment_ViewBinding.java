/*
 * Attaches an UpdatePhoneSecondFragment to its inflated view. It fills the new-mobile and code
 * input layouts and the get-code text. Clicks on the get-code text and the submit button are
 * forwarded, with the clicked view, to text_get_code and button_submit. The two clickable views
 * are kept so unbind can clear their listeners.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.google.android.material.textfield.TextInputLayout;

public class UpdatePhoneSecondFragment_ViewBinding implements Unbinder {
  private UpdatePhoneSecondFragment target;

  private View view2131297269;

  private View view2131296399;

  /**
   * There is only a constructor that takes an explicit source view, and each required lookup
   * throws if an id is missing or has the wrong type.
   */
  public UpdatePhoneSecondFragment_ViewBinding(final UpdatePhoneSecondFragment target, View source) {
    this.target = target;

    View view;
    target.layout_new_mobile = Utils.findRequiredViewAsType(source, R.id.layout_new_mobile, "field 'layout_new_mobile'", TextInputLayout.class);
    target.layout_wrap_code = Utils.findRequiredViewAsType(source, R.id.layout_wrap_code, "field 'layout_wrap_code'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'mGetCodeText' and method 'text_get_code'");
    target.mGetCodeText = Utils.castView(view, R.id.text_get_code, "field 'mGetCodeText'", TextView.class);
    view2131297269 = view;
    // Debouncing ignores rapid repeat taps, so a double press requests one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_get_code(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'button_submit'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneSecondFragment target = this.target;
    // A second unbind throws; otherwise the three view fields are nulled and both listeners
    // removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_new_mobile = null;
    target.layout_wrap_code = null;
    target.mGetCodeText = null;

    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}

/*
 * Binds EditAddressActivity's text field and placeholder string from a root view. unbind clears
 * the field once and throws on a second call.
 */
package cn.syviro.eightplates.userapp.ui.user.address;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the edit_profile view is missing or is not an EditText.
    target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'mAddressEdit'", EditText.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mInputPlease = res.getString(R.string.input_please);
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressEdit = null;
  }
}

/*
 * Binds and clears EditProfileActivity's edit_profile field for ButterKnife.bind(this) in that
 * screen.
 */
package cn.syviro.eightplates.userapp.ui.comm;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Looks the view up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    target.mProfileEdit = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'mProfileEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileEdit = null;
  }
}

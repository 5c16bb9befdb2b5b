/*
 * Binds PersonProfileActivity's single table field to its view and clears it on unbind; a second
 * unbind throws.
 */
package cn.syviro.eightplates.userapp.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

public class PersonProfileActivity_ViewBinding implements Unbinder {
  private PersonProfileActivity target;

  public PersonProfileActivity_ViewBinding(PersonProfileActivity target) {
    // The activity form uses the window's decor view as the search root, so the lookup covers the
    // whole content view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonProfileActivity_ViewBinding(PersonProfileActivity target, View source) {
    this.target = target;

    target.mUiTableView = Utils.findRequiredViewAsType(source, R.id.ui_table_view, "field 'mUiTableView'", UIsTableView.class);
  }

  @Override
  public void unbind() {
    PersonProfileActivity target = this.target;
    // target is nulled by the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUiTableView = null;
  }
}

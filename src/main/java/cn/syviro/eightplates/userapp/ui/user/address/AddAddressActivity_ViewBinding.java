/*
 * Binds AddAddressActivity's view fields, save-button click and string fields to the views and
 * resources under a given root view. unbind reverses this once and throws if called again.
 */
package cn.syviro.eightplates.userapp.ui.user.address;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View saveBtnView;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is absent or has the wrong
    // type.
    target.mUiTableView = Utils.findRequiredViewAsType(source, R.id.ui_table_view, "field 'mUiTableView'", UIsTableView.class);
    target.mUiTableDefault = Utils.findRequiredViewAsType(source, R.id.ui_table_default, "field 'mUiTableDefault'", UIsTableView.class);
    target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mAddressEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mSaveBtn' and method 'onSaveClick'");
    target.mSaveBtn = Utils.castView(view, R.id.btn_save, "field 'mSaveBtn'", Button.class);
    // Kept so unbind can remove the click listener after the target's field is cleared.
    saveBtnView = view;
    // The debouncing listener routes clicks to onSaveClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mInputPlease = res.getString(R.string.input_please);
    target.mSelectPlease = res.getString(R.string.select_please);
    target.mSetDefault = res.getString(R.string.address_set_default);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A cleared target marks the bindings as already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUiTableView = null;
    target.mUiTableDefault = null;
    target.mAddressEdit = null;
    target.mSaveBtn = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}

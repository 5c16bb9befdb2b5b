/*
 * Binds MyAddressShopActivity's annotated view fields to the views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, and
 * unbind may run at most once.
 */
package cn.syviro.eightplates.userapp.ui.user.address;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class MyAddressShopActivity_ViewBinding implements Unbinder {
  private MyAddressShopActivity target;

  @UiThread
  public MyAddressShopActivity_ViewBinding(MyAddressShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressShopActivity_ViewBinding(MyAddressShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // source or the view has another type. Each id here must therefore exist in the layout the
    // activity sets.
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'textUsername'", TextView.class);
    target.textMobile = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'textMobile'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    target.checkDefault = Utils.findRequiredViewAsType(source, R.id.check_default, "field 'checkDefault'", AppCompatCheckBox.class);
    target.textDelete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'textDelete'", TextView.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", TextView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressShopActivity target = this.target;
    // A second unbind throws rather than silently succeeding, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is kept.
    target.textUsername = null;
    target.textMobile = null;
    target.textAddress = null;
    target.checkDefault = null;
    target.textDelete = null;
    target.textEdit = null;
    target.btnStatus = null;
  }
}

/*
 * Connects CityPickerDialog's two fields and two click methods to views. The one-argument
 * constructor searches the dialog window's decor view, and the two-argument one searches any given
 * root. Each click goes through a debouncing listener to onCloseClick or onSubmitClick, and unbind
 * undoes all of it exactly once.
 */
package cn.syviro.eightplates.userapp.widget.customdialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class CityPickerDialog_ViewBinding implements Unbinder {
  private CityPickerDialog target;

  private View view2131296657;

  private View view2131296376;

  /**
   * The window must already hold the dialog's content, because required lookups fail when a view
   * is absent.
   */
  public CityPickerDialog_ViewBinding(CityPickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityPickerDialog_ViewBinding(final CityPickerDialog target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.boarder_container_layout, "field 'container'", LinearLayout.class);
    target.mCityPicker = Utils.findRequiredViewAsType(source, R.id.city_picker, "field 'mCityPicker'", CityPickerLayout.class);
    view2131296657 = Utils.findRequiredView(source, 2131296657, "method 'onCloseClick'");
    view2131296657.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // The clickable views are kept in fields so unbind can detach their listeners later.
    view2131296376 = Utils.findRequiredView(source, R.id.btn_ok, "method 'onSubmitClick'");
    view2131296376.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    CityPickerDialog target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mCityPicker = null;

    // Clearing listeners stops the views from keeping a reference to the dialog.
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}

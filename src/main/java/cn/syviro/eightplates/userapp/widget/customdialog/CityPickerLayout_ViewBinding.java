/*
 * Finds CityPickerLayout's three wheels by id inside a given root. The one-argument form searches
 * the layout itself, since its children were inflated into it. unbind nulls the three fields and
 * throws if it is called twice.
 */
package cn.syviro.eightplates.userapp.widget.customdialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.WheelView;

public class CityPickerLayout_ViewBinding implements Unbinder {
  private CityPickerLayout target;

  public CityPickerLayout_ViewBinding(CityPickerLayout target) {
    this(target, target);
  }

  public CityPickerLayout_ViewBinding(CityPickerLayout target, View source) {
    this.target = target;

    target.mProvincePicker = Utils.findRequiredViewAsType(source, R.id.province_wv, "field 'mProvincePicker'", WheelView.class);
    target.mCityPicker = Utils.findRequiredViewAsType(source, R.id.city_wv, "field 'mCityPicker'", WheelView.class);
    target.mAreaPicker = Utils.findRequiredViewAsType(source, R.id.area_wv, "field 'mAreaPicker'", WheelView.class);
  }

  @Override
  public void unbind() {
    CityPickerLayout target = this.target;
    // Clearing target first makes any repeat call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvincePicker = null;
    target.mCityPicker = null;
    target.mAreaPicker = null;
  }
}

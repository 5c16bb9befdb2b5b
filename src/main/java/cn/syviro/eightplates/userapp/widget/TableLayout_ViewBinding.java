/*
 * Connects TableLayout's four TextView fields to views in a given root, and clears them again on
 * unbind. ButterKnife.bind(this, root) in TableLayout reaches this class through its name-based
 * lookup, passing the inflated root as source.
 */
package cn.syviro.eightplates.userapp.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class TableLayout_ViewBinding implements Unbinder {
  private TableLayout target;

  public TableLayout_ViewBinding(TableLayout target) {
    this(target, target);
  }

  public TableLayout_ViewBinding(TableLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted field name
    // goes into that error message.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleText'", TextView.class);
    target.mSubTitleText = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitleText'", TextView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionText'", TextView.class);
    target.mValueText = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueText'", TextView.class);
  }

  @Override
  public void unbind() {
    TableLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mSubTitleText = null;
    target.mDescriptionText = null;
    target.mValueText = null;
  }
}

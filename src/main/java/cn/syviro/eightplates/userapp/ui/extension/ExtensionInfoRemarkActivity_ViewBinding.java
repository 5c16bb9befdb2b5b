/*
 * Connects ExtensionInfoRemarkActivity to its layout by finding the recycler view, refresh layout,
 * save button, remark input and call icon and storing them in the activity's fields. Each lookup
 * is required and type-checked, so a missing id or a view of another class throws while binding.
 * unbind nulls the fields and can run only once.
 */
package cn.syviro.eightplates.userapp.ui.extension;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class ExtensionInfoRemarkActivity_ViewBinding implements Unbinder {
  private ExtensionInfoRemarkActivity target;

  public ExtensionInfoRemarkActivity_ViewBinding(ExtensionInfoRemarkActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ExtensionInfoRemarkActivity_ViewBinding(ExtensionInfoRemarkActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.setOnRefreshListener = Utils.findRequiredViewAsType(source, R.id.setOnRefreshListener, "field 'setOnRefreshListener'", SwipeRefreshLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etMark'", EditText.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExtensionInfoRemarkActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.setOnRefreshListener = null;
    target.btnSave = null;
    target.etMark = null;
    target.ivCall = null;
  }
}

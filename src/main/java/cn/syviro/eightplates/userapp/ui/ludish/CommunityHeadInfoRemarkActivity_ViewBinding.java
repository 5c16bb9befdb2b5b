/*
 * Connects CommunityHeadInfoRemarkActivity to its list, swipe layout, save button, remark box and
 * call icon by id. unbind nulls those fields and may run only once.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class CommunityHeadInfoRemarkActivity_ViewBinding implements Unbinder {
  private CommunityHeadInfoRemarkActivity target;

  public CommunityHeadInfoRemarkActivity_ViewBinding(CommunityHeadInfoRemarkActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityHeadInfoRemarkActivity_ViewBinding(CommunityHeadInfoRemarkActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.setOnRefreshListener = Utils.findRequiredViewAsType(source, R.id.setOnRefreshListener, "field 'setOnRefreshListener'", SwipeRefreshLayout.class);
    // The save control is bound as a TextView, so the layout may use any TextView subclass for it.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etMark'", EditText.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommunityHeadInfoRemarkActivity target = this.target;
    // A second unbind fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.setOnRefreshListener = null;
    target.btnSave = null;
    target.etMark = null;
    target.ivCall = null;
  }
}

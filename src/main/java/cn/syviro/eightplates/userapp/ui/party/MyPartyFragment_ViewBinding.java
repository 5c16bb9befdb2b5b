/*
 * Sets MyPartyFragment's recyclerView from a root view and clears it in unbind. The binding is
 * live while target is non-null.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

/**
 * Binds MyPartyFragment's list; unbind() clears it and may run only once.
 */
public class MyPartyFragment_ViewBinding implements Unbinder {
  private MyPartyFragment target;

  public MyPartyFragment_ViewBinding(final MyPartyFragment target, View source) {
    this.target = target;

    // Throws if R.id.recycler_view is absent from the root or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPartyFragment target = this.target;
    // The second and later unbind calls throw here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

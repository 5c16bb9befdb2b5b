/*
 * Butter Knife binding for WineFragment: the constructor looks up the required RecyclerView and
 * TwinklingRefreshLayout inside the given view and assigns them to the target's fields. unbind
 * nulls both fields and throws if the bindings were already cleared. The fragment's inflated view
 * must be passed as the source.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WineFragment_ViewBinding implements Unbinder {
  private WineFragment target;

  @UiThread
  public WineFragment_ViewBinding(WineFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.mRefreshLayout = null;
  }
}

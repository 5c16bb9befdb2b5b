/*
 * Links the layout's views to FeastConditinActivity's fields by id and routes taps on the pay
 * button to tv_go_pay. unbind reverses every binding so the activity stops holding views.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class FeastConditinActivity_ViewBinding implements Unbinder {
  private FeastConditinActivity target;

  private View tvGoPayView;

  /**
   * Uses the window's decor view as the root, so this only finds views after setContentView has
   * run.
   */
  public FeastConditinActivity_ViewBinding(FeastConditinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeastConditinActivity_ViewBinding(final FeastConditinActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.recycler_view_remark = Utils.findRequiredViewAsType(source, R.id.recycler_view_remark, "field 'recycler_view_remark'", RecyclerView.class);
    target.mCookGoodsRv = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mCookGoodsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tv_go_pay' and method 'tv_go_pay'");
    target.tv_go_pay = Utils.castView(view, R.id.tv_go_pay, "field 'tv_go_pay'", TextView.class);
    // The button is kept so unbind can remove its listener.
    tvGoPayView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_go_pay();
      }
    });
    target.et_taste = Utils.findRequiredViewAsType(source, R.id.et_taste, "field 'et_taste'", EditText.class);
    target.et_invoicetitle = Utils.findRequiredViewAsType(source, R.id.et_invoicetitle, "field 'et_invoicetitle'", EditText.class);
  }

  @Override
  public void unbind() {
    FeastConditinActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_remark = null;
    target.mCookGoodsRv = null;
    target.tv_go_pay = null;
    target.et_taste = null;
    target.et_invoicetitle = null;

    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
  }
}

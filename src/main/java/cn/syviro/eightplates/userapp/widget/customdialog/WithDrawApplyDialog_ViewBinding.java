/*
 * Connects WithDrawApplyDialog's container field and onCloseClick method to views in its window,
 * and undoes that in unbind. The one-argument constructor searches the dialog's decor view. If an
 * id is missing, the lookup fails with a message naming the field or method that needed it.
 */
package cn.syviro.eightplates.userapp.widget.customdialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class WithDrawApplyDialog_ViewBinding implements Unbinder {
  private WithDrawApplyDialog target;

  /**
   * Kept so that unbind can remove the click listener from the OK button.
   */
  private View view7f09008a;

  public WithDrawApplyDialog_ViewBinding(WithDrawApplyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawApplyDialog_ViewBinding(final WithDrawApplyDialog target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.boarder_container_layout, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onCloseClick'");
    view7f09008a = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onCloseClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawApplyDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}

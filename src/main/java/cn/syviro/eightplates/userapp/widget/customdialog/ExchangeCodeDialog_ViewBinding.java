/*
 * Connects ExchangeCodeDialog's container and code field to views and routes the cancel and submit
 * views to onCloseClick and onSubmitClick through debouncing listeners. The one-argument
 * constructor searches the dialog window's decor view. unbind clears the fields and listeners and
 * throws on a second call.
 */
package cn.syviro.eightplates.userapp.widget.customdialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class ExchangeCodeDialog_ViewBinding implements Unbinder {
  private ExchangeCodeDialog target;

  private View view2131296368;

  private View view2131296382;

  public ExchangeCodeDialog_ViewBinding(ExchangeCodeDialog target) {
    // The window must already hold the dialog's content, because required lookups fail when a view
    // is absent.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeCodeDialog_ViewBinding(final ExchangeCodeDialog target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.boarder_container_layout, "field 'container'", LinearLayout.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mCodeEditText'", EditText.class);
    // The cancel and submit views are kept in fields so unbind can detach their listeners.
    view2131296368 = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCloseClick'");
    view2131296368.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view2131296382 = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    view2131296382.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeCodeDialog target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mCodeEditText = null;

    // Clearing listeners stops the views from keeping a reference to the dialog.
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}

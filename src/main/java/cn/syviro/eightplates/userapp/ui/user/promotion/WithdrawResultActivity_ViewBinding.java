/*
 * Binds the withdrawal result screen's views and its confirm click in the ButterKnife style. The
 * constructor assigns five required views to the activity's fields and gives the confirm button a
 * debounced listener that calls onViewClicked. unbind clears those fields, detaches the listener,
 * and can be called only once.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.TableLayout;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
  private WithdrawResultActivity target;

  /**
   * Holds the confirm button so unbind can remove its listener.
   */
  private View view2131296389;

  public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
    this.target = target;

    View view;
    target.mResultText = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'mResultText'", TextView.class);
    target.mApplyTimeTable = Utils.findRequiredViewAsType(source, R.id.table_apply_time, "field 'mApplyTimeTable'", TableLayout.class);
    target.mAccountTable = Utils.findRequiredViewAsType(source, R.id.table_account, "field 'mAccountTable'", TableLayout.class);
    target.mAmountTable = Utils.findRequiredViewAsType(source, R.id.table_amount, "field 'mAmountTable'", TableLayout.class);
    target.mReasonTable = Utils.findRequiredViewAsType(source, R.id.table_fail_reason, "field 'mReasonTable'", TableLayout.class);
    // button_certain has only a click handler, not a field on the activity.
    view = Utils.findRequiredView(source, R.id.button_certain, "method 'onViewClicked'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawResultActivity target = this.target;
    // The target is nulled below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultText = null;
    target.mApplyTimeTable = null;
    target.mAccountTable = null;
    target.mAmountTable = null;
    target.mReasonTable = null;

    // Removing the listener releases the anonymous class that captured the activity.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}

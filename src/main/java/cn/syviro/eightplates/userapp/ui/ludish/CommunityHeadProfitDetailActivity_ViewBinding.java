/*
 * Connects CommunityHeadProfitDetailActivity to its layout: two TextViews are stored in the
 * activity's fields. The month label also gets a debounced click listener that calls
 * onDateSelectClick. unbind clears both fields and that listener, and throws if called a second
 * time.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class CommunityHeadProfitDetailActivity_ViewBinding implements Unbinder {
  private CommunityHeadProfitDetailActivity target;

  /**
   * Keeps the month label so unbind can remove its listener.
   */
  private View view2131297365;

  @UiThread
  public CommunityHeadProfitDetailActivity_ViewBinding(CommunityHeadProfitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityHeadProfitDetailActivity_ViewBinding(final CommunityHeadProfitDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.text_select_time, "field 'mSelectTimeText' and method 'onDateSelectClick'");
    target.mSelectTimeText = Utils.castView(view, R.id.text_select_time, "field 'mSelectTimeText'", TextView.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateSelectClick(p0);
      }
    });
    target.mTotalMoneyText = Utils.findRequiredViewAsType(source, R.id.text_total_money, "field 'mTotalMoneyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHeadProfitDetailActivity target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectTimeText = null;
    target.mTotalMoneyText = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
  }
}

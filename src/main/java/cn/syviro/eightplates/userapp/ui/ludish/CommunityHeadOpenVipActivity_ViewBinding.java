/*
 * Attaches debounced click listeners that send taps on two views to
 * CommunityHeadOpenVipActivity.OnClick, passing the tapped view along. unbind removes both
 * listeners and may run only once.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class CommunityHeadOpenVipActivity_ViewBinding implements Unbinder {
  private CommunityHeadOpenVipActivity target;

  private View view7f090598;

  private View view7f09056f;

  public CommunityHeadOpenVipActivity_ViewBinding(CommunityHeadOpenVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityHeadOpenVipActivity_ViewBinding(final CommunityHeadOpenVipActivity target,
      View source) {
    this.target = target;

    // One local variable is reused for both lookups; each view is also kept in its own field so
    // unbind can reach it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_protocal, "method 'OnClick'");
    view7f090598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view so OnClick can tell the two views apart by id.
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'OnClick'");
    view7f09056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields are bound here, so unbind only clears the target and the two listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes the listeners so later taps cannot reach the released activity.
    view7f090598.setOnClickListener(null);
    view7f090598 = null;
    view7f09056f.setOnClickListener(null);
    view7f09056f = null;
  }
}

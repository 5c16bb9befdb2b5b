/*
 * Binds a MyWalletActivity's toolbar, balance text and content frame to its fields, and routes
 * top-up button clicks to onTopUpClick. The constructor does all lookups at once, and unbind
 * reverses them. Each instance may be unbound only once.
 */
package cn.syviro.eightplates.userapp.ui.user.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View viewTopUp;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBalanceText = Utils.findRequiredViewAsType(source, R.id.text_balance_money, "field 'mBalanceText'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_top_up, "method 'onTopUpClick'");
    viewTopUp = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBalanceText = null;
    target.mFrameLayout = null;

    // Removes the listener so the button no longer holds a reference to the activity through the
    // anonymous class.
    viewTopUp.setOnClickListener(null);
    viewTopUp = null;
  }
}

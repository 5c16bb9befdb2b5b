/*
 * Wires MainActivity's ButterKnife fields and click handler to views in its layout. The
 * constructor looks up the four tab layouts and the root frame by id, casting each to its declared
 * type. It then attaches a debouncing click listener to the voice-order view that calls
 * MainActivity.onClick. That view is kept in a field so unbind can detach its listener; unbind
 * then nulls every bound field and works only once.
 */
package cn.syviro.eightplates.userapp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rlVoiceOrder;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.layout_party, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.layout_mall, "field 'rl3'", RelativeLayout.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.layout_my, "field 'rl4'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_voice_order, "method 'onClick'");
    rlVoiceOrder = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.mRootView = null;

    rlVoiceOrder.setOnClickListener(null);
    rlVoiceOrder = null;
  }
}

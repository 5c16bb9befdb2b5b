/*
 * Connects an AddDishDialog's three view fields and its cancel and submit handlers to views found
 * in a source view, and undoes that in unbind. Each lookup fails at once if the id is missing or
 * the view has the wrong type. The two clicked views are kept so their listeners can be removed
 * later.
 */
package cn.syviro.eightplates.userapp.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class AddDishDialog_ViewBinding implements Unbinder {
  private AddDishDialog target;

  private View view7f090070;

  private View view7f090071;

  public AddDishDialog_ViewBinding(AddDishDialog target) {
    // Without an explicit source, views are looked up in the dialog window's decor view, so the
    // content has to be in place by then.
    this(target, target.getWindow().getDecorView());
  }

  public AddDishDialog_ViewBinding(final AddDishDialog target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.boarder_container_layout, "field 'container'", LinearLayout.class);
    target.mAddDishTitle = Utils.findRequiredViewAsType(source, R.id.text_add_dish_tips, "field 'mAddDishTitle'", TextView.class);
    target.mDishesRv = Utils.findRequiredViewAsType(source, R.id.rv_dishes, "field 'mDishesRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCloseClick'");
    view7f090070 = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddDishDialog target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mAddDishTitle = null;
    target.mDishesRv = null;

    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
  }
}

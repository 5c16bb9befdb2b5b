/*
 * Connects BankSelectActivity's recyclerView and letterView fields to views found by id, and
 * clears both again on unbind.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.library.widget.LetterView;
import cn.syviro.eightplates.userapp.R;

public class BankSelectActivity_ViewBinding implements Unbinder {
  private BankSelectActivity target;

  public BankSelectActivity_ViewBinding(BankSelectActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BankSelectActivity_ViewBinding(BankSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.letterView = Utils.findRequiredViewAsType(source, R.id.letterView, "field 'letterView'", LetterView.class);
  }

  @Override
  public void unbind() {
    BankSelectActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.letterView = null;
  }
}

/*
 * Butter Knife view binding for FeedbackActivity. The constructor looks up the content edit text
 * and sends submit-button clicks to the activity's onClick through a debouncing listener. unbind()
 * clears both so the activity no longer holds the views, and it may run only once.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewButtonSubmit;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mContentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onClick'");
    viewButtonSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind() fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEdit = null;

    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
  }
}

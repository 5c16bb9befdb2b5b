/*
 * Looks up the AboutActivity's logo, version text and table views by id and assigns them to its
 * fields. unbind nulls those fields once, and any later call throws.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Searches from the window's decor view, so the content view must be set first.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogo'", ImageView.class);
    target.mVersionText = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mVersionText'", TextView.class);
    target.mFeedbackTable = Utils.findRequiredViewAsType(source, R.id.table_feedback, "field 'mFeedbackTable'", UIsTableView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mVersionText = null;
    target.mFeedbackTable = null;
  }
}

/*
 * Connects ExtensionActivity to its layout. The constructor finds the personal and activities
 * promotion text views, stores them in the activity's fields and sends clicks on both to the
 * activity's OnClick method. unbind reverses this and must follow the constructor. It can run only
 * once; after it the activity fields and click listeners are cleared.
 */
package cn.syviro.eightplates.userapp.ui.extension;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class ExtensionActivity_ViewBinding implements Unbinder {
  private ExtensionActivity target;

  private View personalPromotionView;
  private View activitiesPromotionView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public ExtensionActivity_ViewBinding(ExtensionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtensionActivity_ViewBinding(final ExtensionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the message names the field
    // and method being bound.
    view = Utils.findRequiredView(source, R.id.tv_personal_promotion, "field 'tv_personal_promotion' and method 'OnClick'");
    target.tv_personal_promotion = Utils.castView(view, R.id.tv_personal_promotion, "field 'tv_personal_promotion'", TextView.class);
    personalPromotionView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activities_promotion, "field 'tv_activities_promotion' and method 'OnClick'");
    target.tv_activities_promotion = Utils.castView(view, R.id.tv_activities_promotion, "field 'tv_activities_promotion'", TextView.class);
    activitiesPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExtensionActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_personal_promotion = null;
    target.tv_activities_promotion = null;

    personalPromotionView.setOnClickListener(null);
    personalPromotionView = null;
    activitiesPromotionView.setOnClickListener(null);
    activitiesPromotionView = null;
  }
}

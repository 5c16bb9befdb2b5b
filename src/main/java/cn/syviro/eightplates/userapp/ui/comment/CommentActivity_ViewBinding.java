/*
 * Wires the comment screen's views into CommentActivity's fields and routes clicks on the photo
 * row and the release button to takePhone, which tells them apart by view ID. The two clickable
 * views are also kept here, so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package cn.syviro.eightplates.userapp.ui.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View rlTakephotoView;
  private View tvReleaseView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the layout must contain each of these IDs with a matching view
   * type.
   */
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", SimpleRatingBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", SimpleRatingBar.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'ratingBar3'", SimpleRatingBar.class);
    target.ratingBar4 = Utils.findRequiredViewAsType(source, R.id.ratingBar4, "field 'ratingBar4'", SimpleRatingBar.class);
    // Found as a plain View first, because the same object is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.rl_takephoto, "field 'rl_takephoto' and method 'takePhone'");
    target.rl_takephoto = Utils.castView(view, R.id.rl_takephoto, "field 'rl_takephoto'", RelativeLayout.class);
    rlTakephotoView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to takePhone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhone(v);
      }
    });
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    // The release button shares takePhone with the photo row.
    view = Utils.findRequiredView(source, R.id.tvRelease, "field 'tvRelease' and method 'takePhone'");
    target.tvRelease = Utils.castView(view, R.id.tvRelease, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhone(v);
      }
    });
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", SimpleDraweeView.class);
    target.tv_taocan_name = Utils.findRequiredViewAsType(source, R.id.tv_taocan_name, "field 'tv_taocan_name'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.ratingBar4 = null;
    target.rl_takephoto = null;
    target.iv_photo = null;
    target.tvRelease = null;
    target.imageAvatar = null;
    target.tv_taocan_name = null;
    target.tv_subtitle = null;
    target.tv_price = null;
    target.et_comment = null;

    // Removing the listeners keeps the views from calling back into the activity after unbinding.
    rlTakephotoView.setOnClickListener(null);
    rlTakephotoView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}

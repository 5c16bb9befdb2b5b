/*
 * Binds CommunityHeadQrCodeActivity's three view fields, wires the share text's click to its
 * Onclick method, and clears both in unbind. The one-argument constructor searches the activity
 * window's decor view, so it must run after setContentView has attached the layout. The share view
 * is looked up once and serves as both a field and a click target, and it is kept so unbind can
 * remove its listener.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CommunityHeadQrCodeActivity_ViewBinding implements Unbinder {
  private CommunityHeadQrCodeActivity target;

  private View view2131297713;

  public CommunityHeadQrCodeActivity_ViewBinding(CommunityHeadQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityHeadQrCodeActivity_ViewBinding(final CommunityHeadQrCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'mQrCodeImage'", ImageView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", SimpleDraweeView.class);
    // One lookup serves both the field and the listener; castView then throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'Onclick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view2131297713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityHeadQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.mQrCodeImage = null;
    target.imageAvatar = null;
    target.tvShare = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    view2131297713.setOnClickListener(null);
    view2131297713 = null;
  }
}

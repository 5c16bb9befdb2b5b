/*
 * Fills the avatar and QR image fields from the activity's view tree and clears them on unbind,
 * which throws if called a second time.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PromotionQrCodeActivity_ViewBinding implements Unbinder {
    private PromotionQrCodeActivity target;

    public PromotionQrCodeActivity_ViewBinding(PromotionQrCodeActivity target) {
        // Uses the decor view as the search root, which covers all content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PromotionQrCodeActivity_ViewBinding(PromotionQrCodeActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception that names the quoted field if its id is missing or
        // belongs to another view type.
        target.mAvatarSdv = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'mAvatarSdv'", SimpleDraweeView.class);
        target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'mQrCodeImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        PromotionQrCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarSdv = null;
        target.mQrCodeImage = null;
    }
}

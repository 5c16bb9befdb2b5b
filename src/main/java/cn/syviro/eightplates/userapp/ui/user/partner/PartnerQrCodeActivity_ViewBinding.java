/*
 * Binds the QR image, avatar and share label of PartnerQrCodeActivity by id from the given view,
 * and sends taps on the share label to Onclick through a debouncing listener. unbind clears the
 * three fields and removes that listener; calling it twice throws.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PartnerQrCodeActivity_ViewBinding implements Unbinder {
    private PartnerQrCodeActivity target;

    /**
     * Held so that unbind can remove the click listener from the share label.
     */
    private View view2131297713;

    public PartnerQrCodeActivity_ViewBinding(PartnerQrCodeActivity target) {
        // With no source view, lookups use the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PartnerQrCodeActivity_ViewBinding(final PartnerQrCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'mQrCodeImage'", ImageView.class);
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'imageAvatar'", SimpleDraweeView.class);
        // The share label is both a bound field and a click target, so it is found once and then
        // cast.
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
        PartnerQrCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQrCodeImage = null;
        target.imageAvatar = null;
        target.tvShare = null;

        view2131297713.setOnClickListener(null);
        view2131297713 = null;
    }
}

/*
 * Connects ShareRatingActivity's annotated fields and its share-icon click handler to views under
 * a root view, and undoes both in unbind. The constructor assigns every field and keeps the share
 * view so unbind can detach its listener. After the single allowed unbind, the activity holds no
 * views and the share view no longer refers to the activity.
 */
package cn.syviro.eightplates.userapp.ui.user.rating;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;

public class ShareRatingActivity_ViewBinding implements Unbinder {
    private ShareRatingActivity target;

    private View view7f09036f;

    public ShareRatingActivity_ViewBinding(ShareRatingActivity target) {
        // The single-argument form uses the window's decor view as the root, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShareRatingActivity_ViewBinding(final ShareRatingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has another type, so a
        // layout that drops one of these ids fails at bind time.
        target.mIconSdv = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'mIconSdv'", SimpleDraweeView.class);
        target.nNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nNameText'", TextView.class);
        target.mPartyRating = Utils.findRequiredViewAsType(source, R.id.rating_party_feel, "field 'mPartyRating'", RatingBar.class);
        target.mCookerRating = Utils.findRequiredViewAsType(source, R.id.rating_cooker_service, "field 'mCookerRating'", RatingBar.class);
        target.mTasteRating = Utils.findRequiredViewAsType(source, R.id.rating_taste_sense, "field 'mTasteRating'", RatingBar.class);
        target.mContentText = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mContentText'", TextView.class);
        target.mPhotosRv = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mPhotosRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.share_icon, "method 'onShareMomentClick'");
        view7f09036f = view;
        // The debouncing listener ignores repeat clicks that land before its queued re-enable runs
        // on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareMomentClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShareRatingActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconSdv = null;
        target.nNameText = null;
        target.mPartyRating = null;
        target.mCookerRating = null;
        target.mTasteRating = null;
        target.mContentText = null;
        target.mPhotosRv = null;

        view7f09036f.setOnClickListener(null);
        view7f09036f = null;
    }
}

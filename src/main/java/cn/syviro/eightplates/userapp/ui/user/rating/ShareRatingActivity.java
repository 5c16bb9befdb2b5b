/*
 * Shows a rating summary with an icon, a name, three rating bars, text and a photo list.
 * ButterKnife binds all of these as fields and routes taps on the share icon to
 * onShareMomentClick.
 */
package cn.syviro.eightplates.userapp.ui.user.rating;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;

public class ShareRatingActivity extends BaseToolbarActivity {
    @BindView(R.id.sdv_icon)
    SimpleDraweeView mIconSdv;
    @BindView(R.id.text_name)
    TextView nNameText;
    @BindView(R.id.rating_party_feel)
    RatingBar mPartyRating;
    @BindView(R.id.rating_cooker_service)
    RatingBar mCookerRating;
    @BindView(R.id.rating_taste_sense)
    RatingBar mTasteRating;
    @BindView(R.id.text_content)
    TextView mContentText;
    @BindView(R.id.rv_photos)
    RecyclerView mPhotosRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_rating);
        // Must follow setContentView, because binding looks the views up in the window's decor
        // view and fails on any that are missing.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.share_icon)
    void onShareMomentClick() {
    }

}

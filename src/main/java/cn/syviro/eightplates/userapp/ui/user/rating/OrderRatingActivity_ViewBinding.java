/*
 * Connects OrderRatingActivity's annotated fields to views found by id, and connects three
 * clickable views to its handler methods. The one-argument constructor binds against the window's
 * decor view, so setContentView must run first, as onCreate does before ButterKnife.bind. The
 * three clickable views are kept in fields so unbind can detach their listeners. unbind nulls
 * every view field and may run only once.
 */
package cn.syviro.eightplates.userapp.ui.user.rating;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;

public class OrderRatingActivity_ViewBinding implements Unbinder {
    private OrderRatingActivity target;

    /**
     * Kept only so unbind can clear the listener and drop the reference.
     */
    private View viewMoreComment;
    private View viewMorePicture;
    private View viewSubmit;

    public OrderRatingActivity_ViewBinding(OrderRatingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails when the id is absent or the view has the wrong type. The quoted strings
     * name the field or method in that error.
     */
    public OrderRatingActivity_ViewBinding(final OrderRatingActivity target, View source) {
        this.target = target;

        target.mOrderIcon = Utils.findRequiredViewAsType(source, R.id.sdv_order_icon, "field 'mOrderIcon'", SimpleDraweeView.class);
        target.OrderNameText = Utils.findRequiredViewAsType(source, R.id.text_order_name, "field 'OrderNameText'", TextView.class);
        target.mOrderPriceText = Utils.findRequiredViewAsType(source, R.id.text_order_price, "field 'mOrderPriceText'", TextView.class);
        target.mFeastBriefText = Utils.findRequiredViewAsType(source, R.id.text_feast_brief, "field 'mFeastBriefText'", TextView.class);
        target.mPartyRatingLayout = Utils.findRequiredViewAsType(source, R.id.layout_party_rating, "field 'mPartyRatingLayout'", LinearLayout.class);
        target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mCommentEdit'", EditText.class);
        target.mCookerRating = Utils.findRequiredViewAsType(source, R.id.rating_cooker_service, "field 'mCookerRating'", RatingBar.class);
        target.mTasteRating = Utils.findRequiredViewAsType(source, R.id.rating_taste_sense, "field 'mTasteRating'", RatingBar.class);
        target.mPartyRating = Utils.findRequiredViewAsType(source, R.id.rating_party_feel, "field 'mPartyRating'", RatingBar.class);
        target.mLimitCountText = Utils.findRequiredViewAsType(source, R.id.text_limit_count, "field 'mLimitCountText'", TextView.class);
        target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.rv_comment_group, "field 'mCommentRv'", RecyclerView.class);
        target.selectDefaultPic = Utils.findRequiredViewAsType(source, R.id.select_default_pic, "field 'selectDefaultPic'", TextView.class);
        target.mDefaultPicsRv = Utils.findRequiredViewAsType(source, R.id.rv_default_pics, "field 'mDefaultPicsRv'", RecyclerView.class);
        target.mUploadPicsRv = Utils.findRequiredViewAsType(source, R.id.rv_upload_pics, "field 'mUploadPicsRv'", RecyclerView.class);
        target.mAnonymousSwitch = Utils.findRequiredViewAsType(source, R.id.switch_anonymous, "field 'mAnonymousSwitch'", SwitchCompat.class);
        viewMoreComment = Utils.findRequiredView(source, R.id.text_more_group, "method 'onMoreCommentClick'");
        // The debouncing listener drops rapid repeat clicks, so a double tap runs
        // onMoreCommentClick only once.
        viewMoreComment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreCommentClick();
            }
        });
        viewMorePicture = Utils.findRequiredView(source, R.id.text_more_pic_group, "method 'onMorePictureClick'");
        viewMorePicture.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMorePictureClick();
            }
        });
        viewSubmit = Utils.findRequiredView(source, R.id.button_submit, "method 'onSubmitClick'");
        // Debouncing matters most here, as each onSubmitClick call issues a submit through the
        // presenter.
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        OrderRatingActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.mOrderIcon = null;
        target.OrderNameText = null;
        target.mOrderPriceText = null;
        target.mFeastBriefText = null;
        target.mPartyRatingLayout = null;
        target.mCommentEdit = null;
        target.mCookerRating = null;
        target.mTasteRating = null;
        target.mPartyRating = null;
        target.mLimitCountText = null;
        target.mCommentRv = null;
        target.selectDefaultPic = null;
        target.mDefaultPicsRv = null;
        target.mUploadPicsRv = null;
        target.mAnonymousSwitch = null;

        // Listeners capture target, so they are cleared to release the activity from the views.
        viewMoreComment.setOnClickListener(null);
        viewMoreComment = null;
        viewMorePicture.setOnClickListener(null);
        viewMorePicture = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}

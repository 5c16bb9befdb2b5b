/*
 * Rates a finished order: three star scores, free text, quick comment phrases, default pictures,
 * up to three uploaded photos and an anonymous switch, all sent through one presenter call.
 * onCreate reads the order, seeds the photo grid with an "add" tile and starts the presenter. The
 * view callbacks initCommentGroup and initDefaultPicGroup then fill the phrase and picture lists.
 * The "more" links open CommentGroupActivity and PictureGroupActivity, and onActivityResult merges
 * what they return. The photo grid shares mPhotoData, which mixes the add-tile Drawable with path
 * strings. The full phrase and picture lists used at submit are kept apart from the three items
 * each adapter shows.
 */
package cn.syviro.eightplates.userapp.ui.user.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.CommentGroupAdapter;
import cn.syviro.eightplates.userapp.adapter.PhotoGridAdapter;
import cn.syviro.eightplates.userapp.adapter.PictureGroupAdapter;
import cn.syviro.eightplates.userapp.event.OrderEvent;
import cn.syviro.eightplates.userapp.model.comm.SubDicBean;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.OrderRatingContract;
import cn.syviro.eightplates.userapp.mvp.presenter.OrderRatingPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.code19.library.StringUtils;
import com.code19.library.SystemUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONArray;

public class OrderRatingActivity extends BaseToolbarActivity implements OrderRatingContract.View {

    /**
     * These two codes, together with PhotoPicker.REQUEST_CODE, select the branch in
     * onActivityResult.
     */
    private static final int REQUEST_COMMENT_GROUP = 1001;
    private static final int REQUEST_PHOTO_GROUP = 1002;

    @BindView(R.id.sdv_order_icon)
    SimpleDraweeView mOrderIcon;

    @BindView(R.id.text_order_name)
    TextView OrderNameText;

    @BindView(R.id.text_order_price)
    TextView mOrderPriceText;

    @BindView(R.id.text_feast_brief)
    TextView mFeastBriefText;

    @BindView(R.id.layout_party_rating)
    LinearLayout mPartyRatingLayout;

    @BindView(R.id.edit_comment)
    EditText mCommentEdit;

    @BindView(R.id.rating_cooker_service)
    RatingBar mCookerRating;

    @BindView(R.id.rating_taste_sense)
    RatingBar mTasteRating;

    @BindView(R.id.rating_party_feel)
    RatingBar mPartyRating;

    @BindView(R.id.text_limit_count)
    TextView mLimitCountText;

    @BindView(R.id.rv_comment_group)
    RecyclerView mCommentRv;

    @BindView(R.id.select_default_pic)
    TextView selectDefaultPic;

    @BindView(R.id.rv_default_pics)
    RecyclerView mDefaultPicsRv;


    @BindView(R.id.rv_upload_pics)
    RecyclerView mUploadPicsRv;

    @BindView(R.id.switch_anonymous)
    SwitchCompat mAnonymousSwitch;

    private OrderRatingContract.Presenter mPresenter;

    /**
     * Full phrase list read by getAssignText at submit; the adapter shows only its first three
     * entries.
     */
    private List<SubDicBean> mCommentDiction = new ArrayList<>();
    /**
     * Full default-picture list read by getDefaultPhotoList. A result from PictureGroupActivity
     * replaces it.
     */
    private List<SubDicBean> mPicsDiction = new ArrayList<>();
    /**
     * Holds the add-tile Drawable mAddPhoto plus picked photo paths as Strings. The tile is
     * removed by identity before submit and before rebuilding from a picker result.
     */
    private List<Object> mPhotoData = new ArrayList<>();
    private CommentGroupAdapter mCommentAdapter;
    private PhotoGridAdapter mPhotoAdapter;
    private PictureGroupAdapter mPicAdapter;
    private OrderBean mOrder;

    /**
     * Defaults match the setStar(5) calls in initOrderInfo, so an untouched bar submits 5.
     */
    private int mTasteStar = 5;
    private int mPartyStar = 5;
    private int mCookerStar = 5;
    private Drawable mAddPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        ButterKnife.bind(this);
        setTitleText(R.string.order_rating);

        // Assumes extras exist with an OrderBean under "order", as newInstance puts it.
        mOrder = (OrderBean) getIntent().getExtras().getSerializable("order");
        mAddPhoto = ContextCompat.getDrawable(this, R.mipmap.ic_pic_upload);
        // The grid starts with only the add tile, so tapping it opens the picker.
        mPhotoData.add(mAddPhoto);
        initOrderInfo();
        initPhotoAdapter();

        mPresenter = new OrderRatingPresenter(this);
        mPresenter.start();
    }

    private void initOrderInfo() {
        mOrderIcon.setImageURI(mOrder.orderAvatar);
        OrderNameText.setText(mOrder.getTypeName());
        mOrderPriceText.setText(OrderBean.getMoneyNot(mOrder.price));

        // A partyId of 0 means the order has no party. The party bar is hidden, mPartyStar stays 5
        // and onSubmitClick sends orderTag 1.
        if (mOrder.partyId == 0) {
            mPartyRatingLayout.setVisibility(View.GONE);
        }

        mCookerRating.setOnRatingChangeListener(star -> {
            // The bar reports a float, which is truncated, so 3.5 becomes 3.
            mCookerStar = (int) star;
        });

        mPartyRating.setOnRatingChangeListener(star -> {
            mPartyStar = (int) star;
        });

        mTasteRating.setOnRatingChangeListener(star -> {
            mTasteStar = (int) star;
        });

        mCookerRating.setStar(5);
        mPartyRating.setStar(5);
        mTasteRating.setStar(5);

    }

    private void initPhotoAdapter() {
        mPhotoAdapter = new PhotoGridAdapter(mPhotoData);
        mPhotoAdapter.setOnItemClickListener((isAdd, position) -> {
            // After onActivityResult the list holds at most three entries, either up to two photos
            // plus the tile or three photos with no tile.
            if (isAdd && mPhotoData.size() < 4) {
                ArrayList<String> photoList = new ArrayList<>();
                for (Object object : mPhotoData) {
                    // Preselects only local paths in the picker, skipping the tile and anything
                    // starting with "http".
                    if (!(object instanceof Drawable)
                            && !object.toString().startsWith("http")) {
                        photoList.add(object.toString());
                    }
                }
                // The picker allows three photos; its result returns under
                // PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setPhotoCount(3)
                        .setShowCamera(true)
                        .setSelected(photoList)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(OrderRatingActivity.this, PhotoPicker.REQUEST_CODE);
            }
        });
        mUploadPicsRv.setLayoutManager(new GridLayoutManager(this, 3));
        mUploadPicsRv.setAdapter(mPhotoAdapter);
    }

    @Override
    public void initCommentGroup(List<SubDicBean> data) {
        //用于提交
        mCommentDiction.clear();
        // The full list is kept for submit, while the loop below shows at most three. For example,
        // five phrases show indices 0 to 2.
        mCommentDiction.addAll(data);

        //UI
        List<SubDicBean> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (data.size() > i) {
                // Adds the same object references as data, so a flag set on a shown item is also
                // seen through mCommentDiction.
                list.add(data.get(i));
            }
        }
        mCommentAdapter = new CommentGroupAdapter();
        // Row taps are off; only the check listener below reacts.
        mCommentAdapter.setOnItemClickListener(null);
        mCommentAdapter.setOnItemCheckedListener((subDicBean, position) -> {
            // Checking a phrase appends its value to the text box. Unchecking does not remove it.
            if (subDicBean.isChecked) {
                String text = mCommentEdit.getText().toString();
                StringBuilder builder = new StringBuilder(text);
                builder.append(subDicBean.value);
                mCommentEdit.setText(builder.toString());
            }
        });
        mCommentRv.setLayoutManager(new LinearLayoutManager(this));
        mCommentRv.setAdapter(mCommentAdapter);
        mCommentAdapter.addAll(list);
    }

    @Override
    public void initDefaultPicGroup(List<SubDicBean> data) {
        //用于提交
        mPicsDiction.clear();
        mPicsDiction.addAll(data);

        //UI
        List<SubDicBean> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (data.size() > i) {
                list.add(data.get(i));
            }
        }
        mPicAdapter = new PictureGroupAdapter(list);
        mPicAdapter.setOnItemClickListener((adapter, view, item, position) -> {
            // Once checkLimited() reports the limit, an unchecked picture cannot be checked, but a
            // checked one can still be unchecked.
            if (mPicAdapter.checkLimited() && !item.isChecked) {
                return;
            }
            item.isChecked = !item.isChecked;
            mPicAdapter.notifyItemChanged(position);
        });
        mDefaultPicsRv.setLayoutManager(new GridLayoutManager(this, 3));
        mDefaultPicsRv.setAdapter(mPicAdapter);

    }

    @Override
    public void showCommentSuccess() {
        ToastUtils.showToast("评价成功");
        // Marks the shared order as rated before posting it, so RxBus subscribers see haveEvaluate
        // 1.
        mOrder.haveEvaluate = 1;
        RxBus.getDefault().post(new OrderEvent(mOrder, 1));
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.text_more_group)
    void onMoreCommentClick() {
        // Needs initCommentGroup to have run, since mCommentAdapter is created there. Only the
        // checked visible phrases are passed as starting picks.
        CommentGroupActivity.newInstance(OrderRatingActivity.this, getCheckedGroup(mCommentAdapter.getObjects()), REQUEST_COMMENT_GROUP);
    }

    @OnClick(R.id.text_more_pic_group)
    void onMorePictureClick() {
        // Likewise needs initDefaultPicGroup to have created mPicAdapter.
        PictureGroupActivity.newInstance(OrderRatingActivity.this, getCheckedGroup(mPicAdapter.getObjects()), REQUEST_PHOTO_GROUP);
    }

    @OnClick(R.id.button_submit)
    void onSubmitClick() {
        String text = mCommentEdit.getText().toString();
        int anonymous = (mAnonymousSwitch.isChecked() == true ? 1 : 0);
        int orderTag = (mOrder.partyId != 0 ? 2 : 1);
        // The empty-text check runs before the tile is removed, so a rejected submit leaves the
        // grid unchanged.
        if (StringUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入评价内容");
            return;
        }
        // Removes the tile so only photo paths reach the presenter.
        mPhotoData.remove(mAddPhoto);
        mPresenter.submitComment(anonymous, getAssignText(), mCookerStar, mTasteStar, mPartyStar, mOrder.partyId, mOrder.orderId, getDefaultPhotoList(), mPhotoData, text, orderTag);
    }

    private ArrayList<SubDicBean> getCheckedGroup(List<SubDicBean> list) {
        ArrayList<SubDicBean> subDicBeanList = new ArrayList<>();
        for (SubDicBean subDicBean : list) {
            if (subDicBean.isChecked) {
                subDicBeanList.add(subDicBean);
            }
        }
        return subDicBeanList;
    }

    /**
     * Serialises checked phrase values as a JSON array, for example ["Tasty","On time"], or []
     * when none are checked.
     */
    private String getAssignText() {
        JSONArray array = new JSONArray();
        for (SubDicBean subDicBean : mCommentDiction) {
            if (subDicBean.isChecked) {
                array.put(subDicBean.value);
            }
        }
        return array.toString();
    }

    private List<String> getDefaultPhotoList() {
        List<String> list = new ArrayList<>();
        for (SubDicBean subDicBean : mPicsDiction) {
            if (subDicBean.isChecked) {
                list.add(subDicBean.value);
            }
        }
        return list;
    }

    /**
     * Joins values with no separator, so ["Tasty","Clean"] gives "TastyClean".
     */
    private String getCommentsText(List<SubDicBean> list) {
        StringBuilder builder = new StringBuilder();
        for (SubDicBean subDicBean : list) {
            builder.append(subDicBean.value);
        }
        return builder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // After the tile goes, every entry is a String whose toString() is itself, so
                // removeAll empties the list. The picker's selection, preselected from these same
                // paths, then replaces the old photos.
                mPhotoData.remove(mAddPhoto);
                List<String> list = new ArrayList<>();
                for (Object o : mPhotoData) {
                    list.add(o.toString());
                }
                mPhotoData.removeAll(list);
                for (String url : photos) {
                    if (!mPhotoData.contains(url)) {
                        mPhotoData.add(url);
                    }
                    // Caps photos at three. For example, two picks give [p1, p2, tile] and three
                    // give [p1, p2, p3] with no tile.
                    if (mPhotoData.size() >= 3) {
                        break;
                    }
                }
                if (mPhotoData.size() < 3) {
                    mPhotoData.add(mAddPhoto);
                }
                mPhotoAdapter.notifyDataSetChanged();
                return;
            }
        } else if (requestCode == REQUEST_COMMENT_GROUP) {
            // This branch does not check resultCode; CommentGroupActivity sets RESULT_OK in its
            // finish().
            if (data == null) {
                return;
            }
            ArrayList<SubDicBean> subDicBeans = (ArrayList<SubDicBean>) data.getSerializableExtra("subDicBean");
            // An empty or missing list leaves the text box untouched. Otherwise the returned
            // phrases are appended to what the user typed.
            if (null != subDicBeans && subDicBeans.size() > 0) {
                String text = mCommentEdit.getText().toString();
                StringBuilder builder = new StringBuilder(text);
                builder.append(getCommentsText(subDicBeans));
                mCommentEdit.setText(builder.toString());
            }

        } else if (requestCode == REQUEST_PHOTO_GROUP) {
            if (data == null)
                return;
            ArrayList<SubDicBean> subDicBeans = (ArrayList<SubDicBean>) data.getSerializableExtra("subDicBean");
            // A non-empty result replaces both the shown pictures and the submit list. An empty
            // result keeps the previous choice.
            if (null != subDicBeans && subDicBeans.size() > 0) {
                mPicAdapter.clear();
                mPicAdapter.addAll(subDicBeans);
                mPicsDiction.clear();
                mPicsDiction.addAll(subDicBeans);
            }
        }
    }

    @Override
    public void finish() {
        // The keyboard is closed while the window still exists, before the activity finishes.
        SystemUtils.closeSoftInput(OrderRatingActivity.this);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's subscriptions once the activity is torn down.
        mPresenter.unSubscribe();
    }

    /**
     * 启动页面
     *
     * @param context
     */
    public static void newInstance(Context context, OrderBean order) {
        // The order must be Serializable, since it travels as an intent extra and is read back
        // with getSerializable.
        Intent intent = new Intent(context, OrderRatingActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

}

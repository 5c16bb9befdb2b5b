/*
 * Renders each comment as a row of item_evaluate_dialog: a star rating with its score followed by
 * "分", the commenter's avatar and name, the time, the remark, and a nested three-column grid of
 * pictures. On each bind the grid gets a new PicAdapter fed a one-item list holding the comment's
 * image_url string. The grid is hidden when that string is empty or null.
 */
package cn.syviro.eightplates.userapp.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.ludish.bean.CommentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDialogAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {


    public EvaluateDialogAdapter() {
        super(R.layout.item_evaluate_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

        SimpleRatingBar simpleRatingBar = (SimpleRatingBar) helper.getView(R.id.ratingBar);
        RecyclerView mHorizontalRecyclerView = (RecyclerView) helper.getView(R.id.mHorizontalRecyclerView);

        simpleRatingBar.setRating(Integer.valueOf(item.getFood_quality()));
        helper.setText(R.id.tv_ratingBar, item.getFood_quality() + "分");


        // TextUtils.isEmpty treats null and "" alike, so a comment with no image field also
        // collapses the picture grid.
        String pics = item.getImage_url();
        if (TextUtils.isEmpty(pics)) {
            mHorizontalRecyclerView.setVisibility(View.GONE);
        } else {
            mHorizontalRecyclerView.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_zan_num, item.getServe_quality());

        // A new adapter and layout manager are set on every bind, so a recycled row never keeps
        // the previous comment's pictures.
        PicAdapter adapter = new PicAdapter();
        mHorizontalRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mHorizontalRecyclerView.setAdapter(adapter);

        List<String> stringList = new ArrayList<>();
        stringList.add(pics);
        adapter.setNewData(stringList);

        helper.setText(R.id.tv_evaluate_time, item.getTimestamp());
        helper.setText(R.id.tvDescription, item.getRemark());

        SimpleDraweeView headImage = (SimpleDraweeView) helper.getView(R.id.sdv_avatar);
        headImage.setImageURI(item.getUser_info().getAvatar());

        helper.setText(R.id.tv_evaluate_name, item.getUser_info().getName());
    }

    /**
     * Each item is one image URI string, loaded by the Fresco view sdv_picture.
     */
    public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PicAdapter() {
            super(R.layout.pic_evaluate_dialog_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            SimpleDraweeView picture = (SimpleDraweeView) holder.getView(R.id.sdv_picture);
            picture.setImageURI(item);
        }
    }
}

/*
 * Shows each CommentBean as a review row with a star rating, time, text, reviewer avatar and name,
 * plus a nested three-column picture grid. Every bind gives the grid a fresh PicAdapter and fills
 * it with a one-item list holding the comment's single image_url. The grid is hidden when that URL
 * is empty.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.adapter.GridDividerItemDecoration;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.ludish.bean.CommentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class LuDishEvaluateAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public LuDishEvaluateAdapter() {
        super(R.layout.item_ludish_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        SimpleRatingBar ratingBar = helper.getView(R.id.simpleRatingBar);
        RecyclerView recyclerView = helper.getView(R.id.rvPictures);
        // food_quality is parsed from a string, so "4" gives four stars; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        int evaluate = Integer.valueOf(item.getFood_quality());
        ratingBar.setRating(evaluate);
        String image_url = item.getImage_url();
        // An empty or null URL hides the grid, but the one-item list below is still set and holds
        // that empty value.
        if (TextUtils.isEmpty(image_url)) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        // A new adapter and layout manager are created on every bind. Decorations are
        // added, not replaced, so the divider is added only once per RecyclerView.
        PicAdapter picAdapter = new PicAdapter();
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.div_trans_10dp);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (recyclerView.getItemDecorationCount() == 0) {
            // Uses the same 10dp transparent drawable for both the horizontal and vertical gaps
            // across the three columns.
            recyclerView.addItemDecoration(new GridDividerItemDecoration(drawable, drawable, 3));
        }
        recyclerView.setAdapter(picAdapter);
        List<String> datas = new ArrayList<>();
        datas.add(image_url);
        picAdapter.setNewData(datas);

        helper.setText(R.id.tv_evaluate_time, item.getTimestamp());
        helper.setText(R.id.tvDescription, item.getRemark());
        SimpleDraweeView sdv = helper.getView(R.id.sdv_avatar);
        // getUser_info must not be null here, since its avatar and name are read without a check.
        sdv.setImageURI(item.getUser_info().getAvatar());
        helper.setText(R.id.tv_evaluate_name, item.getUser_info().getName());

    }

    /**
     * Shows each string as a picture URL in a base_pic_item_adapter cell.
     */
    public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        PicAdapter() {
            super(R.layout.base_pic_item_adapter);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            SimpleDraweeView sdv = helper.getView(R.id.sdv_picture);
            // The string is passed to Fresco as a URI, so the picture is fetched from it.
            sdv.setImageURI(item);

        }

    }
}

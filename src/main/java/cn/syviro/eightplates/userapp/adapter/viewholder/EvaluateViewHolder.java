/*
 * Binds an Evaluate review into a row with the reviewer's avatar, name, formatted time and text,
 * plus a nested three-column grid of its images drawn by ImageViewHolder.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.adapter.GridViewItemDecoration;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.Evaluate;

import com.code19.library.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class EvaluateViewHolder extends EfficientViewHolder<Evaluate> {
    public EvaluateViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Evaluate data) {

        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv_header);
        // A null avatar passes null; otherwise the parsed Uri is turned back into a string for the
        // string overload.
        simpleDraweeView.setImageURI(data.avatar == null ? null : "" + Uri.parse(data.avatar));

        setText(R.id.tv_name, data.userName);

        // createTime is taken as seconds and scaled to milliseconds before formatting; multiplying
        // by 1000L makes the product a long.
        setText(R.id.tv_time, DateUtils.formatDate(data.createTime * 1000L));

        setText(R.id.tv_content, data.text);

        RecyclerView recyclerView = findViewByIdEfficient(R.id.recycler_view);
        // A fresh adapter and layout manager are set on every bind, so the grid shows the current
        // review's image list.
        EfficientRecyclerAdapter adapter = new EfficientRecyclerAdapter<String>(R.layout.item_imageview, ImageViewHolder.class, data.imageList);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        Drawable drawable = getResources().getDrawable(R.drawable.divider_item_praiseheader_h);
        // The decoration is added only once to the reused RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridViewItemDecoration(context, drawable));
        }
        recyclerView.setAdapter(adapter);
    }
}

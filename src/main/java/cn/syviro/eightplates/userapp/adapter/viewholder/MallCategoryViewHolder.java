/*
 * Binds a mall Category into a cell with its image and name.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.mall.Category;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class MallCategoryViewHolder extends EfficientViewHolder<Category> {
    public MallCategoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Category category) {
        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        // The image is set only when cateImage is non-null; otherwise the view keeps whatever it
        // showed before.
        if (category.cateImage != null)
            simpleDraweeView.setImageURI(Uri.parse(category.cateImage));
        setText(R.id.text_title,category.name);
    }
}

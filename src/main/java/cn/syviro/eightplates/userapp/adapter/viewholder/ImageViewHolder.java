/*
 * Binds an image URL string into a single network image cell; EvaluateViewHolder uses it for the
 * cells of its nested image grid.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class ImageViewHolder extends EfficientViewHolder<String> {
    public ImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, String s) {
        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        // Prefixing "" passes the text "null" instead of null when the string is missing.
        simpleDraweeView.setImageURI("" + s);
    }
}

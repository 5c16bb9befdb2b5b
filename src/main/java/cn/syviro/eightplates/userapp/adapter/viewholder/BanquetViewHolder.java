/*
 * Binds one Son item into a list row. The row container's selected state and a check image follow
 * the item's select flag, a network image shows its picture, and a text view shows its value.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.Son;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class BanquetViewHolder extends EfficientViewHolder<Son> {
    public BanquetViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Son son) {

        RelativeLayout relativeLayout = findViewByIdEfficient(R.id.rl);
        ImageView imageView = findViewByIdEfficient(R.id.iv);
        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        // Only select == 1 counts as selected; any other value clears the state, so a recycled row
        // never keeps an old highlight.
        if (son.select == 1) {
            relativeLayout.setSelected(true);
            imageView.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setSelected(false);
            imageView.setVisibility(View.GONE);
        }
        // Appending "" passes the text "null" rather than null when image is missing.
        simpleDraweeView.setImageURI(son.image + "");

        setText(R.id.tv_name, son.value);
    }
}

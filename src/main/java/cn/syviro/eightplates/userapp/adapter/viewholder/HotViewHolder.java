/*
 * Binds a plain string into a row by writing it to the taste text view; the item itself is the
 * label.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class HotViewHolder extends EfficientViewHolder<String> {
    public HotViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, String object) {
        setText(R.id.tv_taste, object);
    }
}

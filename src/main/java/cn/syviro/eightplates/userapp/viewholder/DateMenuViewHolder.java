/*
 * Shows the String model as it is in text_date.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class DateMenuViewHolder extends EfficientViewHolder<String> {

    public DateMenuViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, String model) {
        setText(R.id.text_date, model);
    }
}

/*
 * Shows an option's name and shows the check image only when the option is checked.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.info.Option;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class ListOptionViewHolder extends EfficientViewHolder<Option> {

    public ListOptionViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, Option model) {

        setText(R.id.tv_option_name, model.getName());
        // GONE rather than INVISIBLE, so unchecked rows do not keep the space of the check image.
        setVisibility(R.id.image_checked, model.isChecked() ? View.VISIBLE : View.GONE);
    }
}

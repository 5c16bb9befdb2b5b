/*
 * Binds a dish row that offers no replacement, showing its selected state and its numbered name.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class PackageDishDisReplaceViewHolder extends EfficientViewHolder<Dish>{

    public PackageDishDisReplaceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Dish object) {
        // A null dish returns early and leaves the row as it was last bound.
        if (null == object) return;
        LinearLayout ll_bg = findViewByIdEfficient(R.id.ll);
        ll_bg.setSelected(object.bSelect);
        // position is the 1-based number set by the parent holder, so the second dish reads 2、.
        setText(R.id.tv_position,object.position+"、");
        setText(R.id.tv_name,object.name);
    }
}

/*
 * Binds one dish label in a party menu grid. The selected flag goes onto the row background, and
 * the text joins the dish's position and name.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class PartyMenuTipViewHolder extends EfficientViewHolder<Dish> {
    public PartyMenuTipViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Dish object) {
        LinearLayout ll_bg = findViewByIdEfficient(R.id.ll);
        ll_bg.setSelected(object.bSelect);
        // position comes from the parent holder's numbering, so the third dish reads 3、 followed
        // by its name.
        setText(R.id.text_name,object.position+"、"+object.name);
    }
}

/*
 * Shows one dish row, numbered from its adapter position, with its quantity.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.FoodBean;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class FoodViewHolder extends EfficientViewHolder<FoodBean> {

    public FoodViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, FoodBean model) {
        // getLastBindPosition is zero-based, so the first row reads "1、" followed by the name.
        setText(R.id.text_food_name, (getLastBindPosition()+1)+"、"+model.name);
        setText(R.id.text_food_count, "X "+String.valueOf(model.num));
    }
}

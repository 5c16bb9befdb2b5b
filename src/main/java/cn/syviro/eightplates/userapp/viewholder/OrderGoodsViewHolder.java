/*
 * Binds an ordered item row: the image, the goods name, the tag with quantity, and the total price
 * as a whole number with a unit suffix.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.GoodsBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class OrderGoodsViewHolder extends EfficientViewHolder<GoodsBean> {

    public OrderGoodsViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, GoodsBean model) {
        ((SimpleDraweeView) findViewByIdEfficient(R.id.sdv_icon)).setImageURI(model.img);
        setText(R.id.text_order_name, model.goodName);
        // tagName "L" with num 2 gives "L   X 2".
        setText(R.id.text_amount, model.tagName+"   "+"X " + String.valueOf(model.num));
        // The int cast truncates, so 19.9 shows "19" followed by the suffix.
        setText(R.id.text_goods_price, (int) model.priceAll + "粮票");
    }
}

/*
 * Binds one Product to a list row: loads imageUrl into the drawee when it is present, and fills
 * the name, note, price and sold-count text.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.mall.Product;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class AdvanceSaleViewHolder extends EfficientViewHolder<Product> {

    public AdvanceSaleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Product object) {
        SimpleDraweeView sdv =findViewByIdEfficient(R.id.sdv);
       if(object.imageUrl != null){
           sdv.setImageURI((object.imageUrl));
       }
        setText(R.id.text_name,object.name+"");
        setText(R.id.text_note,object.note+"");
        // A price of 0 or below is shown as ¥0, so a negative value never reaches the screen.
        if(object.price > 0)
            setText(R.id.text_money,"¥"+object.price);
        else
            setText(R.id.text_money,"¥"+"0");
        setText(R.id.text_sales,"已售:"+object.buyNumber);

    }
}

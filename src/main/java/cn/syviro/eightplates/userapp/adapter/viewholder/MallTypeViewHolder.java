/*
 * Fills a product card with an optional image, the name and note, the price as a whole number, and
 * a sold count built from buyNumber.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.mall.Product;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class MallTypeViewHolder extends EfficientViewHolder<Product> {

    public MallTypeViewHolder(View itemView) {

        super(itemView);
    }

    @Override
    protected void updateView(Context context, Product object) {
        SimpleDraweeView sdv = findViewByIdEfficient(R.id.sdv);
        // A null imageUrl skips setImageURI, so the drawee keeps whatever it showed last.
        if (object.imageUrl!=null){
            sdv.setImageURI(object.imageUrl);
        }

        setText(R.id.text_name,object.name+"");
        setText(R.id.text_note,object.note+"");

        // The price is truncated, not rounded: 19.9 shows as 19 and 0.5 as 0, and zero or negative
        // prices show 0.
        if (object.price>0){
            setText(R.id.text_money,((int) object.price)+ "");
        }else{
            setText(R.id.text_money,"0");
        }
        setText(R.id.text_sales,"已售:"+object.buyNumber);
    }
}

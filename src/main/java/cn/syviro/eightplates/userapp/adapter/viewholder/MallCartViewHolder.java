/*
 * Binds a Cart line into a row with its name, tag and quantity, line total, and product image.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.math.BigDecimal;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.mall.Cart;
import cn.syviro.eightplates.userapp.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class MallCartViewHolder extends EfficientViewHolder<Cart> {
    public MallCartViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Cart cart) {
        setText(R.id.text_title,cart.name);
        // Joins the tag and the count with an X, e.g. tag red and count 2 give redX2.
        setText(R.id.text_tag,cart.tagName+"X"+cart.mNumber);
        setText(R.id.text_money,BigDecimal.valueOf(StringUtils.toDouble(cart.price)).multiply(BigDecimal.valueOf(cart.mNumber)).toPlainString()+"粮票");
        // The image is set when a URL exists and cleared otherwise, so a recycled row drops its old image.
        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        if (cart.imageUrl!=null){
            simpleDraweeView.setImageURI(Uri.parse(cart.imageUrl));
        } else {
            simpleDraweeView.setImageURI((Uri) null);
        }
    }
}

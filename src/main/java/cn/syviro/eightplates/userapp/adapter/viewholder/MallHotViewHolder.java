/*
 * Binds a ShopIndex.ShopGood into a row that shows only its index image; taps are handled by the
 * adapter that MallIndexViewHolder builds.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.mall.ShopIndex;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class MallHotViewHolder extends EfficientViewHolder<ShopIndex.ShopGood> {
    public MallHotViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, ShopIndex.ShopGood shopGood) {
        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        // Uri.parse needs a non-null indexImg here.
        simpleDraweeView.setImageURI(Uri.parse(shopGood.indexImg));
    }
}

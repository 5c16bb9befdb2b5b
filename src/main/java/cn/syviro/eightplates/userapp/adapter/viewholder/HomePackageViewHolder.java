/*
 * Binds a Package into a home list card with a fixed-height image and text for its name, price,
 * dish count with people range, and sold count.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.Package;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class HomePackageViewHolder extends EfficientViewHolder<Package> {
    public HomePackageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Package data) {

        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) simpleDraweeView.getLayoutParams();
        // The image height is forced to 258 dp on every bind, whatever the layout declares; the
        // width is left as it is.
        params.height = PixelUtils.dp2px(258, context);
        simpleDraweeView.setLayoutParams(params);

        simpleDraweeView.setImageURI(data.imageUrl);
        setText(R.id.tv_name, data.name + "");
        setText(R.id.tv_money, data.price + "");
        // For example, foodNumber 8 and peopleRange "8-10" give 共8道菜/桌（8-10人).
        setText(R.id.tv_state, new StringBuffer().append("共").append(data.foodNumber + "").append("道菜/桌（").append(data.peopleRange).append("人)").toString());
        setText(R.id.tv_selled, "已售：" + data.shopNumber);

    }
}

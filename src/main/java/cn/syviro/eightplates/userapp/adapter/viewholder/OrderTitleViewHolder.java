/*
 * Renders one dish-type tab. It marks the container selected, shows a count badge only for
 * positive counts, and sets a fixed width derived from the window so that about five and a half
 * tabs fit across.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.DishType;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class OrderTitleViewHolder extends EfficientViewHolder<DishType> {
    public OrderTitleViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    protected void updateView(Context context, DishType object) {
        RelativeLayout rl = findViewByIdEfficient(R.id.rl);
        TextView tv_count = findViewByIdEfficient(R.id.tv_count);
        // Only an isSelect of exactly 1 marks the tab selected; any other value clears it.
        if (object.isSelect==1){
            rl.setSelected(true);
        }else{
            rl.setSelected(false);
        }
        // A count of zero or below hides the badge with GONE, so it takes no space in the layout.
        if (object.count>0){
            tv_count.setText(object.count+"");
            tv_count.setVisibility(View.VISIBLE);
        }else{
            tv_count.setVisibility(View.GONE);
        }

        // each tab takes 1/5.5 of the window width
        int widthPixels = PixelUtils.getWindowWidth(context);
        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
        // Dividing by 5.5 gives floating-point division, which is then truncated: a 1080-pixel
        // window gives 196.36, stored as 196.
        layoutParams.width = (int) (widthPixels/5.5);
        rl.setLayoutParams(layoutParams);



        setText(R.id.tv_name,object.name);
    }
}

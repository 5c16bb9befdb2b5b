/*
 * Binds one mall tag to a row. The tag name is shown, and the Selected flag switches the text
 * colour and stroke background between a red highlighted style and a grey style.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.mall.MallDetail;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class MallTagViewHolder extends EfficientViewHolder<MallDetail.MallTag> {
    public MallTagViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context,final MallDetail.MallTag object) {
        TextView tv_name = findViewByIdEfficient(R.id.text_name);
        // Appending an empty string turns tagName into its string form, whatever its type.
        tv_name.setText(object.tagName+"");

        // Both branches set the colour and the background, so a recycled row never keeps the look
        // of the other state.
        if (object.Selected){
            tv_name.setTextColor(getResources().getColor(R.color.font_money));
            tv_name.setBackgroundResource(R.drawable.btn_red_stroke);
        }else{
            tv_name.setTextColor(getResources().getColor(R.color.font_gray));
            tv_name.setBackgroundResource(R.drawable.btn_bg_grey_stroke);
        }
    }
}

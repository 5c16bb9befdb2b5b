/*
 * Binds a top-up bill row: the note, the amount with a yuan suffix, and the creation time.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.walllet.BillBean;

import com.code19.library.DateUtils;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class TopUpViewHolder extends EfficientViewHolder<BillBean> {

    public TopUpViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, BillBean model) {

        setText(R.id.text_type, model.note);
        setText(R.id.text_number, model.number + "元");
        // createTime in seconds is multiplied by 1000L to get milliseconds before
        // DateUtils.formatDataTime formats it.
        setText(R.id.text_create_time, DateUtils.formatDataTime(model.createTime*1000L));
    }
}

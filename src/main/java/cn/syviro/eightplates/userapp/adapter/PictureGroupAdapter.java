/*
 * Shows a grid of selectable pictures and caps how many can be checked at once. Each SubDicBean
 * supplies an image URI in value and a checked flag. The view holder mirrors isChecked onto a
 * checkbox and writes the user's changes back to the bean. checkLimited counts checked beans
 * across the whole list, so a new check is refused once three are already checked.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.comm.SubDicBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.List;

public class PictureGroupAdapter extends EfficientRecyclerAdapter<SubDicBean> {

    public PictureGroupAdapter(List<SubDicBean> items) {
        super(items);
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends SubDicBean>> getViewHolderClass(int viewType) {
        return PicsCheckedViewHolder.class;
    }

    /**
     * Counts checked beans over all objects and returns true at three or more; two checked gives
     * false, three gives true.
     */
    public boolean checkLimited() {
        boolean isLimited = false;
        List<SubDicBean> list = getObjects();
        int i = 0;
        for (SubDicBean bean : list) {
            if (bean.isChecked) {
                i++;
            }
        }
        if (i >= 3) {
            isLimited = true;
        }
        return isLimited;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_pics_group;
    }

    public class PicsCheckedViewHolder extends EfficientViewHolder<SubDicBean> {

        public PicsCheckedViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, final SubDicBean data) {

            SimpleDraweeView picture = findViewByIdEfficient(R.id.sdv_picture);
            picture.setImageURI(data.value);
            AppCompatCheckBox box = findViewByIdEfficient(R.id.check_default);
            // Detach the listener of a recycled view before restoring the state
            box.setOnCheckedChangeListener(null);
            // The old listener was detached first, so restoring this bean's state cannot fire the
            // previous bean's listener and overwrite its flag.
            box.setChecked(data.isChecked);
            // When the limit is already reached, a new check is undone on the box and not
            // recorded; unchecking always succeeds because isChecked is false. The nested
            // setChecked(false) re-enters this listener with false and writes false to the bean,
            // which matches its stored state.
            box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (checkLimited() && isChecked) {
                    box.setChecked(false);
                } else {
                    data.isChecked = isChecked;
                }
            });
        }
    }
}

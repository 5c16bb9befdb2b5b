/*
 * Binds a picture with a checkbox and limits the adapter's checked pictures to three. The change
 * listener flips model.isChecked itself, and checkLimited counts checked beans over the adapter's
 * whole list.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.comm.SubDicBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class PicsCheckedViewHolder extends EfficientViewHolder<SubDicBean> {

    public PicsCheckedViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, SubDicBean model) {

        ((SimpleDraweeView) findViewByIdEfficient(R.id.sdv_picture)).setImageURI(model.value);

        AppCompatCheckBox checkBox = findViewByIdEfficient(R.id.check_default);
        // The listener is cleared before setChecked, so restoring state on a recycled row does not
        // fire the listener left from the previous model.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(model.isChecked);
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // When an unchecked bean is being checked and three are already checked, the box is
            // reverted. That revert re-enters this listener, takes this branch again, and leaves
            // the model unchecked.
            if (!model.isChecked && checkLimited()) {
                checkBox.setChecked(false);
            } else {
                // In every other case the model flag is flipped so it matches the box.
                model.isChecked = !model.isChecked;
            }
        });
    }

    /**
     * Returns true when three or more beans in the adapter list are checked. With three checked it
     * returns true and a fourth is refused; with two it returns false.
     */
    public boolean checkLimited() {
        boolean checkLimited = false;

        int count = 0;
        for (SubDicBean bean : getAdapter().getObjects()) {
            if (bean.isChecked) count++;
        }
        if (count >= 3) {
            checkLimited = true;
        }
        return checkLimited;
    }
}

/*
 * Bottom-sheet dialog that wraps a CityPickerLayout. It inflates its layout, binds views with
 * ButterKnife, uses a width scale of 1, enters with a bounce from the bottom and leaves with a
 * slide to the bottom. On confirm it turns the picker's current province, city and area into a
 * space-joined name string. It passes that string and the id of the deepest level present to the
 * listener, then dismisses.
 */
package cn.syviro.eightplates.userapp.widget.customdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.userapp.R;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class CityPickerDialog extends BaseAlertDialog {

    @BindView(R.id.boarder_container_layout)
    LinearLayout container;

    @BindView(R.id.city_picker)
    CityPickerLayout mCityPicker;

    private OnButtonClickListener mOnButtonClickListener;

    private int mBgColor = Color.parseColor("#ffffff");
    private BaseAnimatorSet bas_in = new BounceBottomEnter();
    private BaseAnimatorSet bas_out = new SlideBottomExit();

    public CityPickerDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        @SuppressLint("InflateParams")
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_city_picker, null);
        setCancelable(true);
        // Binding here fills container and mCityPicker before setUiBeforShow or any click handler
        // can touch them.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Set before showing so the base dialog sizes and animates with these values.
        mWidthScale = 1f;
        showAnim(bas_in);
        dismissAnim(bas_out);
    }

    /**
     * Bound by its raw resource id; closing drops the selection without calling the listener.
     */
    @OnClick(2131296657)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    void onSubmitClick() {
        CityPickerLayout c = mCityPicker;
        // With no listener set the button does nothing and the dialog stays open.
        if (mOnButtonClickListener != null){
            String id, merge;
            // The id comes from the deepest level that exists: area, else city, else province.
            // E.g. province 11 with city 1101 and no areas gives id "1101" and a region of
            // "ProvName CityName " with a trailing space.
            if (c.getArea() != null){
                id = String.valueOf(c.getArea().getId());
            }else if (c.getCity() != null){
                id = String.valueOf(c.getCity().getId());
            }else{
                id = String.valueOf(c.getProvince().getId());
            }
            merge = c.getProvince().getName() + " ";
            merge += (c.getCity() != null ? c.getCity().getName() + " " : "");
            merge += (c.getArea() != null ? c.getArea().getName() : "");
            mOnButtonClickListener.onButtonClick(merge, id);
            dismiss();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener l){
        mOnButtonClickListener = l;
    }

    /**
     * region is the space-joined names and regionId is the decimal id of the deepest level chosen.
     */
    public interface OnButtonClickListener{
        void onButtonClick(String region, String regionId);
    }


}

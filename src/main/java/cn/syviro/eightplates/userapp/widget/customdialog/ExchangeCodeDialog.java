/*
 * Dialog for entering a code. It inflates a layout holding an EditText, applies a width scale of
 * 0.8 and a rounded white background, and enters with a bounce from the top. On submit it passes
 * the typed text to a listener.
 */
package cn.syviro.eightplates.userapp.widget.customdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.userapp.R;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class ExchangeCodeDialog extends BaseAlertDialog {

    @BindView(R.id.boarder_container_layout)
    LinearLayout container;

    @BindView(R.id.edit_code)
    EditText mCodeEditText;

    private OnButtonClickListener mOnButtonClickListener;

    private int mBgColor = Color.parseColor("#ffffff");
    private BaseAnimatorSet bas_in = new BounceTopEnter();
    private BaseAnimatorSet bas_out = new SlideBottomExit();

    public ExchangeCodeDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        @SuppressLint("InflateParams")
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_exchange_code, null);
        setCancelable(true);
        // Binding here fills container and mCodeEditText before setUiBeforShow needs container.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mWidthScale = 0.8f;
        // A 5 dp corner radius in pixels for the rounded background drawn behind container.
        float f = dp2px(5);
        container.setBackground(CornerUtils.cornerDrawable(mBgColor, f));
        showAnim(bas_in);
    }

    @OnClick(R.id.btn_cancel)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClick() {
        // The text is passed as typed, even when empty, and the dialog is not dismissed here,
        // unlike on cancel.
        if (mOnButtonClickListener != null){
            String code = mCodeEditText.getText().toString();
            mOnButtonClickListener.onButtonClick(code);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener l){
        mOnButtonClickListener = l;
    }

    /**
     * Receives the raw text of the code field.
     */
    public interface OnButtonClickListener{
        void onButtonClick(String code);
    }

}

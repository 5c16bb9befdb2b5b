/*
 * Alert dialog with bottom enter and exit animations that shows one phone number with an optional
 * caption and dials it when the number is tapped. Callers chain dialPhone, dialTo and showTitle
 * before showing; onCreateView wires the clicks and applies the title flag, and setUiBeforShow
 * fills the texts and sets the bounce-in and slide-out animations.
 */
package cn.syviro.eightplates.library.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syviro.eightplates.library.R;
import cn.syviro.eightplates.library.utils.CommonUtil;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class DialPhoneDialog extends BaseAlertDialog {

    private Context mContext;
    RelativeLayout mContactText;
    TextView mDialToText, mPhoneText;
    LinearLayout mLayoutContainer;
    private int mBgColor = Color.parseColor("#ffffff");

    private BaseAnimatorSet bas_in;
    private BaseAnimatorSet bas_out;
    private String mService, mPhone;
    private boolean mShowTitle = true;

    public DialPhoneDialog(Context context) {
        super(context);
        this.mContext = context;
        bas_in = new BounceBottomEnter();
        bas_out = new SlideBottomExit();
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_dial_phone, null);
        TextView cancelText = inflate.findViewById(R.id.text_cancel);
        mLayoutContainer = inflate.findViewById(R.id.boarder_container_layout);
        mPhoneText = inflate.findViewById(R.id.text_phone);
        mDialToText = inflate.findViewById(R.id.text_dial_to);
        mContactText = inflate.findViewById(R.id.layout_contact);

        // The number is read back from the view rather than from mPhone; the dialog closes first,
        // and dialing is skipped when the text is empty.
        mPhoneText.setOnClickListener(view -> {
            dismiss();
            String phone = mPhoneText.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                CommonUtil.callPhone((Activity) mContext, phone);
            }
        });
        // mShowTitle is read when the view is built, so showTitle must be called before the dialog
        // is shown.
        mContactText.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
        cancelText.setOnClickListener(view -> dismiss());

        // Taps anywhere on the root view, not only on cancel, close the dialog.
        inflate.setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // A width scale of 1 gives the dialog the full screen width.
        widthScale(1f);

        mPhoneText.setText(mPhone);
        // A full-width colon is appended to the caption; with a null or empty service the layout's
        // own text stays.
        if (!TextUtils.isEmpty(mService))
            mDialToText.setText(mService + "：");

        showAnim(bas_in);
        dismissAnim(bas_out);
    }

    /**
     * @param number 客户拨打电话
     */
    public DialPhoneDialog dialPhone(String number) {
        mPhone = number;
        return this;
    }

    /**
     * 自定义拨打名称
     *
     * @param service
     */
    public DialPhoneDialog dialTo(String service) {
        mService = service;
        return this;
    }

    public DialPhoneDialog showTitle(boolean flag) {
        mShowTitle = flag;
        return this;
    }

}

/*
 * Shows a cancelable alert, built on BaseAlertDialog, from the dialog_withdraw_toast layout; its
 * OK button closes it. onCreateView inflates the layout and binds the container field and the
 * click handler through ButterKnife. setUiBeforShow then sets the width scale to 0.8, gives the
 * container a background with rounded corners and starts the bounce-in animation.
 */
package cn.syviro.eightplates.userapp.widget.customdialog;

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
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class WithDrawApplyDialog extends BaseAlertDialog {

    public WithDrawApplyDialog(Context context) {
        super(context);
    }

    /**
     * Fill colour for the rounded background, plus the enter and exit animation sets; bas_in is
     * the one passed to showAnim.
     */
    private int mBgColor = Color.parseColor("#ffffff");
    private BaseAnimatorSet bas_in = new BounceTopEnter();
    private BaseAnimatorSet bas_out = new SlideBottomExit();

    @BindView(R.id.boarder_container_layout)
    LinearLayout container;

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_withdraw_toast, null);

        setCancelable(true);
        // Binding here fills container before setUiBeforShow reads it to set the background.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setUiBeforShow() {
        mWidthScale = 0.8f;
        // The corner radius is 5 dp converted to pixels, so it looks the same on screens of any
        // density.
        float radius = dp2px(5);

        container.setBackground(CornerUtils.cornerDrawable(mBgColor, radius));

        showAnim(bas_in);
    }

    @OnClick(R.id.button_ok)
    void onCloseClick() {
        dismiss();
    }
}

/*
 * Dialog of the bottom type with two share options; each tap first dismisses the dialog and then
 * calls the matching listener method. setOnShareClickListener returns the dialog, so it can be
 * chained before the dialog is shown.
 */
package cn.syviro.eightplates.userapp.ui.extension.wight;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.syviro.eightplates.library.widget.dialog.BaseDialog;
import cn.syviro.eightplates.userapp.R;

public class ShareDialog extends BaseDialog{

    public ShareOnclickListner listner;

    /**
     * A listener must be set before either option is tapped, because the click handlers call it
     * without a null check.
     */
    public ShareDialog setOnShareClickListener(ShareOnclickListner listner) {
        this.listner = listner;
        return this;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        LinearLayout llCircle = view.findViewById(R.id.ll_share_circle);
        LinearLayout llWeChat = view.findViewById(R.id.ll_share_wechat);
        llCircle.setOnClickListener(view1 -> {
            dismiss();
            listner.shareCirlce();
        });
        llWeChat.setOnClickListener(view12 -> {
            dismiss();
            listner.shareWechat();
        });
    }

    @Override
    protected DialogType getDialogType() {
        return DialogType.bottom;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.share_dialog;
    }

    @Override
    protected String getDialogTag() {
        return ShareDialog.class.getSimpleName();
    }

    public interface ShareOnclickListner {
        void shareCirlce();
        void shareWechat();
    }
}

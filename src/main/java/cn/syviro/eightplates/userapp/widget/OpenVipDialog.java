/*
 * Shows a dialog whose window width is set to 80% of the display in onCreate, and hands out its
 * title, message, button, progress and info text views so callers can fill them in and attach
 * click handlers. The view fields are looked up in onCreate, so every getter returns null until
 * the platform has run onCreate, which happens the first time the dialog is created or shown.
 */
package cn.syviro.eightplates.userapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;

public class OpenVipDialog extends Dialog {

    private TextView sureBtn;

    private TextView cancelBtn;

    private TextView titleText;

    private TextView msgText;

    private TextView msgImportant;

    private TextView tvProgress;

    private TextView tvInfo;

    public TextView getTvProgress() {
        return tvProgress;
    }

    public TextView getTvInfo() {
        return tvInfo;
    }



    public TextView getTitleText() {
        return titleText;
    }

    /**
     * Replaces only the stored reference; the view on screen is untouched, and onCreate overwrites
     * this field if it runs afterwards.
     */
    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }

    public TextView getMsgText() {
        return msgText;
    }

    public void setMsgText(TextView msgText) {
        this.msgText = msgText;
    }

    public TextView getMsgImportant() {
        return msgImportant;
    }

    public void setMsgImportant(TextView msgImportant) {
        this.msgImportant = msgImportant;
    }

    public OpenVipDialog(Context context,int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams l = this.getWindow().getAttributes();
        // 设置你想要的宽度
        l.width = (int) (display.getWidth() * 0.8);
        this.getWindow().setAttributes(l);

        sureBtn = findViewById(R.id.tv_certain);
        cancelBtn = findViewById(R.id.tv_cancel);

        titleText = findViewById(R.id.tv_title);
        msgText = findViewById(R.id.tv_tips);
        msgImportant = findViewById(R.id.tv_tips_important);
        tvProgress = findViewById(R.id.tv_progress);
        tvInfo = findViewById(R.id.tv_info);
    }

    public TextView getSureBtn() {
        return sureBtn;
    }

    public TextView getCancelBtn() {
        return cancelBtn;
    }

    /**
     * Looks up any view by id in the dialog's content, for views that have no dedicated getter; it
     * returns null before the content exists.
     */
    public TextView getSubTextView(int resid){
        return findViewById(resid);
    }
}

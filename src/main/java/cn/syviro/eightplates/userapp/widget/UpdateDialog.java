/*
 * Wraps an Android dialog whose onCreate widens the window and finds the title, message, progress,
 * info and two button views, which callers reach through getters to set text and listeners; each
 * view field stays null until onCreate runs.
 */
package cn.syviro.eightplates.userapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;

public class UpdateDialog extends Dialog
{
    private TextView sureBtn, cancelBtn;
    private TextView titleText;
    private TextView msgText;
    private TextView tvInfo;
    private TextView tvProgress;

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
     * onCreate reassigns this field from the layout, so a view set here before the dialog is
     * created is replaced.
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
    public UpdateDialog(Context context, int theme)
	{
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
        // dialog takes 80% of the screen width
        lp.width = (int) (display.getWidth() * 0.8);
        // The width set on the attributes takes effect only once they are written back; a
        // 1080-pixel-wide display gives 864.
        getWindow().setAttributes(lp);
		sureBtn = findViewById(R.id.tv_certain);
		cancelBtn = findViewById(R.id.tv_cancel);

		titleText = findViewById(R.id.tv_title);
        msgText = findViewById(R.id.tv_tips);
        tvProgress = findViewById(R.id.tv_progress);
        tvInfo = findViewById(R.id.tv_info);
	}
	
	public TextView getSureBtn()
	{
		return sureBtn;
	}
	
	public TextView getCancelBtn()
	{
		return cancelBtn;
	}
	
	/**
	 * The found view is returned as a TextView, so an id naming another view type throws
	 * ClassCastException, and an id not found gives null.
	 */
	public TextView getSubTextView(int id)
	{
		return findViewById(id);
	}
}

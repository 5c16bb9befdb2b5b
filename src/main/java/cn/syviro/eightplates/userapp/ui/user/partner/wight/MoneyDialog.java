/*
 * Dialog for entering a money amount. onCreate widens the window to 80% of the screen width and
 * looks up the confirm, cancel, title and amount views. Callers then reach these views through the
 * getters to attach listeners and read the input. The getters return null until onCreate has run,
 * which Dialog does on first show, so callers must show the dialog before using them.
 */
package cn.syviro.eightplates.userapp.ui.user.partner.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;

public class MoneyDialog extends Dialog {

    private TextView sureBtn;

    private TextView cancelBtn;

    private TextView titleText;

    private EditText etMoney;

    public EditText getEtMoney() {
        return etMoney;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }

    public MoneyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display defaultDisplay = this.getWindow()
                .getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = this.getWindow()
                .getAttributes();
        // 设置dialog的宽为屏幕的4/5
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8);
        this.getWindow().setAttributes(attributes);

        sureBtn = findViewById(R.id.tv_certain);
        cancelBtn = findViewById(R.id.tv_cancel);
        titleText = findViewById(R.id.tv_title);
        etMoney = findViewById(R.id.et_money);
    }

    public TextView getSureBtn() {
        return sureBtn;
    }

    public TextView getCancelBtn() {
        return cancelBtn;
    }

    /**
     * Looks up any other view in the dialog by id, for callers that need more than the four held
     * views; it returns null when the id is absent.
     */
    public TextView getSubTextView(int resId) {
        return findViewById(resId);
    }
}

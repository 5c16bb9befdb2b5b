/*
 * Sets the pay password. The code button asks the presenter to send an SMS code to the logged-in
 * user's mobile, and the presenter calls startCountDown to run the resend timer. The save button
 * checks the three fields before calling setPayPassword. On success the presenter calls
 * showRegisterSuccess, which records locally that a pay password exists and closes the screen.
 * Failures come back as text through showError.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.TimeCounter;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.mvp.contract.SetPayPsdContract;
import cn.syviro.eightplates.userapp.mvp.presenter.SetPayPsdPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.code19.library.SystemUtils;

/**
 * 设置支付密码页面: an SMS code to the bound mobile, then the new pay password twice.
 */
public class SetPayPsdActivity extends BaseToolbarActivity implements SetPayPsdContract.View {

    private EditText mValidateCodeEdit;
    private EditText mPasswordEdit;
    private EditText mConfirmEdit;

    private TimeCounter mTimeCounter;
    private SetPayPsdContract.Presenter mPresenter;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, SetPayPsdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_psd);
        setTitleText(R.string.pay_password);

        mValidateCodeEdit = findViewById(R.id.edit_validate_code);
        mPasswordEdit = findViewById(R.id.edit_password);
        mConfirmEdit = findViewById(R.id.edit_password_confirm);
        TextView getCodeText = findViewById(R.id.text_get_code);

        mPresenter = new SetPayPsdPresenter(this);
        // 60 * 1000L is one minute in milliseconds; the counter works on getCodeText and is given
        // the code_resend_time string.
        mTimeCounter = new TimeCounter(getCodeText, 60 * 1000L, getString(R.string.code_resend_time));

        // 7: verification code type for setting the pay password
        getCodeText.setOnClickListener(v -> mPresenter.getVerifyCode(LoginManager.getMobile()));
        findViewById(R.id.button_save).setOnClickListener(v -> onSaveClick());
    }

    private void onSaveClick() {
        String code = mValidateCodeEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        String confirm = mConfirmEdit.getText().toString();

        // Checks run in this order and stop at the first failure, so only one toast shows. For
        // example, a 5-character password with an empty confirm field reports "too short", not
        // "confirm empty".
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(R.string.toast_validate_code_empty);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.error_password_empty);
        } else if (password.length() < 6) {
            ToastUtils.showToast(R.string.error_password_too_short);
        } else if (TextUtils.isEmpty(confirm)) {
            ToastUtils.showToast(R.string.error_password_confirm_empty);
        } else if (!password.equals(confirm)) {
            ToastUtils.showToast(R.string.error_password_confirm_wrong);
        } else {
            // The keyboard is closed and the request sent only when every check has passed.
            SystemUtils.closeSoftInput(this);
            mPresenter.setPayPassword(code, password);
        }
    }

    @Override
    public void startCountDown() {
        mTimeCounter.start();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showRegisterSuccess() {
        // 1 marks the pay password as set; PaymentActivity reads this flag through
        // getIsSetpaypwd() and asks for a password only when it is 1.
        LoginManager.setIssetpaypwd(1);
        ToastUtils.showToast("支付密码设置成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions and ends the countdown when the screen goes away.
        mPresenter.unSubscribe();
        mTimeCounter.onFinish();
    }
}

/*
 * Binds an Alipay account to the signed-in user. A verification code is requested for the stored
 * mobile number. The user then enters a real name, an account and that code, and inputCheck
 * validates them before the presenter's bindAccount is called. The presenter calls back
 * startCountDown, which runs a 60-second timer on the "get code" text, and then showBindSuccess or
 * showError.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.TimeCounter;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.mvp.contract.AliPaySettingContract;
import cn.syviro.eightplates.userapp.mvp.presenter.AliPaySettingPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.code19.library.SystemUtils;

/**
 * 绑定支付宝页面
 *
 */

public class AliPaySettingActivity extends BaseToolbarActivity implements AliPaySettingContract.View {

    @BindView(R.id.edit_username)
    EditText mUsernameEdit;
    @BindView(R.id.edit_account)
    EditText mAccountEdit;
    @BindView(R.id.edit_validate_code)
    EditText mValidateCodeEdit;
    @BindView(R.id.text_get_code)
    TextView mGetCodeText;

    /**
     * These three fields are filled by inputCheck and read by onSaveClick immediately after a
     * successful check.
     */
    private String mUserName;
    private String mAccount;
    private String mValidateCode;

    private TimeCounter mTimeCounter;
    private AliPaySettingContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_alipay);
        ButterKnife.bind(this);

        setTitleText(R.string.binding_aliPay);

        mPresenter = new AliPaySettingPresenter(this);

        // 60 * 1000L is 60,000 ms, so the resend countdown shown on mGetCodeText lasts one minute.
        mTimeCounter = new TimeCounter(mGetCodeText, 60 * 1000L,
                getString(R.string.code_resend_time));

    }

    @OnClick(R.id.text_get_code)
    void onGetCodeClick() {
        // 5: verification code type for binding an Alipay account
        mPresenter.getVerifyCode(LoginManager.getMobile(), 5);
    }

    @OnClick(R.id.button_save)
    public void onSaveClick() {
        // Nothing is sent unless all three fields are non-empty, and the keyboard is closed only
        // when the data is valid.
        if (inputCheck()) {
            SystemUtils.closeSoftInput(this);
            mPresenter.bindAccount(mAccount, mUserName, mValidateCode);
        }
    }

    @Override
    public void startCountDown() {
        // The timer starts only when this view callback is called, not when the code text is
        // tapped.
        mTimeCounter.start();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showBindSuccess() {
        ToastUtils.showToast(R.string.toast_aliPay_setting_success);
        finish();
    }

    /**
     * Fields are checked in order name, account, code, and only the first empty one is reported;
     * with a name "A" and an empty account, the account toast shows and the code is not checked.
     * Text made only of spaces counts as non-empty.
     */
    boolean inputCheck() {
        mUserName = mUsernameEdit.getText().toString();
        mAccount = mAccountEdit.getText().toString();
        mValidateCode = mValidateCodeEdit.getText().toString();

        if (TextUtils.isEmpty(mUserName)) {
            ToastUtils.showToast(R.string.toast_actual_name_empty);
            return false;
        }

        if (TextUtils.isEmpty(mAccount)) {
            ToastUtils.showToast(R.string.toast_alipay_account_empty);
            return false;
        }

        if (TextUtils.isEmpty(mValidateCode)) {
            ToastUtils.showToast(R.string.toast_validate_code_empty);
            return false;
        }

        return true;
    }

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, AliPaySettingActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter's pending work before the activity goes away.
        mPresenter.unSubscribe();
        mTimeCounter.onFinish();
    }
}

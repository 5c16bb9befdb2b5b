/*
 * Presents a code-based login form as a dialog: the user enters a mobile number, requests a
 * verification code, then submits both, and a presenter makes the requests and calls back through
 * the view methods. Inputs are checked locally first, with errors shown on the input wrappers. On
 * login success the push alias is set and the dialog closes.
 */
package cn.syviro.eightplates.userapp.ui.user.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.utils.TimeCounter;
import cn.syviro.eightplates.library.widget.dialog.MaterialDialog;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.mvp.contract.LoginContract;
import cn.syviro.eightplates.userapp.mvp.presenter.LoginPresenter;
import cn.syviro.eightplates.userapp.utils.JPushHelper;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.code19.library.SystemUtils;
import com.code19.library.VerificationUtils;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.google.android.material.textfield.TextInputLayout;

public class LoginDialog extends BaseAlertDialog implements LoginContract.View {

    @BindView(R.id.layout_wrap_mobile)
    TextInputLayout mWrapMobileLayout;
    @BindView(R.id.layout_wrap_code)
    TextInputLayout mWrapCodeLayout;
    @BindView(R.id.text_get_code)
    TextView mGetCodeText;
    @BindView(R.id.boarder_container_layout)
    LinearLayout container;

    private Context mContext;
    private BaseAnimatorSet bas_in;
    private BaseAnimatorSet bas_out;
    private MaterialDialog mLoadingDialog;
    private LoginContract.Presenter mPresenter;
    private TimeCounter mTimeCounter;

    private String mLoginMobile;
    private String mVerifyCode;

    /**
     * The presenter is created before any views exist; the views are bound later, in onCreateView.
     */
    public LoginDialog(Context context) {
        super(context);
        this.mContext = context;
        bas_in = new BounceTopEnter();
        bas_out = new SlideBottomExit();
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_login_layout, null);
        setCancelable(true);
        ButterKnife.bind(this, inflate);

        mLoginMobile = "" + LoginManager.getMobile();
        mWrapMobileLayout.getEditText().setText(mLoginMobile);
        // 60 * 1000L is 60000 ms, the countdown shown on the get-code text. It runs only once the
        // presenter calls startCountDown.
        mTimeCounter = new TimeCounter(mGetCodeText, 60 * 1000L, mContext
                .getString(R.string.code_resend_time));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The dialog uses a width scale of 0.85, and its container gets a 3 dp corner radius,
        // converted to pixels, over the background colour.
        mWidthScale = .85f;

        float cornerRadius = dp2px(3);
        container.setBackground(CornerUtils.cornerDrawable(mBgColor, cornerRadius));

        showAnim(bas_in);
        dismissAnim(bas_out);
    }

    @OnClick(R.id.button_close)
    void onCloseClick() {
        SystemUtils.closeSoftInput(mContext);
        dismiss();
    }

    @OnClick(R.id.button_ok)
    void onLoginClick() {
        SystemUtils.closeSoftInput(mContext);
        // inputCheck reloads both fields from the inputs, so the presenter receives what is on
        // screen now.
        if (inputCheck()) {
            mPresenter.loginApp(mLoginMobile, mVerifyCode);
        }
    }

    @OnClick(R.id.text_get_code)
    void onGetCodeClick() {
        SystemUtils.closeSoftInput(mContext);
        // Re-reads the mobile number from the field before asking for a code.
        if (mobileInputCheck()) {
            // 8: verification code type for login
            mPresenter.getVerifyCode(mLoginMobile, 8);
        }
    }

    @Override
    public void startCountDown() {
        mTimeCounter.start();
    }

    @Override
    public void showLoading() {
        // A new loading dialog is made on each call. hideLoading dismisses only the latest one,
        // and only while it is showing.
        mLoadingDialog = new MaterialDialog(mContext);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoginSuccess() {
        JPushHelper.getInstance(mContext).setAlias();
        dismiss();
    }


    /**
     * Reads the mobile number into mLoginMobile and returns false, with an error on its wrapper,
     * when the number is empty or fails the phone-number pattern. An empty value is reported as
     * empty, not as wrong.
     */
    private boolean mobileInputCheck() {
        mLoginMobile = mWrapMobileLayout.getEditText().getText().toString();
        if (TextUtils.isEmpty(mLoginMobile)) {
            mWrapMobileLayout.setError(mContext.getString(R.string.error_mobile_empty));
            return false;
        }
        if (!VerificationUtils.matcherPhoneNum(mLoginMobile)) {
            mWrapMobileLayout.setError(mContext.getString(R.string.error_mobile_wrong));
            return false;
        }
        return true;
    }

    private boolean inputCheck() {
        // The code is read first, but the mobile check runs before the code check. With both
        // fields empty, only the mobile error is shown and false is returned.
        mVerifyCode = mWrapCodeLayout.getEditText().getText().toString();
        if (mobileInputCheck()) {
            if (TextUtils.isEmpty(mVerifyCode)) {
                mWrapCodeLayout.setError(mContext.getString(R.string.error_verifyCode_empty));
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Registration screen: the mobile, verification code, password and its confirmation are validated
 * field by field before a RegisterPresenter is asked to send a code or register. Asking for a code
 * checks only the mobile. startCountDown, part of the view contract, runs a TimeCounter on the
 * get-code text. On success it shows a toast, posts a RegisterEvent carrying the mobile for
 * LoginFragment to prefill, and tells the LaunchActivity host to check item 0. The check methods
 * store the typed values in fields that the click handlers then pass on.
 */
package cn.syviro.eightplates.userapp.ui.user.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.library.utils.TimeCounter;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.RegisterEvent;
import cn.syviro.eightplates.userapp.mvp.contract.RegisterContract;
import cn.syviro.eightplates.userapp.mvp.presenter.RegisterPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.code19.library.SystemUtils;
import com.code19.library.VerificationUtils;
import com.google.android.material.textfield.TextInputLayout;

public class RegisterFragment extends BaseFragment implements RegisterContract.View {
    @BindView(R.id.text_get_code)
    TextView mGetCodeText;
    @BindView(R.id.layout_wrap_code)
    TextInputLayout mWrapCodeLayout;
    @BindView(R.id.layout_wrap_mobile)
    TextInputLayout mWrapMobileLayout;
    @BindView(R.id.layout_wrap_password)
    TextInputLayout mWrapPasswordLayout;
    @BindView(R.id.layout_wrap_confirm_password)
    TextInputLayout mWrapConfirmLayout;
    private TimeCounter mTimeCounter;

    // The mobile, password and verify code used to register are cached here.
    private String mRegisterMobile;
    private String mRegisterPwd;
    private String mVerifyCode;

    /**
     * Assigned in onActivityCreated; the cast throws if the host is not a LaunchActivity.
     */
    private LaunchActivity mLaunchActivity;
    private RegisterContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mPresenter = new RegisterPresenter(this);
        // Built after binding because it is given mGetCodeText, along with 60000L and the
        // resend-time string.
        mTimeCounter = new TimeCounter(mGetCodeText, 60000L, getString(R.string.code_resend_time));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLaunchActivity = (LaunchActivity) getActivity();
    }

    @OnClick(R.id.text_get_code)
    void onGetCodeClick() {
        SystemUtils.closeSoftInput(getActivity());
        if (mobileInputCheck()) {
            // Only the mobile is validated here, so a code can be requested before the rest of the
            // form is filled in.
            mPresenter.getVerifyCode(mRegisterMobile, 1);
        }
    }

    @OnClick(R.id.button_register)
    void onRegisterClick() {
        SystemUtils.closeSoftInput(getActivity());
        if (inputCheck()) {
            // inputCheck refreshes all three cached values before they are sent.
            mPresenter.registerApp(mRegisterMobile, mRegisterPwd, mVerifyCode);
        }
    }

    @Override
    public void startCountDown() {
        // mTimeCounter exists only once onViewCreated has run, so this must not be called before
        // the view is created.
        mTimeCounter.start();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showRegisterSuccess() {
        ToastUtils.showToast(R.string.toast_register_success);
        // Carries the mobile last validated, which LoginFragment's subscriber writes into its
        // mobile field.
        RxBus.getDefault().post(new RegisterEvent(mRegisterMobile));
        mLaunchActivity.setCheckedItem(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The counter is ended along with the view because it was given a view from this layout;
        // the retained fragment builds a new one on the next onViewCreated.
        mTimeCounter.onFinish();
        mPresenter.unSubscribe();
    }

    /**
     * Verification of verification code, password, password confirmation and mobile.
     *
     * @return True means passed.
     */
    private boolean inputCheck() {
        // Password, code and confirmation are read before the mobile check, so these caches update
        // even when the mobile is rejected.
        mRegisterPwd = mWrapPasswordLayout.getEditText().getText().toString();
        mVerifyCode = mWrapCodeLayout.getEditText().getText().toString();
        String confirmPwd = mWrapConfirmLayout.getEditText().getText().toString();
        // Checks run in this order: mobile, code not empty, password not empty, password at least
        // 6 characters, confirmation not empty, confirmation equal. The first failure sets its
        // layout's error and returns false; for example, password "abc12" (length 5) fails as too
        // short, while "abcdef" with confirmation "abcdeg" fails only at the final equality test.
        if (mobileInputCheck()) {
            if (TextUtils.isEmpty(mVerifyCode)) {
                mWrapCodeLayout.setError(getString(R.string.error_verifyCode_empty));
                return false;
            }
            if (TextUtils.isEmpty(mRegisterPwd)) {
                mWrapPasswordLayout.setError(getString(R.string.error_password_empty));
                return false;
            }
            if (mRegisterPwd.length() < 6) {
                mWrapPasswordLayout.setError(getString(R.string.error_password_too_short));
                return false;
            }
            if (TextUtils.isEmpty(confirmPwd)) {
                mWrapConfirmLayout.setError(getString(R.string.error_password_confirm_empty));
                return false;
            }
            if (!mRegisterPwd.equals(confirmPwd)) {
                mWrapConfirmLayout.setError(getString(R.string.error_password_confirm_wrong));
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Verification of mobile.
     *
     * @return True means passed.
     */
    private boolean mobileInputCheck() {
        // Shared by both click handlers; it also sets mRegisterMobile, the value later sent for
        // the code request, the registration and the RegisterEvent.
        mRegisterMobile = mWrapMobileLayout.getEditText().getText().toString();
        if (TextUtils.isEmpty(mRegisterMobile)) {
            mWrapMobileLayout.setError(getString(R.string.error_mobile_empty));
            return false;
        } else if (!VerificationUtils.matcherPhoneNum(mRegisterMobile)) {
            mWrapMobileLayout.setError(getString(R.string.error_mobile_wrong));
            return false;
        }
        return true;
    }
}

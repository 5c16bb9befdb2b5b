/*
 * Login screen: it validates the mobile and password typed into two text input layouts, passes
 * them to a LoginPresenter, and on success opens MainActivity and closes the host activity. The
 * mobile field is prefilled from LoginManager when a login is recorded. It is filled again
 * whenever a RegisterEvent arrives on RxBus, which is the event RegisterFragment posts after a
 * successful registration. inputCheck caches the typed values in fields that onLoginClick then
 * hands to the presenter, and onDestroy releases both the bus subscription and the presenter.
 */
package cn.syviro.eightplates.userapp.ui.user.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.RegisterEvent;
import cn.syviro.eightplates.userapp.mvp.contract.LoginContract;
import cn.syviro.eightplates.userapp.mvp.presenter.LoginPresenter;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.code19.library.SystemUtils;
import com.code19.library.VerificationUtils;
import com.google.android.material.textfield.TextInputLayout;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LoginFragment extends BaseFragment implements LoginContract.View {
    @BindView(R.id.layout_wrap_mobile)
    TextInputLayout mWrapMobileLayout;
    @BindView(R.id.layout_wrap_password)
    TextInputLayout mWrapPasswordLayout;
    /**
     * Filled by inputCheck on each login click, and only passed to the presenter after that check
     * returns true.
     */
    private String mLoginMobile;
    private String mLoginPwd;
    private LoginContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Prefills the recorded username and puts the cursor after its last character; a name of
        // length 11 gives selection 11.
        if (LoginManager.isLogin()) {
            mWrapMobileLayout.getEditText().setText(LoginManager.getUsername());
            mWrapMobileLayout.getEditText().setSelection(LoginManager.getUsername().length());
        }
        mPresenter = new LoginPresenter(this);
        // Set up after ButterKnife.bind because the event handler writes into mWrapMobileLayout.
        registerRegisterEvent();
    }

    @OnClick(R.id.button_login)
    void onLoginClick() {
        SystemUtils.closeSoftInput(getActivity());
        // inputCheck also refreshes mLoginMobile and mLoginPwd, so it must run before they are
        // passed on.
        if (inputCheck()) {
            mPresenter.loginApp(mLoginMobile, mLoginPwd);
        }
    }

    @Override
    public void startCountDown() {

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
    public void showLoginSuccess() {
        // Finishing the host after launching MainActivity keeps the login screen off the back
        // stack.
        MainActivity.newInstance(getContext());
        getActivity().finish();
    }

    @OnClick(R.id.text_to_reset)
    public void onResetPwdClick() {

    }

    /**
     * Listens for register events and fills in the registered mobile.
     */
    public void registerRegisterEvent() {
        //Register event
        Subscription subscription = RxBus.getDefault().toObserverable(RegisterEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // observeOn the main thread lets events posted from any thread update the view
                    // on the UI thread.
                    mWrapMobileLayout.getEditText().setText(event.mobile);
                    mWrapMobileLayout.getEditText().setSelection(event.mobile.length());
                });
        // Stored under this fragment, the same key that onDestroy passes to unSubscribe.
        RxBus.getDefault().addSubscription(this, subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released in onDestroy rather than onDestroyView because the instance is retained, so the
        // subscription lasts as long as the fragment.
        RxBus.getDefault().unSubscribe(this);
        mPresenter.unSubscribe();
    }

    /**
     * Verification of mobile and password.
     *
     * @return True means pass.
     */
    boolean inputCheck() {
        // Both fields are read before any check, so both caches are updated even when validation
        // fails early.
        mLoginMobile = mWrapMobileLayout.getEditText().getText().toString();
        mLoginPwd = mWrapPasswordLayout.getEditText().getText().toString();
        // Checks stop at the first failure and mark only that layout: an empty mobile never
        // reaches the phone-number match or the password test, and the password is only checked
        // for being empty.
        if (TextUtils.isEmpty(mLoginMobile)) {
            mWrapMobileLayout.setError(getString(R.string.error_mobile_empty));
            return false;
        } else if (!VerificationUtils.matcherPhoneNum(mLoginMobile)) {
            mWrapMobileLayout.setError(getString(R.string.error_mobile_wrong));
            return false;
        }
        if (TextUtils.isEmpty(mLoginPwd)) {
            mWrapPasswordLayout.setError(getString(R.string.error_password_empty));
            return false;
        }
        return true;
    }
}

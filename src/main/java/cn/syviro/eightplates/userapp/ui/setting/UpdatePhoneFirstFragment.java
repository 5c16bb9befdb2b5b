/*
 * Runs the first step of changing the bound phone number. It shows the current login mobile,
 * requests a verification code for it and checks the code the user types. Both presenter calls
 * pass 10 along with the current number. Results come back through the RegisterContract.View
 * callbacks: startCountDown starts the 60-second resend timer, showError shows a toast and
 * showRegisterSuccess moves the host activity to its second step.
 */
package cn.syviro.eightplates.userapp.ui.setting;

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
import cn.syviro.eightplates.library.utils.TimeCounter;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.mvp.contract.RegisterContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PhoneSettingPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.code19.library.SystemUtils;
import com.google.android.material.textfield.TextInputLayout;

public class UpdatePhoneFirstFragment extends BaseFragment implements RegisterContract.View {
  @BindView(R.id.text_get_code) TextView mGetCodeText;

  @BindView(R.id.layout_wrap_code) TextInputLayout mWrapCodeLayout;

  @BindView(R.id.update_phone_attention)
  TextView update_phone_attention;

  @BindView(R.id.tv_phone)
  TextView tv_phone;

  private String mMobile;
  private String mVerifyCode;

  private PhoneSettingPresenter mPresenter;
  private TimeCounter mTimeCounter;

  public static UpdatePhoneFirstFragment newInstance() {
    return new UpdatePhoneFirstFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.setting_frag_update_phone_first, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // A null stored mobile becomes the text "null", which is then shown and sent to the presenter
    // as is.
    mMobile = LoginManager.getMobile()+"";
    tv_phone.setText(mMobile);
    mPresenter = new PhoneSettingPresenter(this);
    // Set up here but started only when startCountDown is called.
    mTimeCounter = new TimeCounter(mGetCodeText, 60000, getString(R.string.code_resend_time));
  }

  @OnClick(R.id.text_get_code)
  void onGetCodeClick() {
    SystemUtils.closeSoftInput(getActivity());
    mPresenter.getVerifyCode(mMobile,10);

    // The attention text changes as soon as the request is sent, whatever its result.
    update_phone_attention.setText(getResources().getString(R.string.update_phone_attention_ed));
  }

  @OnClick(R.id.button_submit)
  public void onClick() {
    SystemUtils.closeSoftInput(getActivity());
    mVerifyCode = mWrapCodeLayout.getEditText().getText().toString();

    // An empty code stops here with an inline error and no presenter call.
    if(TextUtils.isEmpty(mVerifyCode)) {
      mWrapCodeLayout.setError(getString(R.string.error_verifyCode_empty));
      return;
    }
    mPresenter.checkCode(mMobile,mVerifyCode, 10);
  }

  @Override
  public void showLoading() {}

  @Override
  public void hideLoading() {}

  @Override
  public void startCountDown() {
    mTimeCounter.start();
  }

  @Override
  public void showError(String error) {
    ToastUtils.showToast(error);
  }

  /**
   * The cast requires the host activity to be a PhoneSettingActivity; any other host throws
   * ClassCastException.
   */
  @Override
  public void showRegisterSuccess() {
    ((PhoneSettingActivity)getActivity()).showSecondFragment();
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the countdown and ends the presenter's subscriptions so neither calls back into a
    // destroyed fragment.
    mTimeCounter.onFinish();
    mPresenter.unSubscribe();
  }
}

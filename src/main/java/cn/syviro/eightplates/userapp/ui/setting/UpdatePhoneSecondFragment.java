/*
 * Runs the second step of changing the bound phone number. The user enters a new mobile, requests
 * a code for it and then submits the code through registerApp. On success it stores the new
 * number, logs out and restarts MainActivity in a fresh task so the user logs in again. Code
 * requests here pass 4 to the presenter rather than the 10 used in the first step.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.library.utils.TimeCounter;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.mvp.contract.RegisterContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PhoneSettingPresenter;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import com.google.android.material.textfield.TextInputLayout;

public class UpdatePhoneSecondFragment extends BaseFragment implements RegisterContract.View {
  @BindView(R.id.text_get_code) TextView mGetCodeText;

  @BindView(R.id.layout_wrap_code) TextInputLayout layout_wrap_code;
  @BindView(R.id.layout_new_mobile) TextInputLayout layout_new_mobile;


  private String mPhone;
  private String mVerifyCode;

  private PhoneSettingPresenter mPresenter;
  private TimeCounter mTimeCounter;

  public static UpdatePhoneSecondFragment newInstance() {
    return new UpdatePhoneSecondFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.setting_frag_update_second, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The presenter and the 60-second timer are created after the views are bound, since the timer
    // is given mGetCodeText.
    mPresenter = new PhoneSettingPresenter(this);
    mTimeCounter = new TimeCounter(mGetCodeText, 60000, getString(R.string.code_resend_time));
  }

  @OnClick(R.id.text_get_code)
  void text_get_code(View view) {
    // mPhone is set only here, and it is both sent on submit and saved after success.
    mPhone=layout_new_mobile.getEditText().getText().toString();
    // Accepts only 11 characters beginning with 1. For example, 13812345678 passes, while
    // 1381234567 or 23812345678 stop with an error on the new-mobile field.
    if(mPhone.length()!=11 || !mPhone.startsWith("1")){
      layout_new_mobile.setError("请输入正确验证码");
      return ;
    }
    mPresenter.getVerifyCode(mPhone, 4);
  }

  @OnClick(R.id.button_submit)
  void button_submit(View view) {
    mVerifyCode = layout_wrap_code.getEditText().getText().toString();

    if(TextUtils.isEmpty(mVerifyCode)) {
      layout_wrap_code.setError(getString(R.string.error_verifyCode_empty));
      return;
    }
    // Sends the number captured by the last code request rather than the field's current text,
    // with null as the second argument.
    mPresenter.registerApp(mPhone,null,mVerifyCode);
  }


  @Override
  public void startCountDown() {
    mTimeCounter.start();
  }

  @Override
  public void showError(String error) {
    // String.valueOf turns a null message into the text "null" instead of failing.
    Toast.makeText(getContext(), String.valueOf(error), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showRegisterSuccess() {
    // The new number is saved before logout. NEW_TASK with CLEAR_TASK and finishAffinity then
    // close every screen of this task, and MainActivity opens with index 1.
    showError("手机号更换成功，请重新登录");
    LoginManager.setLoginMobile(mPhone);


    LoginManager.logout();

    Intent intent = new Intent(getContext(), MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("index", 1);
    startActivity(intent);
    getActivity().finishAffinity();
  }


}

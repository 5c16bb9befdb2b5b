/*
 * A screen where the user withdraws earnings to the account passed in the launching intent.
 * onCreate binds the views, reads the account, creates and starts the presenter, and prepares a
 * 60-second resend countdown and the success dialog. The presenter drives the screen through the
 * WithdrawContract.View methods. initTotalEarning stores the total that the "all" action and the
 * amount check rely on, startCountDown runs the timer, showError toasts, and showWithdrawSuccess
 * opens the dialog. A withdraw tap sends the request only after inputCheck passes.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.TimeCounter;
import cn.syviro.eightplates.library.utils.phrase.Phrase;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.mvp.contract.WithdrawContract;
import cn.syviro.eightplates.userapp.mvp.presenter.WithdrawPresenter;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.customdialog.WithDrawApplyDialog;

public class WithdrawActivity extends BaseToolbarActivity implements WithdrawContract.View {

    @BindView(R.id.text_account)
    TextView mAccountText;
    @BindView(R.id.edit_withdraw_amount)
    EditText mAmountEdit;
    @BindView(R.id.text_earning_amount)
    TextView mTotalEarningText;
    @BindView(R.id.edit_validate_code)
    EditText mValidateCodeEdit;
    @BindView(R.id.text_get_code)
    TextView mGetCodeText;
    @BindView(R.id.button_withdraw)
    Button buttonWithdraw;

    private TimeCounter mTimeCounter;

    private WithdrawContract.Presenter mPresenter;
    private WithDrawApplyDialog mWithDrawDialog;
    private String mAccount;
    private String mAmount;
    private String mValidateCode;
    private String mTotalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_withdraw);
        ButterKnife.bind(this);
        setTitleText(R.string.withdraw);
        // getExtras() is used without a null check, so the activity must be launched with the
        // "account" extra, as newInstance does.
        mAccount = getIntent().getExtras().getString("account");
        mPresenter = new WithdrawPresenter(this);
        mPresenter.start();
        // The countdown length is 60 * 1000L = 60000 ms, written as a long literal.
        mTimeCounter = new TimeCounter(mGetCodeText, 60 * 1000L,
                getString(R.string.code_resend_time));
        mAccountText.setText(mAccount);
        mWithDrawDialog = new WithDrawApplyDialog(this);
    }

    @Override
    public void startCountDown() {
        mTimeCounter.start();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showWithdrawSuccess() {
        mWithDrawDialog.show();
        // Dismissing the success dialog finishes the activity, so the user leaves the screen once
        // the request has gone through.
        mWithDrawDialog.setOnDismissListener(di -> WithdrawActivity.this.finish());
    }

    @Override
    public void initTotalEarning(String mTotalMoney) {
        // The total is cached here so onAllClick can fill it in and inputCheck can compare against
        // it. It stays null until the presenter calls this method.
        this.mTotalMoney = mTotalMoney;
        Phrase.from(this, R.string.total_earning_amount).put("amount", mTotalMoney)
                .into(mTotalEarningText);
    }

    @OnClick(R.id.text_get_code)
    void onGetCodeClick() {
        // 7: verification code type used for withdrawals
        mPresenter.getVerifyCode(LoginManager.getMobile(), 7);
    }

    @OnClick(R.id.text_withdraw_all)
    void onAllClick() {
        mAmountEdit.setText(mTotalMoney);
    }

    @OnClick(R.id.button_withdraw)
    void onWithdrawClick() {
        if (inputCheck()) {
            // The amount and code passed here are the values inputCheck has just stored in the
            // fields.
            mPresenter.withDraw(null, mAmount, 1, 2, mValidateCode);
        }
    }

    /**
     * Reads both inputs into the fields, then checks them in order: amount not empty, amount at
     * least 100, amount not above the total, code not empty. The first failure shows a toast and
     * returns false. For example, with a total of "250": "80" fails the minimum, "300" fails the
     * total check, and "150" with an empty code fails the last check.
     */
    private boolean inputCheck() {
        mAmount = mAmountEdit.getText().toString();
        mValidateCode = mValidateCodeEdit.getText().toString();
        if (TextUtils.isEmpty(mAmount)) {
            ToastUtils.showToast("请输入提现金额");
            return false;
        }
        // The minimum is 100 yuan.
        if (StringUtils.toDouble(mAmount) < 100) {
            ToastUtils.showToast("提现金额不能低于100元");
            return false;
        }
        if (StringUtils.toDouble(mAmount) > StringUtils.toDouble(mTotalMoney)) {
            ToastUtils.showToast("提现金额不能大于总收益金额");
            return false;
        }
        if (TextUtils.isEmpty(mValidateCode)) {
            ToastUtils.showToast("请输入短信验证码");
            return false;
        }
        return true;
    }

    /**
     * Starts the screen with the account under the same "account" key that onCreate reads.
     */
    public static void newInstance(Context context, String account) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }
}

/*
 * Holds the bank card display, the amount field and the withdrawal buttons of the withdrawal
 * screen, all bound through ButterKnife in onCreate. Clicks on the three ids in @OnClick go to one
 * onClick switch, and the card result arrives through onActivityResult keyed by AddBank. Tapping
 * tv_withdrawal builds a WithDrawalDiaolog and shows it on this activity.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.mvp.contract.CashWithdrawalContract;
import cn.syviro.eightplates.userapp.mvp.presenter.CashWithdrawalPresenter;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.user.partner.diaolog.WithDrawalDiaolog;

import java.util.List;

/**
 * Withdrawal screen; adding a card opens BindBankCardActivity for a result and shows the returned
 * bank name and card number.
 */
public class CashWithdrawalBankActivity extends BaseActivity implements CashWithdrawalContract.View {


    @BindView(R.id.tv_bank_name)
    TextView tvBankNmae;
    @BindView(R.id.tv_bank_endnum)
    TextView tvBankEndnum;
    @BindView(R.id.tv_withdrawal_money)
    EditText tvWithdrawalMoney;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_withdrawal_all_money)
    TextView tvWithDrawalAllMoney;
    @BindView(R.id.rl_addbank_card)
    RelativeLayout rlAddbankCard;
    @BindView(R.id.rl_desplay_bankinfo)
    RelativeLayout rlDesPlayBankinfo;
    private CashWithdrawalPresenter mPresenter;
    /**
     * Request code for BindBankCardActivity; it equals BankSelectActivity's selectBank value of 1
     * without a clash, since each activity receives only the results of the screens it started
     * itself.
     */
    private final static int AddBank = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal_apply_activity);
        ButterKnife.bind(this);
        mPresenter = new CashWithdrawalPresenter(this);

    }

    @OnClick({R.id.tv_withdrawal, R.id.tv_withdrawal_all_money, R.id.rl_addbank_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_addbank_card:

                // Its next-step button returns to onActivityResult below with requestCode AddBank.
                BindBankCardActivity.newInstance(CashWithdrawalBankActivity.this, AddBank);
                break;

            case R.id.tv_withdrawal:
                // A new dialog is built on each tap, and show is called on the value setListener
                // returns, with this activity as host.
                WithDrawalDiaolog withDrawalDiaolog = new WithDrawalDiaolog();
                withDrawalDiaolog.setListener(new WithDrawalDiaolog.WithDrawalOnclickListner() {
                    @Override
                    public void doCertain() {

                    }
                }).show(CashWithdrawalBankActivity.this);

                break;
        }
    }

    /**
     * Starts the screen with startActivity, so no result comes back to the caller.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, CashWithdrawalBankActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void initExtentionList(List<ExtentionList.DataBean> dataBeanList) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The bank name and the "bankNumber" extra returned alongside it are shown.
        if (resultCode == RESULT_OK && requestCode == AddBank) {

            // "bankName" holds the text of BindBankCardActivity's bank TextView, which
            // BankSelectActivity filled.
            String name = data.getStringExtra("bankName");
            tvBankNmae.setText(name);
            // The trimmed card number is shown exactly as typed; no digits are cut off here.
            tvBankEndnum.setText(data.getStringExtra("bankNumber"));
        }
    }
}

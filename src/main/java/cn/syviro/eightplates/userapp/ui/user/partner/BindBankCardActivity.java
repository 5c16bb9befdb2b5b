/*
 * Form for entering a bank card. The bank is chosen by starting BankSelectActivity for a result
 * with request code 1, and onActivityResult writes the returned name into editBankName. The
 * next-step button sends the shown bank name and the typed card number back to the activity that
 * opened this screen, then closes it.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.mvp.contract.CashWithdrawalContract;
import cn.syviro.eightplates.userapp.mvp.presenter.CashWithdrawalPresenter;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;

import java.util.List;

public class BindBankCardActivity extends BaseActivity implements CashWithdrawalContract.View {

    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.edit_bankcard_no)
    EditText editBankcardNo;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_nextsetp)
    TextView tvNextSetp;
    @BindView(R.id.edit_bank)
    TextView editBankName;

    private CashWithdrawalPresenter mPresenter;
    /**
     * Request code for BankSelectActivity; onActivityResult only accepts replies that carry this
     * code.
     */
    private final static int selectBank = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bankcard);
        ButterKnife.bind(this);
        mPresenter = new CashWithdrawalPresenter(this);
    }

    public static void newInstance(Activity activity, int resultcode) {
        Intent intent = new Intent(activity, BindBankCardActivity.class);

        activity.startActivityForResult(intent,resultcode);
    }

    @Override
    public void initExtentionList(List<ExtentionList.DataBean> dataBeanList) {

    }

    @OnClick({R.id.rl_select_bank, R.id.tv_nextsetp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_bank:
                BankSelectActivity.newInstance(BindBankCardActivity.this,selectBank);
                break;

            case R.id.tv_nextsetp:
                // Only "bankName" and "bankNumber" go back, the keys CashWithdrawalBankActivity
                // reads; the name and phone fields are not put in the result. If no bank was
                // picked, "bankName" holds whatever editBankName currently shows, trimmed.
                Intent result = getIntent();
                result.putExtra("bankName",editBankName.getText().toString().trim());
                result.putExtra("bankNumber",editBankcardNo.getText().toString().trim());
                setResult(RESULT_OK,result);
                finish();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker left without a selection returns RESULT_CANCELED, so data is read only after a
        // row set RESULT_OK.
        if(resultCode==RESULT_OK&&requestCode==selectBank){

            String selectBankName=data.getStringExtra("bankName");
            editBankName.setText(selectBankName);
        }
    }
}

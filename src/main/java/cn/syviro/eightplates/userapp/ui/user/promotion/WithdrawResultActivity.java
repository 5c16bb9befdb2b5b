/*
 * Shows the outcome of one withdrawal, identified by an id in the launching intent. onCreate reads
 * the id and an isBackToHome flag, then asks the presenter for the result. The presenter returns
 * it through initResultInfo, which fills the header and the table rows. The confirm button and
 * every other finish() call go through the overridden finish, which first opens the main screen
 * when the flag is set.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.model.user.walllet.WithDrawResult;
import cn.syviro.eightplates.userapp.mvp.contract.WithdrawResultContract;
import cn.syviro.eightplates.userapp.mvp.presenter.WithdrawResultPresenter;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.widget.TableLayout;

public class WithdrawResultActivity extends BaseToolbarActivity implements WithdrawResultContract.View {

    @BindView(R.id.text_result)
    TextView mResultText;
    @BindView(R.id.table_apply_time)
    TableLayout mApplyTimeTable;
    @BindView(R.id.table_account)
    TableLayout mAccountTable;
    @BindView(R.id.table_amount)
    TableLayout mAmountTable;
    @BindView(R.id.table_fail_reason)
    TableLayout mReasonTable;

    private WithdrawResultContract.Presenter mPresenter;

    private boolean isBackToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);
        ButterKnife.bind(this);
        setTitleText(R.string.withdraw_result);
        mPresenter = new WithdrawResultPresenter(this);
        Bundle extras = getIntent().getExtras();
        // Without extras no request is made and the rows are never filled.
        if (extras != null) {
            // getInt yields 0 when the "id" key is absent.
            int id = extras.getInt("id");
            // newInstance below sets only the id, so the flag is false when the screen is opened
            // through it.
            isBackToHome = extras.getBoolean("isBackToHome", false);
            mPresenter.getWithdrawResult(id);
        }
    }

    @Override
    public void initResultInfo(WithDrawResult result) {
        Drawable successDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_list_checked);
        Drawable failureDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_withdraw_failure);
        // Status 1 shows success and hides the reason row. Status 2 shows failure and fills the
        // reason row. Any other value leaves the result text and the reason row untouched.
        if (result.status == 1) {
            mResultText.setText("提现成功！");
            mResultText.setCompoundDrawablesWithIntrinsicBounds(successDrawable, null, null, null);
            mReasonTable.setVisibility(View.GONE);
        } else if (result.status == 2) {
            mResultText.setText("提现失败！");
            mResultText.setCompoundDrawablesWithIntrinsicBounds(failureDrawable, null, null, null);
            mReasonTable.setVisibility(View.VISIBLE);
            mReasonTable.setValue(result.reason);
        }
        // These rows are filled whatever the status is. The apply time is formatted as
        // minutes-precision date and time.
        mApplyTimeTable.setValue(DateUtils.getStringByFormat(result.applyTime, "yyyy-MM-dd HH:mm"));
        mAccountTable.setValue("支付宝（" + result.aliInfo + ")");
        mAmountTable.setValue("¥" + OrderBean.getMoneyNot(result.money));
    }

    @OnClick(R.id.button_certain)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void finish() {
        if (isBackToHome) {
            // The main screen is started before super.finish, so it becomes the next screen shown.
            MainActivity.newInstance(WithdrawResultActivity.this);
        }
        super.finish();
    }

    public static void newInstance(Context context, int id) {
        Intent intent = new Intent(context, WithdrawResultActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}

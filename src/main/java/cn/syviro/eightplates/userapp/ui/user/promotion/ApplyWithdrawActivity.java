/*
 * Lists withdrawal account types in a table, one row per Const.Account value, and shows the bound
 * Alipay number as the first row's subtitle. The presenter starts on every onResume, so coming
 * back from the Alipay settings screen refreshes that subtitle through initAccountData. Tapping
 * the first row opens WithdrawActivity with the number if one is set, otherwise the settings
 * screen.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.Const;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.info.AliPayBean;
import cn.syviro.eightplates.userapp.mvp.contract.AccountContract;
import cn.syviro.eightplates.userapp.mvp.presenter.AccountPresenter;
import cn.syviro.eightplates.userapp.ui.setting.AliPaySettingActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

public class ApplyWithdrawActivity extends BaseToolbarActivity implements AccountContract.View {


    @BindView(R.id.table_account)
    UIsTableView mAccountTable;

    /**
     * Created in onCreate, which always runs before onResume calls start on it.
     */
    AccountContract.Presenter mPresenter;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ApplyWithdrawActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_withdraw);
        ButterKnife.bind(this);
        setTitleText(R.string.apply_withdraw);
        initView();
        mPresenter = new AccountPresenter(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.start();
    }

    private void initView() {

        // Rows follow the enum's declaration order, so position 0 is the first constant; both the
        // click handler and initAccountData treat that row as the Alipay account.
        for (Const.Account account : Const.Account.values()) {

            mAccountTable.addBasicItem(account.icon, getString(account.title));
        }
        mAccountTable.setClickListener(position -> {
            // Taps on any other row do nothing.
            if (position == 0) {
                String withdrawAliNo = mAccountTable.getSubTitle(0);
                if (!TextUtils.isEmpty(withdrawAliNo)) {
                    WithdrawActivity.newInstance(getContext(), withdrawAliNo);
                } else {
                    AliPaySettingActivity.newInstance(getContext());
                }
            }
        });
        mAccountTable.commit();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void initAccountData(AliPayBean bean) {
        // An empty aliNo leaves the subtitle empty, and a later tap on the row then goes to the
        // settings screen instead.
        mAccountTable.setItemSubTitle(0, bean.aliNo);
    }

    @Override
    public void showLogout() {

    }
}

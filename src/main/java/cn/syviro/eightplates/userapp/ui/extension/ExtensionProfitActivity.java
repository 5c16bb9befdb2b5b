/*
 * Shows one enterprise event's guest list and its promotion income, driven by two presenters that
 * call back into this activity through the two View contracts. onCreate reads the event id, wires
 * both lists and starts both loads. Adding or deleting a guest goes to the invite presenter, and
 * each successful reply reloads the whole guest list rather than editing the adapter. Picking a
 * contact is a round trip: the dialog hands over its two EditTexts, the picker result fills them,
 * and the user still confirms through the dialog.
 */
package cn.syviro.eightplates.userapp.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.widget.AppToolber;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.db.InviteManagerManager;
import cn.syviro.eightplates.userapp.model.user.promotion.EarningBillBean;
import cn.syviro.eightplates.userapp.mvp.contract.AssetsContract;
import cn.syviro.eightplates.userapp.mvp.contract.EarningDetailContract;
import cn.syviro.eightplates.userapp.mvp.presenter.AssetsPresenter;
import cn.syviro.eightplates.userapp.mvp.presenter.EarningDetailPresenter;
import cn.syviro.eightplates.userapp.ui.adapter.ActivityInviteListAdapter;
import cn.syviro.eightplates.userapp.ui.extension.bean.InviteBeanList;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;
import cn.syviro.eightplates.userapp.ui.extension.wight.InviteDialog;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One enterprise event: its guest list (add by name and phone, or from the contacts; delete) and
 * the promotion income. Added guests are also kept locally through InviteManagerManager.
 */
public class ExtensionProfitActivity extends BaseActivity implements EarningDetailContract.View, AssetsContract.View {

    /**
     * Request code that onActivityResult matches to recognise the contact picker's result.
     */
    private static final int REQUEST_CONTACT = 1;

    private EarningDetailContract.Presenter mPresenter;
    private AssetsContract.Presenter mAssetsPresenter;
    private ActivityInviteListAdapter mInviteAdapter;
    private ExtensionDetailsProfitAdapter mProfitAdapter;
    private TextView tvTotalIncome;
    private String eventId;
    private InviteDialog mInviteDialog;
    /**
     * The dialog's fields to fill with the picked contact, held here because the picker result
     * arrives in onActivityResult after selectContacter has returned.
     */
    private EditText contactNameEt, contactPhoneEt;
    /**
     * The last name and phone sent for adding; EnterPriseInviteAddSuccess saves these to the local
     * history, so they must still hold the values of the request that succeeded.
     */
    private String invitedName, invitedPhone;

    /**
     * eventId travels as a string extra and must parse as an int, since onCreate passes it through
     * Integer.parseInt to getPromoteUnderlinelist.
     */
    public static void newInstance(Context context, String eventId) {
        Intent intent = new Intent(context, ExtensionProfitActivity.class);
        intent.putExtra("eventId", eventId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extension_profit_activity);
        eventId = getIntent().getStringExtra("eventId");
        tvTotalIncome = findViewById(R.id.tv_total_income);

        mInviteAdapter = new ActivityInviteListAdapter(this, new ArrayList<>());
        // A child click in a row deletes that guest by its server id; the row goes away only when
        // the list is reloaded after the reply.
        mInviteAdapter.setOnItemChildClickListener((adapter, view, position) ->
                mPresenter.enterpriseInviteDel(mInviteAdapter.getItem(position).getId()));
        RecyclerView rvInvite = findViewById(R.id.rv_invite);
        rvInvite.setLayoutManager(new LinearLayoutManager(this));
        rvInvite.setAdapter(mInviteAdapter);

        mProfitAdapter = new ExtensionDetailsProfitAdapter(this, new ArrayList<>());
        RecyclerView rvProfit = findViewById(R.id.rv_profit);
        rvProfit.setLayoutManager(new LinearLayoutManager(this));
        rvProfit.setAdapter(mProfitAdapter);

        AppToolber toolbar = findViewById(R.id.toolbar);
        toolbar.setListener(new AppToolber.Listener() {
            @Override
            public void onClickRightView1(View v) {
                showInviteDialog();
            }
        });

        // The guest list and the income list come from separate presenters whose requests run
        // independently and fill separate adapters.
        mPresenter = new EarningDetailPresenter(this);
        mPresenter.enterpriseInviteList(eventId);
        mAssetsPresenter = new AssetsPresenter(this);
        mAssetsPresenter.getPromoteUnderlinelist(Integer.parseInt(eventId));
    }

    private void showInviteDialog() {
        // A new dialog is built each time, and mInviteDialog is read back inside the callbacks to
        // get the typed values.
        mInviteDialog = new InviteDialog(new InviteDialog.InviteDialogOnclickListner() {
            @Override
            public void takeTrue() {
                invitedName = mInviteDialog.getEtNameValue().getText().toString().trim();
                invitedPhone = mInviteDialog.getEtPhoneValue().getText().toString().trim();
                // Both values are required after trimming; if either is empty a toast is shown and
                // nothing is sent.
                if (TextUtils.isEmpty(invitedName) || TextUtils.isEmpty(invitedPhone)) {
                    ToastUtils.showToast("请输入姓名和手机号");
                    return;
                }
                mPresenter.enterpriseInviteAdd(invitedName, invitedPhone, eventId);
            }

            @Override
            public void selectContacter(EditText nameEt, EditText phone) {
                contactNameEt = nameEt;
                contactPhoneEt = phone;
                // The picker runs over phone rows, so the returned uri points at one phone entry
                // that has both a display name and a number.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
            }
        });
        mInviteDialog.show(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a data uri.
        if (requestCode != REQUEST_CONTACT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // try-with-resources closes the cursor; columns are read by index in projection order,
        // name first and then number.
        try (Cursor cursor = getContentResolver().query(data.getData(), columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                contactNameEt.setText(cursor.getString(0));
                // Spaces are removed from the number, so "12 34 56" becomes "123456".
                contactPhoneEt.setText(cursor.getString(1).replace(" ", ""));
            }
        }
    }

    @Override
    public void EnterPriseListSuccess(List<InviteBeanList.DataBean> invites) {
        mInviteAdapter.setNewData(invites);
    }

    @Override
    public void EnterPriseInviteAddSuccess(BaseResp baseResp) {
        // Only a respcode of "S000" counts as success; any other code shows the server's message.
        if ("S000".equals(baseResp.respcode)) {
            // The history gets the values set in takeTrue, then the list is fetched again so the
            // new guest appears.
            InviteManagerManager.saveHisory(invitedName, invitedPhone);
            mPresenter.enterpriseInviteList(eventId);
        } else {
            ToastUtils.showToast(baseResp.msg);
        }
    }

    @Override
    public void EnterPriseInviteDelSuccess(BaseResp baseResp) {
        if ("S000".equals(baseResp.respcode)) {
            // The deleted guest disappears only when the refreshed list arrives.
            mPresenter.enterpriseInviteList(eventId);
        } else {
            ToastUtils.showToast(baseResp.msg);
        }
    }

    @Override
    public void initPromotePageData(List<PromoteBillBean> promoteBillBeans) {
        mProfitAdapter.setNewData(promoteBillBeans);
    }

    @Override
    public void setMorePromoteData(List<PromoteBillBean> promoteBillBeans) {
    }

    @Override
    public void setTotalIncome(String totalIncome) {
        // The label is prefixed to the amount exactly as the presenter formatted it.
        tvTotalIncome.setText("活动收益：" + totalIncome);
    }

    @Override
    public void setTotalIncome(String totalIncome, String eventName, String eventId) {
        // The event name and id of this overload are not used; only the amount is shown.
        setTotalIncome(totalIncome);
    }

    @Override
    public void initAssetsMoney(double money, int coupon) {
    }

    @Override
    public void initExtentionList(List<ExtentionList.DataBean> extentionBeans) {
    }

    @Override
    public void initPageData(List<EarningBillBean> billBeans) {
    }

    @Override
    public void setMoreData(List<EarningBillBean> billBeans) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters' subscriptions are released when the screen is destroyed.
        mPresenter.unSubscribe();
        mAssetsPresenter.unSubscribe();
    }
}

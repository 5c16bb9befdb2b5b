/*
 * Screen with a promotion form and a toolbar menu, driven by ApplyExtensionPresenter. onCreate
 * binds the views and asks the presenter whether this user is applying for the first time;
 * showParActivities stores that answer in isFirst. Submitting checks the form and shows the notice
 * dialog first when isFirst is set, then sends the application. showEnterPrise hides the form and
 * opens the new event's page, and the presenter is unsubscribed in onDestroy.
 */
package cn.syviro.eightplates.userapp.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.widget.AppToolber;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.CurFirstFund;
import cn.syviro.eightplates.userapp.mvp.contract.ApplyExtensionContract;
import cn.syviro.eightplates.userapp.mvp.presenter.ApplyExtensionPresenter;
import cn.syviro.eightplates.userapp.ui.extension.res.EnterPriseEventResp;
import cn.syviro.eightplates.userapp.ui.extension.res.ParticipateActivitesResp;
import cn.syviro.eightplates.userapp.ui.extension.wight.ExtensionPopupWindow;
import cn.syviro.eightplates.userapp.ui.user.promotion.MyPromotionActivity;
import cn.syviro.eightplates.userapp.ui.user.promotion.PromotionQrCodeActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.ParticipateActivitesDialog;

/**
 * 推广: "个人推广" opens the personal promotion dashboard, "活动推广" the form that applies for an
 * enterprise event. The first application shows the notice of ParticipateActivitesDialog first.
 * The toolbar menu creates an event, lists my events or shows my promotion QR code.
 */
public class ExtensionActivity extends BaseActivity implements ApplyExtensionContract.View {

    @BindView(R.id.tv_personal_promotion)
    TextView tv_personal_promotion;
    @BindView(R.id.tv_activities_promotion)
    TextView tv_activities_promotion;

    private ApplyExtensionContract.Presenter mPresenter;
    /**
     * False until showParActivities arrives, so a submit made before that answer goes straight to
     * apply without the dialog.
     */
    private boolean isFirst;
    private View llApply;
    private EditText etName, etDatetime, etPeople, etHost, etPhone, etAddress;
    private CheckBox cbGiftCode, cbEnter;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, ExtensionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extension);
        // Must come after setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        llApply = findViewById(R.id.ll_apply);
        etName = findViewById(R.id.et_event_name);
        etDatetime = findViewById(R.id.et_event_datetime);
        etPeople = findViewById(R.id.et_event_ppl);
        etHost = findViewById(R.id.et_event_host);
        etPhone = findViewById(R.id.et_event_phone);
        etAddress = findViewById(R.id.et_event_address);
        cbGiftCode = findViewById(R.id.cb_gift_code);
        cbEnter = findViewById(R.id.cb_event_enter);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        AppToolber toolbar = findViewById(R.id.toolbar);
        // Only the toolbar's first right view is handled; it opens the menu anchored on that view.
        toolbar.setListener(new AppToolber.Listener() {
            @Override
            public void onClickRightView1(View v) {
                showMenu(v);
            }
        });
        // The presenter is created after every view is found, so its callbacks can use them.
        mPresenter = new ApplyExtensionPresenter(this);
        mPresenter.participateActivities();
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_personal_promotion:
                MyPromotionActivity.newInstance(this);
                break;
            case R.id.tv_activities_promotion:
                llApply.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showMenu(View anchor) {
        // A new popup is built on every tap, and each action dismisses it before acting.
        ExtensionPopupWindow popupWindow = new ExtensionPopupWindow(this, anchor);
        popupWindow.setOnPopupWindowListener(new ExtensionPopupWindow.onPopupWindowListener() {
            @Override
            public void newActivities() {
                popupWindow.dismiss();
                llApply.setVisibility(View.VISIBLE);
            }

            @Override
            public void viewActivities() {
                popupWindow.dismiss();
                ExtensionListActivity.newInstance(ExtensionActivity.this);
            }

            @Override
            public void viewQrCode() {
                popupWindow.dismiss();
                PromotionQrCodeActivity.newInstance(ExtensionActivity.this);
            }
        });
        popupWindow.show();
    }

    private void submit() {
        // Every text is trimmed first, so a field holding only blanks counts as empty and nothing
        // is sent.
        if (TextUtils.isEmpty(text(etName)) || TextUtils.isEmpty(text(etDatetime)) || TextUtils.isEmpty(text(etPeople))
                || TextUtils.isEmpty(text(etHost)) || TextUtils.isEmpty(text(etPhone)) || TextUtils.isEmpty(text(etAddress))) {
            ToastUtils.showToast("请填写完整的活动信息");
            return;
        }
        if (isFirst) {
            // With isFirst set, the dialog's confirm button is what calls apply.
            new ParticipateActivitesDialog(this).setOnCertainClickListener(this::apply).show();
        } else {
            apply();
        }
    }

    private void apply() {
        // Check boxes are sent as "1" when ticked and "0" otherwise, in the parameter order the
        // presenter expects, with the address last.
        mPresenter.enterprisEvent(text(etName), text(etDatetime), text(etPeople), text(etHost), text(etPhone),
                cbGiftCode.isChecked() ? "1" : "0", cbEnter.isChecked() ? "1" : "0", text(etAddress));
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * data is the id of the new event, whose page then takes the guest list.
     */
    @Override
    public void showEnterPrise(EnterPriseEventResp resp) {
        ToastUtils.showToast("申请成功");
        // Later applications from this screen skip the notice.
        isFirst = false;
        llApply.setVisibility(View.GONE);
        ExtensionProfitActivity.newInstance(this, resp.data);
    }

    @Override
    public void showParActivities(ParticipateActivitesResp resp) {
        // A missing data counts as not first.
        isFirst = resp.data != null && resp.data.is_first;
    }

    @Override
    public void showFirst(CurFirstFund fund) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }
}

/*
 * Hosts the app's four-tab home screen and the voice-order entry point. ButterKnife binding fills
 * the four tab layouts first. initUiAndListener then pairs each layout with a fragment under the
 * keys "1" to "4", so a tap or an "index" extra switches both together. MainPresenter, built in
 * onCreate, receives voice-order and scan requests, and the MainContract.View methods below open
 * detail screens, a coupon dialog or a toast. The result of request 6 in onActivityResult goes
 * through scanType to the presenter, and showSanDetail routes a Qrcode by its type.
 */
package cn.syviro.eightplates.userapp.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.ui.fragmentmanager.FragmentManage;
import cn.syviro.eightplates.library.ui.fragmentmanager.RadioViewGroup;
import cn.syviro.eightplates.library.utils.CommonUtil;
import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.library.utils.LogUtil;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.feast.Qrcode;
import cn.syviro.eightplates.userapp.model.resp.UpdateVersionResp;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.mvp.contract.MainContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MainPresenter;
import cn.syviro.eightplates.userapp.ui.feast.CustomizationActivity;
import cn.syviro.eightplates.userapp.ui.mall.MallFragment;
import cn.syviro.eightplates.userapp.ui.party.PartyDetailActivity;
import cn.syviro.eightplates.userapp.ui.user.PersonFragment;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;
import cn.syviro.eightplates.userapp.ui.user.promotion.ApplyPromoterActivity;
import cn.syviro.eightplates.userapp.utils.Util;
import cn.syviro.eightplates.userapp.widget.CommonDialog;
import cn.syviro.eightplates.userapp.widget.CouponDialog;
import cn.syviro.eightplates.userapp.widget.MenuDialogV1;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainContract.View {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Opens the home screen on the default tab. NEW_TASK lets a non-activity context start it, and
     * CLEAR_TOP drops any activities stacked above an existing MainActivity in the task.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as above but carries the tab as the "index" extra. Values above 0 become the string
     * keys "1" to "4" used by RadioViewGroup, while 0 or less falls back to tab "1".
     */
    public static void newInstance(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Written into the saved instance state under "isConflict". onCreate reads a flag of the same
     * name from the launching intent.
     */
    public boolean isConflict = false;

    /**
     * Maps the keys "1" to "4" to the tab layouts and, through setSelected, to the FragmentManage
     * holding the fragment for each key.
     */
    RadioViewGroup radioViewGroup;

    @BindView(R.id.layout_home)
    RelativeLayout rl1;

    @BindView(R.id.layout_party)
    RelativeLayout rl2;

    @BindView(R.id.layout_mall)
    RelativeLayout rl3;

    @BindView(R.id.layout_my)
    RelativeLayout rl4;
    @BindView(R.id.root_view)
    FrameLayout mRootView;
    private MainPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must run before initUiAndListener, which puts rl1 to rl4 into the RadioViewGroup
        // and sets their listeners; unbound fields would still be null there.
        ButterKnife.bind(this);
        initUiAndListener();
        // Created after the tabs are set up. It must exist before a voice-order tap or an activity
        // result reaches mPresenter.
        mPresenter = new MainPresenter(this);
        new LoginDialog(this);
        // Either a conflict flag in the launch intent or no logged-in user leads to
        // showLoginDialog.
        if ((getIntent() != null && getIntent().getBooleanExtra("isConflict", false)) || !LoginManager.isLogin()) {
            showLoginDialog();
            LogUtil.loge(TAG, "------------------------------1");
        }

        // An absent extra reads as 0. For example, index 3 selects key "3" (the mall tab), while 0
        // selects "1" again, which initUiAndListener has already chosen.
        int index = getIntent().getIntExtra("index", 0);
        if (index > 0) {
            radioViewGroup.selected(index + "");
        } else {
            radioViewGroup.selected("1");
        }
    }

    private void showLoginDialog() {
    }

    public void initUiAndListener() {
        // Fragments are shown in R.id.frame_context through the support fragment manager, each
        // under the same key as its tab layout.
        FragmentManage fragmentManage = new FragmentManage(R.id.frame_context, getSupportFragmentManager());
        radioViewGroup = new RadioViewGroup(true);
        radioViewGroup.put("1", rl1);
        radioViewGroup.put("2", rl2);
        radioViewGroup.put("3", rl3);
        radioViewGroup.put("4", rl4);

        fragmentManage.put("1", MainFragment.newInstance(""));
        fragmentManage.put("2", OrderedCookFragment.newInstance());
        fragmentManage.put("3", new MallFragment());
        fragmentManage.put("4", new PersonFragment());

        // Hands the fragment manager to the tab group, which is how a selected(key) call reaches
        // the fragment registered under that key.
        radioViewGroup.setSelected(fragmentManage);

        rl1.setOnClickListener(v -> radioViewGroup.selected("1"));

        rl2.setOnClickListener(v -> radioViewGroup.selected("2"));

        rl3.setOnClickListener(v -> radioViewGroup.selected("3"));

        rl4.setOnClickListener(v -> radioViewGroup.selected("4"));
        // Starts on tab "1"; onCreate may replace this right after with the index extra.
        radioViewGroup.selected("1");
    }

    @OnClick(R.id.rl_voice_order)
    public void onClick(View view) {
        // The presenter is told about every tap, before and regardless of the service-hours check.
        mPresenter.voiceOrder();
        long time = DateUtils.getFirstTimeOfDay();
        // Voice service hours: 9:00 - 17:30
        long startTime = 9 * 60 * 60 * 1000;
        // startTime is 9 × 3,600,000 = 32,400,000 ms and endTime is 61,200,000 + 1,800,000 =
        // 63,000,000 ms, both offsets from the day start held in time.
        long endTime = 17 * 60 * 60 * 1000 + 30 * 60 * 1000;
        // The window is 9:00 inclusive to 17:30 exclusive, so a tap at exactly 17:30:00.000 gets
        // the out-of-hours dialog instead of the menu.
        if (((startTime + time) <= System.currentTimeMillis()) && (System.currentTimeMillis() < (time + endTime))) {
            List<String> operatedList = new ArrayList<>(2);
            operatedList.add("呼叫");
            operatedList.add("复制");
            operatedList.add("添加到手机通讯录");
            // Choices are matched by their exact label text (call, copy, add to phone contacts),
            // so the case strings must stay identical to the list entries. The callback returns
            // null after acting.
            MenuDialogV1.instance(operatedList)
                    .setClick((menu, select) -> {
                        switch (menu) {
                            case "呼叫":
                                // ACTION_DIAL only opens the dialer with the number filled in. The
                                // user still places the call, so no call permission is needed.
                                startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000")));
                                break;
                            case "复制":
                                // Puts the same fixed number on the clipboard under the label
                                // "text".
                                CommonUtil.copyText(MainActivity.this, "text", "4000000000");
                                break;
                            case "添加到手机通讯录":
                                showAddContacts();
                                break;
                            default:
                                break;
                        }
                        return null;
                    })
                    .setTitleVisible(false)
                    .show(this);
        } else {
            // Outside service hours this dialog explains the 9:00–17:30 hours. Confirming opens
            // CustomizationActivity to order there instead; cancelling does nothing further here.
            new CommonDialog().setTvMessage("用户您好，我们的语音客服工作时间为早上9:00-晚上5:30, 如您在其他时间需要订餐，请点击确认到私宴定制页面订餐，我们将会在次日早上9:00-10:00给您发送菜单确认，谢谢合作")
                    .setCommonListener(new CommonDialog.OnCommonClickListener() {
                        @Override
                        public void doCertain(TextView tvCertain) {
                            CustomizationActivity.newInstance(getContext());
                        }

                        @Override
                        public void doCancel() {

                        }
                    }).show(MainActivity.this);
        }
    }

    /**
     * Second-level menu for creating a new contact or adding to an existing one. Both options
     * prefill the same fixed number through the Insert.PHONE extra and let the contacts app finish
     * the edit.
     */
    private void showAddContacts() {
        List<String> operatedList = new ArrayList<>(2);
        operatedList.add("创建新的联系人");
        operatedList.add("添加到现有联系人");
        MenuDialogV1.instance(operatedList)
                .setClick((menu, select) -> {
                    switch (menu) {
                        case "创建新的联系人":
                            // ACTION_INSERT on Contacts.CONTENT_URI opens a new-contact editor.
                            Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                            // 设置电话
                            intent.putExtra(ContactsContract.Intents.Insert.PHONE, "4000000000");
                            startActivity(intent);
                            break;
                        case "添加到现有联系人":
                            // ACTION_INSERT_OR_EDIT lets the user pick an existing contact to
                            // receive the number. A label matching neither case does nothing and
                            // still returns null.
                            Intent mIntent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                            mIntent.setType("vnd.android.cursor.item/person");
                            mIntent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                            mIntent.setType(ContactsContract.RawContacts.CONTENT_ITEM_TYPE);
                            mIntent.putExtra(ContactsContract.Intents.Insert.PHONE, "4000000000");
                            startActivity(mIntent);
                            break;
                    }
                    return null;
                }).show(MainActivity.this);
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show it.
     */
    private long firstTime;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: the hint is shown at t. A press at t + 1,500 ms finishes the activity, while
        // one at t + 2,500 ms shows the hint again and restarts the window.
        if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
            Snackbar.make(mRootView, "再按一次退出", Snackbar.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            this.finish();
            //退出
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isConflict", isConflict);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused MainActivity receives the next index here. getIntent() still returns the
        // earlier intent, so only this parameter carries the new tab; 0 or absent again means tab
        // "1".
        int index = intent.getIntExtra("index", 0);
        if (index > 0) {
            radioViewGroup.selected(index + "");
        } else {
            radioViewGroup.selected("1");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 6 expects a bundle extra "result" holding a string also keyed
                // "result". A missing string becomes the text "null" through the + ""
                // concatenation, and a missing intent or bundle is ignored.
                case 6:
                    if (result != null) {
                        Bundle b = result.getBundleExtra("result");
                        if (b != null) {
                            scanType(b.getString("result") + "");
                        }
                    }
                    break;
            }
        }
        // super runs for every result so fragments that started activities still get their own
        // results.
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Passes the text straight to the presenter; no checking happens here.
     */
    public void scanType(String text) {
        mPresenter.scanType(text);
    }


    @Override
    public void showSanDetail(Qrcode qrcode) {
        // type and oid are boxed, so both are checked for null first; switching on a null type
        // would throw while unboxing.
        Integer type = qrcode.type;
        Long oid = qrcode.oid;
        if (type == null || oid == null) {
            return;
        }
        // Type 1 opens the promoter application with the code's name and id, 2 asks the presenter
        // to load by id, and 3 opens party details; other values do nothing. For 3, intValue keeps
        // only the low 32 bits of oid.
        switch (type) {
            case 1:
                ApplyPromoterActivity.newInstance(getContext(), qrcode.name, oid);
                break;
            case 2:
                mPresenter.getByType(oid);
                break;
            case 3:
                PartyDetailActivity.newInstance(getContext(), oid.intValue());
                break;
        }
    }

    @Override
    public void showCouponDialog(CouponBean data) {
        if (data == null) {
            return;
        }


        // overTime is multiplied by 1000L in long arithmetic, so a seconds value such as
        // 1,700,000,000 becomes 1,700,000,000,000 ms without int overflow.
        new CouponDialog.Builder(getContext())
                .setMoney(data.price)
                .setName(data.name)
                .setOverTime(data.overTime * 1000L)
                .setRemark(data.alert)
                .create().show();
    }

    @Override
    public void showVersionInfo(UpdateVersionResp resp) {
        Util.packageCode(this);
        resp.getVersionCode();
    }

    @Override
    public void showToast(String msg) {
        // Prefixing "" turns a null msg into the text "null" rather than passing null to makeText.
        Toast.makeText(getContext(), "" + msg, Toast.LENGTH_SHORT).show();
    }
}

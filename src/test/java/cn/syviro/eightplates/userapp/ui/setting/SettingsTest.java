/*
 * Robolectric tests for the settings screens reached from the main screen's settings row. Before
 * each test the backend starts, the app launches, the user logs in, and SettingActivity is opened;
 * the open helper then taps a row of one of its tables and follows the screen it starts. SMS codes
 * are read from BackendStandIn, and outcomes are checked in toasts, in LoginManager's stored
 * state, on screen, and through blocking repository calls. Three tests hand a presenter to
 * AppDriver.failingRequestHidesLoadingOnMain to check how a failed request is handled.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.mvp.contract.FeedbackContract;
import cn.syviro.eightplates.userapp.mvp.contract.RegisterContract;
import cn.syviro.eightplates.userapp.mvp.contract.SetPayPsdContract;
import cn.syviro.eightplates.userapp.mvp.presenter.FeedbackPresenter;
import cn.syviro.eightplates.userapp.mvp.presenter.PhoneSettingPresenter;
import cn.syviro.eightplates.userapp.mvp.presenter.SetPayPsdPresenter;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Settings: pay password, bound phone, Alipay account, and about, feedback, cache, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String PHONE = "13800000005";

    private MainActivity main;
    private SettingActivity settings;

    @Before
    public void launchAndOpenSettings() {
        AppDriver.startBackend();
        main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        ((UIsTableView) main.findViewById(R.id.utv_setting)).getChildAt(0).performClick();
        settings = AppDriver.follow(main, SettingActivity.class);
    }

    /** ButterKnife's click debounce re-arms on the main looper: let it run before the next test. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void setThePayPasswordAndPayWithIt() {
        SetPayPsdActivity screen = open(R.id.table_modify, 0, SetPayPsdActivity.class);
        screen.findViewById(R.id.text_get_code).performClick();
        AppDriver.waitFor("the SMS code", () -> BackendStandIn.lastSmsCode(PHONE) != null);
        type(screen, R.id.edit_validate_code, BackendStandIn.lastSmsCode(PHONE));
        type(screen, R.id.edit_password, "135790");
        type(screen, R.id.edit_password_confirm, "135790");
        screen.findViewById(R.id.button_save).performClick();
        AppDriver.waitFor("the password set", screen::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // The flag stored by LoginManager reads 1 once a pay password is set.
        assertEquals(1, LoginManager.getIsSetpaypwd());

        // Gives the user a balance, so the only thing that decides the payments below is the
        // password.
        BackendStandIn.setBalance(PHONE, 10);
        // The same payment is refused with "E004" under a wrong password and accepted with "S000"
        // under the new one.
        assertEquals("E004", RetrofitServices.getUserAppRepository().pay("5", 0L, "000000", 8, 3).toBlocking().first().respcode);
        assertEquals("S000", RetrofitServices.getUserAppRepository().pay("5", 0L, "135790", 8, 3).toBlocking().first().respcode);
    }

    @Test
    public void payPasswordsThatDifferAreRefused() {
        SetPayPsdActivity screen = open(R.id.table_modify, 0, SetPayPsdActivity.class);
        type(screen, R.id.edit_validate_code, "123456");
        type(screen, R.id.edit_password, "135790");
        type(screen, R.id.edit_password_confirm, "135791");
        screen.findViewById(R.id.button_save).performClick();
        // The mismatch is caught on the device: the toast is already there without any waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void failedPayPasswordCodeRequestHidesTheLoadingOnTheMainThread() {
        AppDriver.failingRequestHidesLoadingOnMain(SetPayPsdContract.View.class, view -> new SetPayPsdPresenter(view).getVerifyCode(PHONE));
    }

    @Test
    public void failedPhoneChangeCodeRequestHidesTheLoadingOnTheMainThread() {
        AppDriver.failingRequestHidesLoadingOnMain(RegisterContract.View.class, view -> new PhoneSettingPresenter(view).getVerifyCode(PHONE, 10));
    }

    @Test
    public void changeTheBoundPhoneThenLogInWithTheNewOne() {
        String newPhone = "13900000005";
        PhoneSettingActivity screen = open(R.id.table_modify, 1, PhoneSettingActivity.class);
        // The first step checks a code sent to the current phone, then the container switches to
        // UpdatePhoneSecondFragment.
        Fragment first = current(screen);
        assertEquals(PHONE, ((TextView) first.getView().findViewById(R.id.tv_phone)).getText().toString());
        first.getView().findViewById(R.id.text_get_code).performClick();
        AppDriver.waitFor("the SMS code", () -> BackendStandIn.lastSmsCode(PHONE) != null);
        code(first, BackendStandIn.lastSmsCode(PHONE));
        first.getView().findViewById(R.id.button_submit).performClick();
        AppDriver.waitFor("the second step", () -> current(screen) instanceof UpdatePhoneSecondFragment);

        Fragment second = current(screen);
        ((TextInputLayout) second.getView().findViewById(R.id.layout_new_mobile)).getEditText().setText(newPhone);
        second.getView().findViewById(R.id.text_get_code).performClick();
        AppDriver.waitFor("the SMS code", () -> BackendStandIn.lastSmsCode(newPhone) != null);
        code(second, BackendStandIn.lastSmsCode(newPhone));
        second.getView().findViewById(R.id.button_submit).performClick();
        // A successful change logs the user out locally and sends them back to the main screen.
        AppDriver.waitFor("the log-out", () -> !LoginManager.isLogin());
        assertEquals("手机号更换成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = AppDriver.launch();
        AppDriver.logIn(again, newPhone);
        // The new number now works for logging in.
        assertEquals(newPhone, LoginManager.getUser().phone);
    }

    @Test
    public void wrongCodeForTheOldPhoneIsRefused() {
        PhoneSettingActivity screen = open(R.id.table_modify, 1, PhoneSettingActivity.class);
        Fragment first = current(screen);
        code(first, "000000");
        first.getView().findViewById(R.id.button_submit).performClick();
        AppDriver.waitFor("the error", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code, the container still holds the first step.
        assertTrue(current(screen) instanceof UpdatePhoneFirstFragment);
    }

    @Test
    public void bindAnAlipayAccountAndSeeItInSettings() {
        AliPaySettingActivity screen = open(R.id.table_modify, 2, AliPaySettingActivity.class);
        type(screen, R.id.edit_username, "张三");
        type(screen, R.id.edit_account, "zhangsan@example.com");
        screen.findViewById(R.id.text_get_code).performClick();
        AppDriver.waitFor("the SMS code", () -> BackendStandIn.lastSmsCode(PHONE) != null);
        type(screen, R.id.edit_validate_code, BackendStandIn.lastSmsCode(PHONE));
        // Lets the click debounce described at idle() re-arm after the code tap, so the save click
        // is not dropped.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.button_save).performClick();
        AppDriver.waitFor("the account bound", screen::isFinishing);
        assertEquals("支付宝绑定成功", ShadowToast.getTextOfLatestToast());

        // A newly built settings screen loads the bound account, shown as the subtitle of row 2.
        SettingActivity back = Robolectric.buildActivity(SettingActivity.class).setup().get();
        UIsTableView modify = back.findViewById(R.id.table_modify);
        AppDriver.waitFor("the account shown", () -> "zhangsan@example.com".equals(modify.getSubTitle(2)));
    }

    @Test
    public void alipayWithoutTheRealNameIsRefused() {
        AliPaySettingActivity screen = open(R.id.table_modify, 2, AliPaySettingActivity.class);
        type(screen, R.id.edit_account, "zhangsan@example.com");
        screen.findViewById(R.id.button_save).performClick();
        // The real name is left empty and is checked on the device before any request is sent.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aboutThenSendFeedback() {
        AboutActivity about = open(R.id.table_about, 0, AboutActivity.class);
        assertEquals("八个盘子  Version 1.0.0", ((TextView) about.findViewById(R.id.text_version)).getText().toString());
        ((UIsTableView) about.findViewById(R.id.table_feedback)).getChildAt(2 * 2).performClick();
        FeedbackActivity feedback = AppDriver.follow(about, FeedbackActivity.class);

        feedback.findViewById(R.id.button_submit).performClick();
        // An empty submission is refused at once.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Re-arms the debounce so the second submit is handled.
        ShadowLooper.idleMainLooper();
        type(feedback, R.id.edit_content, "上菜很快，赞");
        feedback.findViewById(R.id.button_submit).performClick();
        AppDriver.waitFor("the feedback sent", feedback::isFinishing);
        assertEquals("反馈已提交，谢谢", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFeedbackHidesTheLoadingOnTheMainThread() {
        AppDriver.failingRequestHidesLoadingOnMain(FeedbackContract.View.class, view -> new FeedbackPresenter(view).submit("上菜很快，赞"));
    }

    @Test
    public void clearTheCache() throws Exception {
        // The external cache directory is only available while storage reads as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileOutputStream out = new FileOutputStream(new File(settings.getExternalCacheDir(), "old.jpg"))) {
            // 64 × 1024 = 65536 bytes, shown as "64.00KB".
            out.write(new byte[64 * 1024]);
        }
        ((UIsTableView) main.findViewById(R.id.utv_setting)).getChildAt(0).performClick();
        // A new settings screen is opened so it measures the cache with the file already in it.
        SettingActivity fresh = AppDriver.follow(main, SettingActivity.class);
        UIsTableView table = fresh.findViewById(R.id.table_about);
        assertEquals("64.00KB", table.getSubTitle(1));
        // Row 1, at child index 2, clears the cache; its subtitle then reads "0K".
        table.getChildAt(1 * 2).performClick();
        AppDriver.waitFor("the cache size again", () -> "0K".equals(table.getSubTitle(1)));
        assertEquals(0, fresh.getExternalCacheDir().listFiles().length);
    }

    @Test
    public void logOutEverywhere() {
        // The token is read before logging out, so the server can be asked about it afterwards.
        String token = LoginManager.getToken();
        settings.findViewById(R.id.button_logout).performClick();
        AppDriver.waitFor("the log-out", () -> !LoginManager.isLogin());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());

        // the server forgot the session, and the person tab asks to log in again
        assertEquals("E001", RetrofitServices.getUserAppRepository().profile(token).toBlocking().first().respcode);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        again.findViewById(R.id.layout_my).performClick();
        ShadowLooper.idleMainLooper();
        // The person tab must no longer show the logged-in user's name.
        assertFalse(AppDriver.texts(again.findViewById(R.id.frame_context)).contains("用户0005"));
    }

    private <T extends Activity> T open(int table, int row, Class<T> screen) {
        ((UIsTableView) settings.findViewById(table)).getChildAt(row * 2).performClick();
        ShadowLooper.idleMainLooper();
        return AppDriver.follow(settings, screen);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void code(Fragment step, String code) {
        ((TextInputLayout) step.getView().findViewById(R.id.layout_wrap_code)).getEditText().setText(code);
    }

    private static Fragment current(PhoneSettingActivity screen) {
        // The fragment now in the container; it changes as the steps advance.
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}

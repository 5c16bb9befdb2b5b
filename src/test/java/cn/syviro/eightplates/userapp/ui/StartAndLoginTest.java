package cn.syviro.eightplates.userapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch to the main tabs, and log in with phone + SMS code. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private static final String PHONE = "13800000001";

    private MainActivity main;

    @Before
    public void launch() {
        AppDriver.startBackend();
        main = AppDriver.launch();
    }

    @Test
    public void launchShowsCompanyCardsThenEachTab() {
        RecyclerView cards = (RecyclerView) ((ViewGroup) main.findViewById(R.id.viewpager2)).getChildAt(0);
        // Logged out, the card list has no items until the login completes.
        assertEquals("logged out: no cards yet", 0, cards.getAdapter().getItemCount());
        Dialog dialog = askCodeAtStart();
        submit(dialog, BackendStandIn.lastSmsCode(PHONE));
        // Cards and dialog closing are awaited separately, because the two finish independently.
        AppDriver.waitFor("the company cards", () -> cards.getChildCount() > 0);
        AppDriver.waitFor("the login dialog to close", () -> !dialog.isShowing());
        assertTrue(AppDriver.texts(cards).contains("金陵八碟"));

        // Each tab is checked by a text it shows only once its content has loaded.
        tab(R.id.layout_party, "王师傅");
        tab(R.id.layout_mall, "地方特产");
        tab(R.id.layout_my, "用户0001");
    }

    @Test
    public void smsCodeLogsInAndPersonTabShowsTheUser() {
        // The person tab is opened while logged out first: it shows its edit entry but not the
        // user's name.
        tab(R.id.layout_my, "编辑资料");
        assertFalse(AppDriver.texts(main.findViewById(R.id.frame_context)).contains("用户0001"));
        // After AppDriver.logIn, the stored user must carry this phone.
        AppDriver.logIn(main, PHONE);
        assertEquals(PHONE, LoginManager.getUser().phone);
        tab(R.id.layout_my, "用户0001");
    }

    @Test
    public void leftWithBackTwiceThenOpenedAgainLogsIn() {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler host = thread.getUncaughtExceptionHandler();
        // as on a device, an exception on the main thread ends the app
        thread.setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        try {
            // Two back presses in a row finish MainActivity, as the next line asserts.
            main.onBackPressed();
            main.onBackPressed();
            assertTrue(main.isFinishing());
            AppDriver.startBackend(); // Android ends the finished screens; the app's process stays
            main = AppDriver.launch();
            // After the relaunch the app is logged out again, so the LoginDialog reappears and a
            // new code logs in.
            submit(askCodeAtStart(), BackendStandIn.lastSmsCode(PHONE));
            AppDriver.waitFor("the log-in", LoginManager::isLogin);
            tab(R.id.layout_my, "用户0001");
        } finally {
            // The previous handler is restored even when an assertion fails, so later tests run
            // with the runner's own handler.
            thread.setUncaughtExceptionHandler(host);
        }
    }

    @Test
    public void wrongCodeShowsTheServersErrorAndStaysLoggedOut() {
        Dialog dialog = askCodeAtStart();
        submit(dialog, BackendStandIn.lastSmsCode(PHONE) + "0");
        // The toast shows the server's msg for the refused code.
        AppDriver.waitFor("the error toast", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isLogin());
        // A refused code leaves the dialog open for another try.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void emptyPhoneIsRefusedByTheDialog() {
        // No phone has been typed, and the latest dialog is the one shown at start.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.text_get_code).performClick();
        dialog.findViewById(R.id.button_ok).performClick();
        TextInputLayout mobile = dialog.findViewById(R.id.layout_wrap_mobile);
        // String.valueOf turns a missing error into "null", so the comparison fails with readable
        // text instead of a NullPointerException.
        assertEquals(main.getString(R.string.error_mobile_empty), String.valueOf(mobile.getError()));
        assertFalse(LoginManager.isLogin());
    }

    /** On first start the home tab shows the LoginDialog: type the phone and ask for the SMS code. */
    private static Dialog askCodeAtStart() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails early if the start did not show a LoginDialog.
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        ((TextInputLayout) dialog.findViewById(R.id.layout_wrap_mobile)).getEditText().setText(PHONE);
        dialog.findViewById(R.id.text_get_code).performClick();
        AppDriver.waitFor("the SMS code", () -> BackendStandIn.lastSmsCode(PHONE) != null);
        return dialog;
    }

    private static void submit(Dialog dialog, String code) {
        ((TextInputLayout) dialog.findViewById(R.id.layout_wrap_code)).getEditText().setText(code);
        dialog.findViewById(R.id.button_ok).performClick();
    }

    private void tab(int id, String shows) {
        main.findViewById(id).performClick();
        // Waiting on the content frame's text, not just the click, covers the tab's data still
        // loading.
        AppDriver.waitFor("the tab to show " + shows, () -> AppDriver.texts(main.findViewById(R.id.frame_context)).contains(shows));
    }
}

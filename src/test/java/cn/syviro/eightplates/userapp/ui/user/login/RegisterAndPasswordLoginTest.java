/*
 * Drives the launch screen's login and register pages under Robolectric against a test backend
 * that is started before each test. Setup builds LaunchActivity and keeps its view pager. The
 * tests reach each page's root view through page(), which indexes the fragment manager's fragment
 * list, and they type into fields through field(). The main test registers the number with the SMS
 * code that BackendStandIn recorded, then logs in with the same password. The other tests cover a
 * wrong password, a password that is too short, and a presenter whose code request fails.
 */
package cn.syviro.eightplates.userapp.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.mvp.contract.RegisterContract;
import cn.syviro.eightplates.userapp.mvp.presenter.RegisterPresenter;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Register with mobile + SMS code + password, then log in with the password (LaunchActivity, started by intent). */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndPasswordLoginTest {

    /**
     * Mobile number used by every test here; the SMS code the test backend records is read back by
     * this number.
     */
    private static final String PHONE = "13800000006";

    private LaunchActivity launch;
    private ViewPager pager;

    @Before
    public void openLaunchScreen() {
        // Started before the activity is built, so the backend is in place for any request the
        // screen's setup sends.
        AppDriver.startBackend();
        // setup() runs create, start and resume, and visible() attaches the window so views get
        // laid out and can take clicks.
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().visible().get();
        pager = launch.findViewById(R.id.view_pager);
    }

    /** ButterKnife's click debounce re-arms on the main looper: let it run before the next test. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registerThenLogInWithThePassword() {
        TabLayout tabs = launch.findViewById(R.id.tab_layout);
        // Index 1 is checked to be the register tab before it is selected, so a reordered tab bar
        // fails here rather than later.
        assertEquals("注册", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Lets the work posted by the tab selection run before the register page is used.
        ShadowLooper.idleMainLooper();
        View register = page(1);
        field(register, R.id.layout_wrap_mobile, PHONE);
        register.findViewById(R.id.text_get_code).performClick();
        // The code is never typed by hand: the test reads the code the backend recorded for this
        // number once the request has reached it.
        AppDriver.waitFor("the SMS code", () -> BackendStandIn.lastSmsCode(PHONE) != null);
        field(register, R.id.layout_wrap_code, BackendStandIn.lastSmsCode(PHONE));
        field(register, R.id.layout_wrap_password, "secret66");
        field(register, R.id.layout_wrap_confirm_password, "secret66");
        // Pending main-looper work runs before the register click, so the debounce armed by the
        // get-code click does not swallow it.
        ShadowLooper.idleMainLooper();
        register.findViewById(R.id.button_register).performClick();
        // A successful registration moves the pager back to index 0, the login page, and the toast
        // is checked only after that.
        AppDriver.waitFor("back on the login page", () -> pager.getCurrentItem() == 0);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        View login = page(0);
        TextInputLayout mobile = login.findViewById(R.id.layout_wrap_mobile);
        // The login page is expected to be filled with the registered number, so only the password
        // is typed.
        AppDriver.waitFor("the registered mobile", () -> PHONE.equals(mobile.getEditText().getText().toString()));
        field(login, R.id.layout_wrap_password, "secret66");
        login.findViewById(R.id.button_login).performClick();
        AppDriver.waitFor("the log-in", LoginManager::isLogin);
        assertEquals(PHONE, LoginManager.getUser().phone);
        // The launch screen must have started MainActivity, shown by the next intent Robolectric
        // recorded, and must be finishing itself.
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        View login = page(0);
        field(login, R.id.layout_wrap_mobile, PHONE);
        field(login, R.id.layout_wrap_password, "nopass");
        login.findViewById(R.id.button_login).performClick();
        // Passes only once the latest toast is the expected error text, and no session may exist
        // afterwards.
        AppDriver.waitFor("the error", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isLogin());
    }

    @Test
    public void shortPasswordIsRefusedBeforeRegistering() {
        View register = page(1);
        field(register, R.id.layout_wrap_mobile, PHONE);
        field(register, R.id.layout_wrap_code, "123456");
        field(register, R.id.layout_wrap_password, "12345");
        register.findViewById(R.id.button_register).performClick();
        // Five characters are refused on the register page itself. String.valueOf turns a null
        // error into "null", so a missing error fails the comparison instead of throwing.
        assertEquals("密码不能少于6位", String.valueOf(((TextInputLayout) register.findViewById(R.id.layout_wrap_password)).getError()));
    }

    @Test
    public void failedCodeRequestHidesTheLoadingOnTheMainThread() {
        // Builds a RegisterPresenter on a view of this contract and requests a code for the number
        // with argument 1; AppDriver checks the loading is hidden on the main thread when the
        // request fails.
        AppDriver.failingRequestHidesLoadingOnMain(RegisterContract.View.class, view -> new RegisterPresenter(view).getVerifyCode(PHONE, 1));
    }

    /**
     * Relies on the fragment manager listing the login fragment at index 0 and register at 1.
     * getView() returns null if the fragment has no view yet.
     */
    private View page(int i) {
        Fragment f = launch.getSupportFragmentManager().getFragments().get(i);
        return f.getView();
    }

    /**
     * The id must name a TextInputLayout because of the cast; setText replaces whatever text the
     * field already holds.
     */
    private static void field(View page, int id, String text) {
        ((TextInputLayout) page.findViewById(id)).getEditText().setText(text);
    }
}

/*
 * Checks how LoginPresenter reports to its view. A server error answer handed to JsonServer must
 * reach the view as loading, hidden, then the server's message, and leave the user logged out.
 * With BackendStandIn stopped, both the code request and the login must hide the loading on the
 * main thread; AppDriver.failingRequestHidesLoadingOnMain checks this through a recording proxy of
 * LoginContract.View.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.JsonServer;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.mvp.contract.LoginContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @Test
    public void serverErrorAnswerReachesTheViewAsError() throws Exception {
        StringBuilder calls = new StringBuilder();
        // Each callback appends a token to calls, so the final string records both which callbacks
        // ran and in what order.
        LoginContract.View view = new LoginContract.View() {
            public void showLoading() { calls.append("loading;"); }
            public void hideLoading() { calls.append("hidden;"); }
            public void startCountDown() { calls.append("countdown;"); }
            public void showLoginSuccess() { calls.append("success;"); }
            public void showError(String msg) { calls.append("error:").append(msg).append(';'); }
        };
        try (JsonServer server = new JsonServer("{\"respcode\":\"E102\",\"msg\":\"验证码错误\",\"data\":\"\"}")) {
            new LoginPresenter(view).loginApp("13800000000", "0000");
            // Runs at most 250 rounds of 20 ms, about five seconds. Idling the main looper lets
            // the answer posted to the main thread reach the view, and the loop stops as soon as
            // an error has been recorded.
            for (int i = 0; i < 250 && calls.indexOf("error") < 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        // hidden must come before the error, so the presenter hides the loading before it shows
        // the message.
        assertEquals("loading;hidden;error:验证码错误;", calls.toString());
        assertFalse(LoginManager.isLogin());
    }

    @Test
    public void failedCodeRequestHidesTheLoadingOnTheMainThread() {
        AppDriver.startBackend();
        AppDriver.failingRequestHidesLoadingOnMain(LoginContract.View.class, view -> new LoginPresenter(view).getVerifyCode("13800000000", 1));
    }

    @Test
    public void failedLogInHidesTheLoadingOnTheMainThread() {
        AppDriver.startBackend();
        AppDriver.failingRequestHidesLoadingOnMain(LoginContract.View.class, view -> new LoginPresenter(view).loginApp("13800000000", "123456"));
    }
}

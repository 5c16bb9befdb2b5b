/*
 * Sets a token and a user through LoginManager and checks that the login state, token, mobile
 * number and user read back. It then logs out and checks that the login state and token are
 * dropped.
 */
package cn.syviro.eightplates.userapp.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.syviro.eightplates.userapp.model.user.info.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Test
    public void keepsUserAndTokenAfterLoginAndForgetsThemOnLogout() {
        UserBean user = new UserBean();
        user.phone = "13800000000";
        user.nickname = "八盘";
        // The token is set before the user, and isLogin is only asserted once both are in place.
        LoginManager.setToken("token-1");
        LoginManager.setLoginUser(user);

        assertTrue(LoginManager.isLogin());
        assertEquals("token-1", LoginManager.getToken());
        assertEquals("13800000000", LoginManager.getMobile());
        assertEquals("八盘", LoginManager.getUser().nickname);

        LoginManager.logout();
        assertFalse(LoginManager.isLogin());
        // After logout the token reads back as an empty string, not null.
        assertEquals("", LoginManager.getToken());
    }
}

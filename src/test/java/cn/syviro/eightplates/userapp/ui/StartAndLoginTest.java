package cn.syviro.eightplates.userapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs A1 (launch to the main tabs) and A2 (log in with phone + SMS code). */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void launchShowsHomeAndEachTab() {
        MainActivity main = AppDriver.launch();
        assertTrue(AppDriver.texts(main.findViewById(R.id.frame_context)).length() > 0);
        int[] tabs = {R.id.layout_home, R.id.layout_party, R.id.layout_mall, R.id.layout_my};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppDriver.waitFor("tab " + (i + 1), () -> true);
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i + 1));
            assertTrue(shown.isVisible());
        }
    }

    @Test
    public void logInWithSmsCode() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, "13800000001");
        assertTrue(LoginManager.isLogin());
        assertEquals("13800000001", LoginManager.getMobile());
    }
}

/*
 * Calls the login endpoint against a JsonServer whose answer carries an error respcode and a
 * string where Login expects data of another shape.
 */
package cn.syviro.eightplates.userapp.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.syviro.eightplates.userapp.JsonServer;
import cn.syviro.eightplates.userapp.model.user.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGsonConverterFactoryTest {

    @Test
    public void errorAnswerWithOtherShapedDataKeepsRespcodeAndMsg() throws Exception {
        try (JsonServer server = new JsonServer("{\"respcode\":\"E102\",\"msg\":\"验证码错误\",\"data\":\"\"}")) {
            Login login = RetrofitServices.getUserAppRepository().login("13800000000", "0000").toBlocking().single();

            // The path shows that the request went through the app's repository to the local
            // server.
            assertEquals("/common/activeLogin", server.lastPath);
            assertEquals("E102", login.respcode);
            assertEquals("验证码错误", login.msg);
            // The mismatched data is left null while respcode and msg still come through, rather
            // than the whole answer failing to parse.
            assertNull(login.data);
        }
    }
}

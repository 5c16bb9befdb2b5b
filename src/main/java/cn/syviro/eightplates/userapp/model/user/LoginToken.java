/*
 * Login payload carrying the token string and an Integer issetPayPwd flag, both marked with Gson's
 * @Expose.
 */
package cn.syviro.eightplates.userapp.model.user;

import com.google.gson.annotations.Expose;

public class LoginToken {
    @Expose public String token;
    @Expose public Integer issetPayPwd;
}

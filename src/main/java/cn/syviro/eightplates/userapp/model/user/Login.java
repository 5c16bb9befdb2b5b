/*
 * Response wrapper whose single payload field holds the LoginToken returned by a login call.
 */
package cn.syviro.eightplates.userapp.model.user;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class Login extends BaseResp {
    @Expose
    public LoginToken data;
}

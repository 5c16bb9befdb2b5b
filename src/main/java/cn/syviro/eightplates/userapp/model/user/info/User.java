/*
 * Response wrapper whose Gson-exposed data field carries one UserBean.
 */
package cn.syviro.eightplates.userapp.model.user.info;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class User extends BaseResp {

    @Expose
    public UserBean data;
}

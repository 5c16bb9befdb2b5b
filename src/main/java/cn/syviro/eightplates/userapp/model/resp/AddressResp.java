/*
 * Response that carries a single AddressBean, not a list, as its data.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;

import com.google.gson.annotations.Expose;

public class AddressResp extends BaseResp {

    @Expose
    public AddressBean data;
}

/*
 * Response body whose data field wraps NearByAddress results in a BaseListResp and is marked for
 * Gson with @Expose.
 */
package cn.syviro.eightplates.userapp.ui.ludish.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.resp.BaseListResp;

import com.google.gson.annotations.Expose;

public class NearByAddressResp extends BaseResp {

    @Expose
    public BaseListResp<NearByAddress> data;
}

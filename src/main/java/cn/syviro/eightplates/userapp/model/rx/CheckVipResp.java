/*
 * Response wrapper that receives a single CheckVip object in data when Gson parses the reply.
 */
package cn.syviro.eightplates.userapp.model.rx;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;

import com.google.gson.annotations.Expose;

public class CheckVipResp extends BaseResp {
    @Expose
    public CheckVip data;
}

/*
 * Response wrapper that receives a single PayBean object in data when Gson parses the reply.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.PayBean;

import com.google.gson.annotations.Expose;

public class PayResp extends BaseResp {
    @Expose
    public PayBean data;
}

/*
 * Response wrapper whose data is a BaseListResp of Foods entries, filled when Gson parses the
 * reply.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.Foods;

import com.google.gson.annotations.Expose;

public class SpecialFoodResp extends BaseResp {
    @Expose
    public BaseListResp<Foods> data;
}

/*
 * Response wrapper whose data field receives a single PromoteReverse object when Gson parses the
 * server reply.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.PromoteReverse;

import com.google.gson.annotations.Expose;

public class PromoteReverseResp extends BaseResp {
    @Expose
    public PromoteReverse data;
}

/*
 * Response whose data is a paged BaseListResp of Evaluate items.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.Evaluate;

import com.google.gson.annotations.Expose;

public class EvaluateResp extends BaseResp {

    @Expose
    public BaseListResp<Evaluate> data;
}

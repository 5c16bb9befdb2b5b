/*
 * Response wrapper whose data is a BaseListResp of RecommendDish entries parsed from the server
 * reply.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.RecommendDish;

import com.google.gson.annotations.Expose;

public class RecommendDishResp extends BaseResp{
    @Expose
    public BaseListResp<RecommendDish> data;

}

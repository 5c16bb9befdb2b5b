/*
 * Response wrapper whose data is a BaseListResp of TypeDishList entries parsed from the server
 * reply.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.TypeDishList;

import com.google.gson.annotations.Expose;

public class TypeDishResp extends BaseResp{
    @Expose
    public BaseListResp<TypeDishList> data;
}

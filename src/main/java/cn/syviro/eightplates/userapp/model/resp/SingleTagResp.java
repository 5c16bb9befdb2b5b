/*
 * Response wrapper whose data is a BaseListResp of SingleTag items from the user promotion model
 * package.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.user.promotion.SingleTag;

import com.google.gson.annotations.Expose;

public class SingleTagResp extends BaseResp{
    @Expose
    public BaseListResp<SingleTag> data;
}

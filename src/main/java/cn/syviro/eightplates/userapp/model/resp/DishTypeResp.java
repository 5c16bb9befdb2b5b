/*
 * Response whose data is a paged BaseListResp of DishType items.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.DishType;

import com.google.gson.annotations.Expose;

public class DishTypeResp extends BaseResp {

    @Expose
    public BaseListResp<DishType> data;
}

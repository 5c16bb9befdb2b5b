/*
 * Response whose data is a paged BaseListResp of Dish entities.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.google.gson.annotations.Expose;

public class DishResp extends BaseResp {

    @Expose
    public BaseListResp<Dish> data;
}

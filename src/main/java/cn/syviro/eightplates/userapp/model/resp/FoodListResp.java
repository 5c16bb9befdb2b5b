/*
 * Paged list of FoodBean items under data, which has no @Expose.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.user.order.FoodBean;

public class FoodListResp extends BaseResp {

    public BaseListResp<FoodBean> data;
}

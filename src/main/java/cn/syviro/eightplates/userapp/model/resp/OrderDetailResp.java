/*
 * Carries one OrderDetailBean as data; the field has no @Expose.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.user.order.OrderDetailBean;

public class OrderDetailResp extends BaseResp {

    public OrderDetailBean data;
}

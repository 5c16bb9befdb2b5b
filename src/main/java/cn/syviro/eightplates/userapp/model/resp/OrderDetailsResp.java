/*
 * Carries one feast OrderDetails object as data, a different type from OrderDetailBean.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.OrderDetails;

import com.google.gson.annotations.Expose;

public class OrderDetailsResp extends BaseResp {

    @Expose
    public OrderDetails data;
}

/*
 * Carries one feast OrderBean as data, a separate type from the user.order OrderBean.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.OrderBean;

import com.google.gson.annotations.Expose;

public class OrderResp extends BaseResp {

    @Expose
    public OrderBean data;
}

/*
 * Response that carries a single CouponBean as its data.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;

import com.google.gson.annotations.Expose;

public class CouponResp extends BaseResp {

    @Expose
    public CouponBean data;
}

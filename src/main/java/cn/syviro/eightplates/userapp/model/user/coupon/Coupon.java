/*
 * Response wrapper for a coupon list: data holds a CouponList with a size count and the CouponBean
 * entries.
 */
package cn.syviro.eightplates.userapp.model.user.coupon;

import cn.syviro.eightplates.library.BaseResp;

import java.util.List;

public class Coupon extends BaseResp {

    public CouponList data;
    
    /**
     * Inner class is non-static, so every instance is tied to an enclosing Coupon.
     */
    public class CouponList {
        public int size;
        public List<CouponBean> list;
    }

}

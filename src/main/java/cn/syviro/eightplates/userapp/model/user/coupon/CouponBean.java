package cn.syviro.eightplates.userapp.model.user.coupon;

import java.io.Serializable;

/**
 * Serializable so a coupon can be passed whole between screens; overTime is a timestamp.
 */
public class CouponBean implements Serializable {

    /**
     * id : 优惠卷id
     * name : 优惠卷名称
     * desc : 优惠卷描述
     * money : 满减金额
     * price : 优惠卷面值
     * status : 优惠券状态
     * overTime : 过期时间时间戳
     * alert : 过期提示
     */

    public long id;
    public String name;
    public String desc;
    /**
     * money is the spend threshold as a double, while price (face value) stays a string.
     */
    public double money;
    public String price;
    public int status;
    public long overTime;
    public String alert;
}

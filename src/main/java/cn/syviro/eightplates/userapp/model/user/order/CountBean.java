package cn.syviro.eightplates.userapp.model.user.order;

/**
 * Counters for the user's overview; waitPay is an amount owed but is held as an int.
 */
public class CountBean {

    /**
     * carNumber : 用餐车辆个数
     * applyParty : 申领择日良辰个数
     * coupon : 优惠券个数
     * submitParty : 我提交的择日良辰个数
     * shopOrder : 微店订单个数
     * waitPay : 待支付金额
     */

    public int carNumber;
    public int applyParty;
    public int coupon;
    public int submitParty;
    public int shopOrder;
    public int waitPay;
}

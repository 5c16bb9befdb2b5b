package cn.syviro.eightplates.userapp.model.user.order;

/**
 * 订单超时
 */

public class OvertimeBean {

    /**
     * isHave : 0 无超时 1有超时
     * orderId : 订单表id
     * overTime : 超时时间
     * fee : 超时赔偿金额
     */

    // 0 无超时 1有超时
    public int isHave;
    /**
     * fee is the compensation amount; overTime is the time the order ran over.
     */
    public int orderId;
    public long overTime;
    public double fee;
}

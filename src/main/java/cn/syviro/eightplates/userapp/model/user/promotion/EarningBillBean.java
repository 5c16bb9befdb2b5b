/*
 * One earnings record: the downline member's id, name and avatar, the order id, the amount as a
 * string, a long createTime, a remark and an int level.
 */
package cn.syviro.eightplates.userapp.model.user.promotion;

public class EarningBillBean {
    /**
     * underLineId : 10
     * money : 1.00
     * createTime : 1518592571000
     * remark : 一级粉丝下单奖励
     * level : 1
     */

    public int underLineId;
    public String money;
    public long createTime;
    public String avatar;
    public String underlineName;
    public String remark;
    public String orderId;
    public int level;
}

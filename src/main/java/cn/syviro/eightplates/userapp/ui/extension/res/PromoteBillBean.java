/*
 * One row of a PromoteBill list: avatar, name and phone strings, a string money amount, a long
 * createTime, and integer level and ids.
 */
package cn.syviro.eightplates.userapp.ui.extension.res;

public class PromoteBillBean {
    public String avatar;
    public String name;
    public String remark;
    public long createTime;
    public int level;
    public int underLineId;
    public int orderId;
    public String underlineName;
    public String money;
    public String phone;
    public String is_vip;
}

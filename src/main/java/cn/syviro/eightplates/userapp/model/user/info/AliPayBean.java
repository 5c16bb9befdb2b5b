/*
 * Pair of strings for an Alipay account number and real name.
 */
package cn.syviro.eightplates.userapp.model.user.info;

public class AliPayBean {
    public String aliNo;
    public String realName;
}

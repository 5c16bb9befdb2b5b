/*
 * Result of a withdrawal request: an int status, an int money, so only whole amounts are held, a
 * long applyTime, a reason and an aliInfo string.
 */
package cn.syviro.eightplates.userapp.model.user.walllet;

public class WithDrawResult {


    /**
     * status : 1,
     * money : 1,
     * applyTime : 1533699258866,
     * reason : "",
     */
    public int status;
    public int money;
    public long applyTime;
    public String reason;
    public String aliInfo;
}

/*
 * One downline member record: its id, avatar and name, the up-line user's uid, name and avatar,
 * and a long createTime.
 */
package cn.syviro.eightplates.userapp.model.user.promotion;

public class LowerLevelBean {
    /**
     * id : 1
     * upLineUid : 10
     * createTime : 1518594534000
     */

    public int id;
    public String avatar;
    public String name;
    public String upLineName;
    public String upLineAvatar;
    public int upLineUid;
    public long createTime;
}

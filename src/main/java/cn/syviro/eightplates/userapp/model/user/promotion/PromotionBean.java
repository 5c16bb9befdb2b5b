package cn.syviro.eightplates.userapp.model.user.promotion;

/**
 * Promotion summary; counts arrive as a mix of strings and ints, so types must match the payload.
 */
public class PromotionBean  {
    /**
     * underNumber : 1
     * waitShare : 2
     * shareUrlNumber : 10
     * allMoney : 1.00
     * toayReq : 2
     * reg : 1
     * upLineUid : 10
     * upLineNum : 15
     * code : 0
     * todayCode : 1
     */

    public String uidMd5; //关注公众号使用的MD5用户UID
    /**
     * Kept as a string although it holds a count.
     */
    public String underNumber;//文章推广总人数
    public String upLineUid;  //上线用户UID
    public String upLineName;  //上线用户昵称
    public String upLineAvatar;  //上下线用户头像
    public String allMoney; //	渠道推广总收益
    /**
     * Boolean carried as int: nonzero means true.
     */
    public int reg; //Boolean	推广是否成功
    public int upLineNum; //推广成功的总数
    /**
     * Only 0 and 1 are listed as meaningful.
     */
    public int code; //用户获得正式推广码的状态	0:未获得 1:已获得
    public int shareUrlNumber;//可领取的文章数
    /**
     * Field name spelled as the payload key; correcting it stops the value from loading.
     */
    public int toayReq; //获取的正式推广码数
    public int waitShare; //待转发人数
    public int todayCode;  //获取今日正式推广码的人数
}

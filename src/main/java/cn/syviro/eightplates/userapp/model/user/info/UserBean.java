package cn.syviro.eightplates.userapp.model.user.info;

/**
 * Profile fields; most are strings exactly as sent, so is_vip and share_count need parsing before
 * use as numbers or flags.
 */
public class UserBean {


    /**
     * id : 用户Id
     * nickname : 昵称
     * avatar : 头像图片地址
     * phone : 手机号
     * age : 年龄
     * sex : 性别
     * spouse_birthday : 夫妻生日
     * son_birthday : 儿子生日，有多个逗号分隔
     * daughter_birthday :  女儿生日，有多个逗号分隔
     * father_birthday : 父亲生日
     * mother_birthday : 母亲生日
     * fatherInLaw_birthday : 岳父生日
     * motherInLaw_birthday : 岳母生日
     * share_count : 分享佣金值
     * role : 用户角色
     * identity : 用户身份
     * login :登录状态true代表已登录，false代表未登录
     * vip_expire_date : vip过期时间
     * vip_type：年卡或月卡
     * vip_bar_progress：vip进度条的进度
     * is_vip: 是否是vip
     */
    public Long id;
    public String nickname;
    public String avatar;
    public String phone;
    public int age;
    public String sex;
    public String spouse_birthday;
    /**
     * Holds several birthdays separated by commas, so split it before use; the daughter field
     * works the same way.
     */
    public String son_birthday;
    public String daughter_birthday;
    public String father_birthday;
    public String mother_birthday;
    public String fatherInLaw_birthday;
    public String motherInLaw_birthday;
    public String share_count;
    public String role;
    public String identity;
    /**
     * true means the user is logged in, false means not.
     */
    public boolean login;
    public String is_vip;
    public String vip_expire_date;
    public String vip_type;
    /**
     * Progress value of the VIP bar, kept as a double.
     */
    public double vip_bar_progress;

}

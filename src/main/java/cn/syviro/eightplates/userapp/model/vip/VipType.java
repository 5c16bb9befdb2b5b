/*
 * Gson-mapped VIP tier table: the JSON object keys "0" to "3" fill four VipBean slots, beside
 * promotion start and end dates given as strings, with the end date also held as a long. Each tier
 * can be read through getVipLevelN or the matching get_$N alias, which return the same field.
 * VipBean keeps every server value as a String, plus leftMoney and an int vipGradeIcon.
 */
package cn.syviro.eightplates.userapp.model.vip;

import com.google.gson.annotations.SerializedName;

public class VipType {


    /**
     * Gson fills this from the key "0"; a JSON object without that key leaves it null, so callers
     * of getVipLevel0 or get_$0 must handle null. Keys "1" to "3" below behave the same way.
     */
    @SerializedName("0")
    private VipBean vipLevel0;
    @SerializedName("1")
    private VipBean vipLevel1;
    @SerializedName("2")
    private VipBean vipLevel2;
    @SerializedName("3")
    private VipBean vipLevel3;
    private String promotion_end_date;
    /**
     * The end date held as a long, separate from the string form; nothing here keeps the two in
     * step.
     */
    private long promotion_end_date_int;
    private String promotion_start_date;

    public VipBean getVipLevel0() {
        return vipLevel0;
    }

    public void setVipLevel0(VipBean vipLevel0) {
        this.vipLevel0 = vipLevel0;
    }

    public VipBean getVipLevel1() {
        return vipLevel1;
    }

    public void setVipLevel1(VipBean vipLevel1) {
        this.vipLevel1 = vipLevel1;
    }

    public VipBean getVipLevel2() {
        return vipLevel2;
    }

    public void setVipLevel2(VipBean vipLevel2) {
        this.vipLevel2 = vipLevel2;
    }

    public VipBean getVipLevel3() {
        return vipLevel3;
    }

    public void setVipLevel3(VipBean vipLevel3) {
        this.vipLevel3 = vipLevel3;
    }

    /**
     * Alias of getVipLevel0 over the same field, so a value set through setVipLevel0 shows here
     * too; get_$1 to get_$3 mirror levels 1 to 3 likewise.
     */
    public VipBean get_$0() {
        return vipLevel0;
    }

    public VipBean get_$1() {
        return vipLevel1;
    }

    public VipBean get_$2() {
        return vipLevel2;
    }

    public VipBean get_$3() {
        return vipLevel3;
    }

    public String getPromotion_end_date() {
        return promotion_end_date;
    }

    public void setPromotion_end_date(String promotion_end_date) {
        this.promotion_end_date = promotion_end_date;
    }

    public long getPromotion_end_date_int() {
        return promotion_end_date_int;
    }

    public void setPromotion_end_date_int(long promotion_end_date_int) {
        this.promotion_end_date_int = promotion_end_date_int;
    }

    public String getPromotion_start_date() {
        return promotion_start_date;
    }

    public void setPromotion_start_date(String promotion_start_date) {
        this.promotion_start_date = promotion_start_date;
    }

    /**
     * Static, so instances need no enclosing VipType.
     */
    public static class VipBean {

        /**
         * general_coupon_num : 1
         * id : 1
         * month_chef_num : 1
         * priority : 1
         * vip_fee : 2500
         * vip_refund : 0
         * vip_title : VIP
         */

        private String general_coupon_num;
        private String id;
        private String month_chef_num;
        private String priority;
        /**
         * Fees and counts are Strings, so a value such as 2500 must be parsed before any
         * arithmetic, and a missing key leaves null.
         */
        private String vip_fee;
        private String vip_refund;
        private String vip_title;


        /**
         * Not among the sample keys above, but Gson still maps a leftMoney key if one is sent;
         * otherwise it stays null until setLeftMoney is called.
         */
        private String leftMoney;

        public String getLeftMoney() {
            return leftMoney;
        }

        public void setLeftMoney(String leftMoney) {
            this.leftMoney = leftMoney;
        }

        /**
         * Package-private yet still mapped by Gson, which reads non-static, non-transient fields
         * of any visibility; with no vipGradeIcon key and no setter call it stays 0.
         */
        int vipGradeIcon ;

        public int getVipGradeIcon() {
            return vipGradeIcon;
        }

        public void setVipGradeIcon(int vipGradeIcon) {
            this.vipGradeIcon = vipGradeIcon;
        }

        public String getGeneral_coupon_num() {
            return general_coupon_num;
        }

        public void setGeneral_coupon_num(String general_coupon_num) {
            this.general_coupon_num = general_coupon_num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMonth_chef_num() {
            return month_chef_num;
        }

        public void setMonth_chef_num(String month_chef_num) {
            this.month_chef_num = month_chef_num;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getVip_fee() {
            return vip_fee;
        }

        public void setVip_fee(String vip_fee) {
            this.vip_fee = vip_fee;
        }

        public String getVip_refund() {
            return vip_refund;
        }

        public void setVip_refund(String vip_refund) {
            this.vip_refund = vip_refund;
        }

        public String getVip_title() {
            return vip_title;
        }

        public void setVip_title(String vip_title) {
            this.vip_title = vip_title;
        }
    }
}

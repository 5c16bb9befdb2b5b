/*
 * Serializable order record that turns its type, status, evaluation flag and dinner time into
 * button labels, drawable and colour resource ids and a money string. The three right-button
 * methods branch on status the same way, and for status 1 each asks orderExpired, so a change to
 * one branch must be mirrored in the others.
 */
package cn.syviro.eightplates.userapp.model.user.order;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class OrderBean implements Serializable {

    /**
     * orderId : 订单表唯一标识id
     * orderNo : 订单号
     * type : 订单类型 1套餐 2私宴 3单点 4约聚 5自然天成卤味坊
     * price : 订单总价
     * refund_price : 退款金额
     * status : 订单状态
     * foodNumber : 用餐人数
     * createTime : 订单下单时间
     * dinnerTime    用餐时间
     * haveEvaluate  是否已经评价（1:已评价）
     */

    public int orderId;
    public String orderNo;
    public int partyId;
    public int type;
    public double price;
    public String refund_price;
    public int status;
    public String statusText;   //待支付,进行中等
    public String foodNumber;
    public long createTime;
    public long dinnerTime;
    public int haveEvaluate;
    public int tableNumber;//桌数
    public List<String> cookPhone;//厨师联系方式
    public boolean review_status;//是否能评论
    public String orderAvatar;//订单头像
    public String packageAvatar;//套餐头像

    public CompanyInfo company_info;

    /**
     * Types 1 to 5 have their own names; any unlisted type falls back to the same name as type 3.
     */
    public String getTypeName() {
        if (type == 1) return "套餐";
        if (type == 2) return "私宴";
        if (type == 3) return "单点";
        if (type == 4) return "约聚";
        if (type == 5) return "自然天成卤味坊";
        return "单点";
    }

    /**
     * Statuses 2 and 3 hide the button with an empty label. Status 1 and every other value show
     * the delete label.
     */
    public String getLeftButtonText() {
        if (status == 1) return "删除订单";
        if (status == 2) return "";
        if (status == 3) return "";
        return "删除订单";
    }

    /**
     * For status 1 the label depends on orderExpired. Statuses 2 and 3 offer contacting the cook.
     * Any other status shows the evaluate prompt unless haveEvaluate is 1, which gives an empty
     * label.
     */
    public String getRightButtonText() {
        if (status == 1) {
            if (!orderExpired()) {
                return "去付款";
            } else {
                return "已过期";
            }
        }
        if (status == 2) return "联系厨师";
        if (status == 3) return "联系厨师";
        return haveEvaluate == 1 ? "" : "去评价";
    }


    /**
     * Returns a drawable resource id. Status 1 is accent until expired, then gray; statuses 2 and
     * 3 are gray; the rest are brown.
     */
    public int getRightButtonColor() {
        if (status == 1) {
            if (!orderExpired()) {
                return R.drawable.btn_accent_background;
            } else {
                return R.drawable.btn_gray_background;
            }
        }
        if (status == 2) return R.drawable.btn_gray_background;
        if (status == 3) return R.drawable.btn_gray_background;
        return R.drawable.btn_brown_background;
    }

    /**
     * Returns a colour resource id with the same branch layout as getRightButtonColor.
     */
    public int getRightTextColor() {
        if (status == 1) {
            if (!orderExpired()) {
                return R.color.colorAccent;
            } else {
                return R.color.color_light_gray;
            }
        }
        if (status == 2) return R.color.font_gray;
        if (status == 3) return R.color.font_gray;
        return R.color.font_brown;
    }

    /**
     * dinnerTime is multiplied by 1000 to match the millisecond clock before both go to
     * DateUtils.getOffectHour. A result of 6 or less counts as expired: 6 means expired, 7 does
     * not.
     */
    public boolean orderExpired() {
        return DateUtils.getOffectHour(dinnerTime * 1000, System.currentTimeMillis()) <= 6;
    }

    /**
     * The pattern always gives two decimals and at least one integer digit, with no grouping: 3.5
     * gives "3.50" and 0 gives "0.00". The separator follows the default locale.
     */
    public static String getMoneyNot(double money) {
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");//格式化小数
        return decimalFormat.format(money);//返回String类型
    }

    public class CompanyInfo implements Serializable {
        /**
         * name : 企业名称
         * addr : 企业地址
         * working_hour : 营业时间
         * phone : 联系电话
         */

        private String name;
        private String addr;
        private String working_hour;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getWorking_hour() {
            return working_hour;
        }

        public void setWorking_hour(String working_hour) {
            this.working_hour = working_hour;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}

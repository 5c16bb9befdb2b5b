package cn.syviro.eightplates.userapp.model.user.order;

import java.io.Serializable;
import java.util.List;

/**
 * Meal order detail; it holds both couponPrice as a double and coupon_price as a string.
 */
public class OrderDetailBean {

    /**
     * orderId : 订单表唯一标识id
     * orderNo : 订单号
     * price : 订单总价
     * status : 订单状态 1待付款 2进行中 3待开始 4已完成
     * createTime : 订单下单时间
     * packageId : 套餐id
     * packageName : 套餐名称
     * tableNumber : 桌数
     * foodNumber : 用餐人数
     * dinnerTime : 用餐时间
     * userAddress : 用餐地址
     * userLink : 联系人
     * remark : 顾客备注
     * waiter : 服务员
     * couponPrice : 优惠券金额
     * waiterMoney : 服务员补贴
     * serverMoney : 包间费
     * teaMoney : 茶位费
     * teaNumber : 茶位费数量
     * coupon_price : 优惠劵抵扣费用
     * companyInfo : 商家信息
     */

    public long orderId;
    public String orderNo;
    public int status;
    public long createTime;
    public String packageId;
    public String packageName;
    public int foodNumber;
    public long dinnerTime;
    public String userAddress;
    public String userLink;
    public String remark;
    public String waiter;
    public String tableNumber;
    public double couponPrice;
    public double waiterMoney;
    public double serverMoney;
    public double teaMoney;
    public int teaNumber;
    public String coupon_price;
    public String packageAvatar;
    public List<String> cookPhone;
    public CompanyInfo companyInfo;
    public int personNumber;// 用餐人数
    public double price;// 实际支付预订金

    /**
     * Any status other than 1 to 3 shows as completed.
     */
    public static String getStatusText(int status) {
        if (status == 1) return "待付款";
        if (status == 2) return "进行中";
        if (status == 3) return "待开始";

        return "已完成";
    }

    /**
     * Shop details including the delivery fee and contact name, both kept as strings.
     */
    public class CompanyInfo implements Serializable {
        /**
         * name : 商家名称
         * addr : 商家地址
         * phone : 商家联系方式
         * working_hour : 营业时间
         */

        private String name;
        private String addr;
        private String working_hour;
        private String phone;
        private String deliver_fee;
        private String linkname;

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

        public String getDeliver_fee() {
            return deliver_fee;
        }

        public void setDeliver_fee(String deliver_fee) {
            this.deliver_fee = deliver_fee;
        }

        public String getLinkname() {
            return linkname;
        }

        public void setLinkname(String linkname) {
            this.linkname = linkname;
        }
    }
}

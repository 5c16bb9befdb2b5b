/*
 * Serializable order summary holding its goods list. It maps the integer status to display strings
 * for a status label and two action buttons.
 */
package cn.syviro.eightplates.userapp.model.user.order;

import java.io.Serializable;
import java.util.List;

public class MOrderBean implements Serializable {

    /**
     * orderId : 订单ID
     * orderNo : 订单编号
     * price : 订单价格
     * num : 商品数量
     * status : 订单状态
     * sonSize : 订单子项商品种类数
     * sonList : 商品列表
     * name : 企业名称
     * phone : 联系方式
     * logistics : 快递单号
     * createTime : 创建时间
     */

    public int orderId;
    public String orderNo;
    public float price;
    public int status;
    public int sonSize;
    public String num;
    public String name;
    public String phone;
    public String logistics;
    public long createTime;
    public List<GoodsBean> sonList;


    /**
     * Statuses 1 to 3 each get their own action; any other value, including 4, falls through to
     * the delete label.
     */
    public String getLeftButtonText() {
        if (status == 1) return "去付款";
        if (status == 2) return "催一催";
        if (status == 3) return "确认收货";
        return "删除订单";
    }

    /**
     * Statuses 2, 3 and 4 share the contact-seller label; 1 offers cancel, and unknown values get
     * an empty label.
     */
    public String getRightButtonText() {
        if (status == 1) return "取消订单";
        if (status == 2) return "联系卖家";
        if (status == 3) return "联系卖家";
        if (status == 4) return "联系卖家";
        return "";
    }

    /**
     * Covers statuses 1 to 4; any other value yields an empty string.
     */
    public String getStatusText() {
        if (status == 1) return "待付款";
        if (status == 2) return "待发货";
        if (status == 3) return "待收货";
        if (status == 4) return "已完成";

        return "";
    }

}

package cn.syviro.eightplates.userapp.model.user.order;

import java.util.List;

/**
 * Detail view of a shop order; unlike the list bean, num is an int and price a double.
 */
public class MOrderDetailBean {

    /**
     * orderId : 订单ID
     * orderNo : 订单编号
     * num : 商品数量
     * status : 订单状态
     * sonSize : 商品种类数
     * sonList : 商品列表
     * price : 订单价格
     * addrName : 地址联系人
     * addrPhone : 联系电话
     * addrInfo : 完整地址
     * logistics : 快递单号
     * createTime : 创建时间
     */

    public int orderId;
    public String orderNo;
    public int num;
    public int status;
    public int sonSize;
    public double price;
    public String addrName;
    public String addrPhone;
    public String addrInfo;
    public String logistics;
    public long createTime;
    public List<GoodsBean> sonList;
}

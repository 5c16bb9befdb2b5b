package cn.syviro.eightplates.userapp.model.user.order;

import java.io.Serializable;

/**
 * Serializable because it sits in the sonList of the Serializable MOrderBean.
 */
public class GoodsBean implements Serializable {

    /**
     * goodId : 商品ID
     * goodName : 商品名称
     * img : 商品图片
     * num : 商品数量
     * priceAll : 商品总价
     * tagId : 接口回传标识
     * tagName : 标签名称
     */

    public int goodId;
    public String goodName;
    public String img;
    public int num;
    public float priceAll;
    /**
     * Identifier the server expects to receive back in later requests.
     */
    public int tagId;  // 接口回传标识
    public String tagName;
}

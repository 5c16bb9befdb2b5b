/*
 * Result of placing an order: the order number, its id and the price, all nested under data.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class AddOrderResp extends BaseResp {

    @Expose
    public AddOrder data;

    /**
     * Not the mall AddOrder request type; this nested class only shares its simple name.
     */
    public static class AddOrder {

        @Expose
        public String orderNo;

        @Expose
        public double price;

        @Expose
        public int orderId;
    }

}

/*
 * Order result with order number, boxed price, message text and an int orderId that defaults to 0.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

public class OrderBean {
    @Expose
    public String orderNo;
    @Expose
    public Double price;
    @Expose
    public String message;
    @Expose
    public int orderId;
}

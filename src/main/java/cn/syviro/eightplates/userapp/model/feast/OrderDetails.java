/*
 * Full order record as mapped by Gson: package name and image, price and coupon, cook phones, the
 * user's contact and address, counts of people, food, tea and tables, status, and extra charges
 * for service, waiters and tea. Most numbers are boxed, so missing keys read as null rather than
 * 0. personNumber is a String, unlike the other counts.
 */
package cn.syviro.eightplates.userapp.model.feast;

import com.google.gson.annotations.Expose;

import java.util.List;

public class OrderDetails {
    @Expose
    public Long id;
    @Expose
    public String packageAvatar;
    @Expose
    public String packageName;
    @Expose
    public Double price;
    @Expose
    public Double couponPrice;
    @Expose
    public String couponName;
    @Expose
    public Integer orderId;
    @Expose
    public String orderNo;
    @Expose
    public List<String> cookPhone;
    @Expose
    public String userLink;
    @Expose
    public String userAddress;
    @Expose
    public String personNumber;
    @Expose
    public Integer foodNumber;
    @Expose
    public Integer teaNumber;
    @Expose
    public Integer tableNumber;
    @Expose
    public Integer status;
    @Expose
    public Long packageId;
    @Expose
    public Long dinnerTime;
    @Expose
    public Double serverMoney;
    @Expose
    public Double waiterMoney;
    @Expose
    public Integer waiterNumber;
    @Expose
    public Double teaMoney;
}

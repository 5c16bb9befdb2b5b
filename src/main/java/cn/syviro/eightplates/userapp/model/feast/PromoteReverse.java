/*
 * Serializable order summary whose private fields each have a plain getter and setter. orderId is
 * an int and dinnerTime a long, while every other value, money and counts alike, is a String.
 * Callers therefore parse before doing arithmetic and format numbers before storing them. Nothing
 * is validated or derived, and each setter stores its argument as given, null included.
 */
package cn.syviro.eightplates.userapp.model.feast;

import java.io.Serializable;

public class PromoteReverse implements Serializable {
    /**
     * Stays 0 until setOrderId runs, and nothing separates that from a real zero id.
     */
    private int orderId;
    /**
     * Stays 0 until setDinnerTime runs; the class neither converts nor checks the value.
     */
    private long dinnerTime;
    private String tableNumber;
    /**
     * Price is text, so a value like "12.50" must be parsed before it can be summed with teaMoney
     * or serverMoney.
     */
    private String price;
    private String orderNo;
    private String userLink;
    private String userAddress;
    private String waiter;
    private String teaNumber;
    private String personNumber;

    /**
     * The accessors of these fields copy the field names exactly, for example getFood_price and
     * getReducetablenum, so code that builds names from them must use the same spelling.
     */
    private String reducetablenum;
    private String food_price;
    private String reducemoney;
    private String serverMoney;
    private String waiterMoney;
    private String teaMoney;

    public long getDinnerTime() {
        return dinnerTime;
    }

    public void setDinnerTime(long dinnerTime) {
        this.dinnerTime = dinnerTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Returns the stored price text unchanged, or null if setPrice was never called.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserLink() {
        return userLink;
    }

    public void setUserLink(String userLink) {
        this.userLink = userLink;
    }

    public String getWaiter() {
        return waiter;
    }

    public void setWaiter(String waiter) {
        this.waiter = waiter;
    }

    public String getTeaNumber() {
        return teaNumber;
    }

    public void setTeaNumber(String teaNumber) {
        this.teaNumber = teaNumber;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    /**
     * Same pass-through as the others: it returns the string last given to setReducetablenum.
     */
    public String getReducetablenum() {
        return reducetablenum;
    }

    public void setReducetablenum(String reducetablenum) {
        this.reducetablenum = reducetablenum;
    }

    public String getFood_price() {
        return food_price;
    }

    public void setFood_price(String food_price) {
        this.food_price = food_price;
    }

    public String getReducemoney() {
        return reducemoney;
    }

    public void setReducemoney(String reducemoney) {
        this.reducemoney = reducemoney;
    }

    public String getServerMoney() {
        return serverMoney;
    }

    public void setServerMoney(String serverMoney) {
        this.serverMoney = serverMoney;
    }

    public String getWaiterMoney() {
        return waiterMoney;
    }

    public void setWaiterMoney(String waiterMoney) {
        this.waiterMoney = waiterMoney;
    }

    public String getTeaMoney() {
        return teaMoney;
    }

    public void setTeaMoney(String teaMoney) {
        this.teaMoney = teaMoney;
    }
}

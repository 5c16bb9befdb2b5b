/*
 * Pairs an OrderBean with an int type. Both are stored exactly as given, without checks.
 */
package cn.syviro.eightplates.userapp.event;

import cn.syviro.eightplates.userapp.model.user.order.OrderBean;

public class OrderEvent {

    public OrderBean orderBean;

    public int type;

    public OrderEvent(OrderBean orderBean, int type){
        this.orderBean = orderBean;
        this.type = type;
    }
}

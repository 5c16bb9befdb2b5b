/*
 * Paged order list built from the user.order OrderBean, not the feast OrderBean that OrderResp
 * uses.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;

import java.util.List;

public class OrderListResp extends BaseResp {

    public OrderList data;

    public class OrderList {

        /**
         * Primitive ints, so absent values read as 0 rather than null as in BaseListResp.
         */
        public int size;

        public int isLast;

        public List<OrderBean> list;
    }
}

/*
 * Response listing StatusBean entries with a count under data, which has no @Expose; unlike
 * BaseListResp, it has no isLast field.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.user.order.StatusBean;

import java.util.List;

public class OrderStatusResp extends BaseResp {

    public StatusList data;

    public class StatusList {

        public int size;

        public List<StatusBean> list;
    }
}

/*
 * Response wrapper for a paged order list: data holds size and isLast counts plus the MOrderBean
 * entries.
 */
package cn.syviro.eightplates.userapp.model.user.order;

import cn.syviro.eightplates.library.BaseResp;

import java.util.List;

public class MOrder extends BaseResp {

    public MOrderList data;

    public class MOrderList {
        public int size;
        public int isLast;
        public List<MOrderBean> list;
    }

}

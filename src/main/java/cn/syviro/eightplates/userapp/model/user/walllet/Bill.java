/*
 * Paged wallet bill response: data wraps isLast and size integers and a list of BillBean entries,
 * whose amounts are doubles and can be negative, like -11.
 */
package cn.syviro.eightplates.userapp.model.user.walllet;

import cn.syviro.eightplates.library.BaseResp;

import java.util.List;

public class Bill extends BaseResp {


    /**
     * isLast : 1
     * size : 1
     * list : [{"createTime":1533696009000,"currency":1,"title":"体验消费","after_funds":"9999.00","channel":1,"type":1,"number":-11,"sence":"体验消费","note":"体验消费"}]
     */

    public BillList data;


    public class BillList {

        public int isLast;
        public int size;
        public List<BillBean> list;

    }
}

/*
 * Bill response: data holds string totals and event fields, isLast and size as ints, and the
 * PromoteBillBean rows in list.
 */
package cn.syviro.eightplates.userapp.ui.extension.res;

import java.util.List;

public class PromoteBill {
    public EarningBillList data;

    public class EarningBillList {
        public String allMoney;
        public String allPayOut;
        public String vipCount;
        public String event_id;
        public String event_name;
        public int isLast;
        public int size;
        public List<PromoteBillBean> list;
    }
}

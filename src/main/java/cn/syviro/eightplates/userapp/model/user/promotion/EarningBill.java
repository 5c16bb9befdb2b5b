/*
 * Paged earnings response: data holds a total-money string, isLast and size integers and a list of
 * EarningBillBean records.
 */
package cn.syviro.eightplates.userapp.model.user.promotion;

import java.util.List;

public class EarningBill  {

    /**
     * isLast : 1
     * size : 1
     */

    public EarningBillList data;


    public class EarningBillList {

        public String allMoney;
        public int isLast;
        public int size;
        public List<EarningBillBean> list;

    }

}

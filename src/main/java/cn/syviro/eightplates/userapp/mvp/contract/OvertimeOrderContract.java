/*
 * hasOvertimeOrder takes no input and has two View outcomes: showPayOvertimeDialog with an amount,
 * an int order id and a long shop id, or showNoOvertimeOrder.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface OvertimeOrderContract {
    interface Presenter extends BasePresenter{
        void hasOvertimeOrder();
    }
    interface View extends BaseView{
        void showPayOvertimeDialog(double amount, int orderId, long shopId);

        void showNoOvertimeOrder();
    }
}

/*
 * Declares the order list contract: loading and paging orders, the two order buttons, status
 * updates and a hurry request. The View can set or extend the list, remove one order, and open
 * dial, delete or pay screens.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.order.MOrderBean;

import java.util.List;

public interface MOrderContract {

    interface Presenter extends BasePresenter {

        void getOrderList();

        void loadMoreData(int pageNum);

        void clickLeftButton(MOrderBean orderBean);

        void clickRightButton(MOrderBean orderBean);

        /**
         * status is an int code whose values this contract does not define.
         */
        void updateOrder(MOrderBean moOderBean, int status);

        /**
         * getOrderList takes no arguments, so the int index is given through this separate call.
         */
        void bindStatus(int index);

        void hurryUp(int orderId);
    }

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        void setMoreData(List<MOrderBean> data);

        void initOrderData(List<MOrderBean> orderList);

        void removeOrder(MOrderBean orderBean);

        void showDialDialog(String phone);

        void showDeleteDialog(MOrderBean moOderBean);

        void showPayActivity(MOrderBean moOderBean);

        void showError(String msg);

        void showHurrySuccess();
    }
}

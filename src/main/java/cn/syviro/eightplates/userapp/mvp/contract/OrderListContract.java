/*
 * Declares how an order list screen talks to its presenter. getOrderList and loadMoreData take no
 * list themselves, and results reach the View as OrderBean lists through initOrderData and
 * setMoreData. bindStatus, updateOrder and the two button clicks act on an OrderBean, and the View
 * can open delete, dial, pay or comment flows.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;

import java.util.List;

public interface OrderListContract {
    interface Presenter extends BasePresenter {
        void getOrderList();

        void loadMoreData(int currentPage);

        void bindStatus(int status, int type);

        void updateOrder(OrderBean bean, int type);

        void clickLeftButton(OrderBean bean);

        void clickRightButton(OrderBean bean);
    }

    interface View extends BaseView{

        void initOrderData(List<OrderBean> beans);

        void setMoreData(List<OrderBean> beans);

        void showError(String s);

        /**
         * showDeleteDialog is the only View callback that also receives the item's list position
         * alongside the OrderBean.
         */
        void showDeleteDialog(OrderBean bean,int position);

        void showDialDialog(String phone);

        void removeOrder(OrderBean bean);

        void showPayActivity(OrderBean bean);

        void showCommentActivity(OrderBean bean);

    }

}

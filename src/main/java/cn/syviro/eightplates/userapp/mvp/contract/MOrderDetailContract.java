/*
 * Declares the order detail contract. It binds one order by id and loads it as an
 * MOrderDetailBean, with button, status and remind requests. The View shows the detail, dialogs,
 * the pay screen, and success notices for remind, cancel and goods confirmation.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.order.MOrderBean;
import cn.syviro.eightplates.userapp.model.user.order.MOrderDetailBean;

public interface MOrderDetailContract {

    interface Presenter extends BasePresenter {

        void getDetailData();

        void clickLeftButton(MOrderBean orderBean);

        void clickRightButton(MOrderBean orderBean);

        /**
         * Unlike the list contract's updateOrder, this one takes no order, so the implementation
         * decides which order it changes.
         */
        void updateOrder(int status);

        void remindOrder();

        void bindOrderId(int orderId);
    }

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        void initOrderData(MOrderDetailBean moOderBean);

        void showDeleteDialog();

        void showDialDialog(String phone);

        void showPayActivity(MOrderBean moOderBean);

        void showError(String msg);

        void showRemindSuccess();

        void showCancelSuccess();

        void showConfirmGoods();
    }
}

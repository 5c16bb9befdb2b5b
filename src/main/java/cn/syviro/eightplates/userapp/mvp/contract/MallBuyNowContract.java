/*
 * Declares the buy-now contract: ad and address loading, then addOrder with a list of
 * AddOrder.Orders. The View receives one AddressBean, the ad as a single String, and addSuccess.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.mall.AddOrder;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;

import java.util.List;

public interface MallBuyNowContract {

    interface Presenter extends BasePresenter {

        void getAD();

        void getAddressList(int num, int pageNum);

        void addOrder(int amount, int page, List<AddOrder.Orders> ordersList);
    }

    interface View extends BaseView {

        void showError(String msg);

        void initAddress(AddressBean addressBeans);

        void initAD(String adData);

        /**
         * amount is a String here, though addOrder's amount is an int, and mallAmount is a double.
         */
        void addSuccess(int orderId, String amount, double mallAmount);
    }
}

/*
 * Declares the cart settlement contract: load addresses by num and pageNum, then addOrder with the
 * Cart list. The View shows one address or the no-address state, success, or an error.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.mall.Cart;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;

import java.util.List;

public interface MallSettlementContract {

    interface Presenter extends BasePresenter {

        void getAddressList(int num, int pageNum);

        void addOrder(int id, int page, List<Cart> cartProducts);
    }

    interface View extends BaseView {
        void initAddress(AddressBean addressBean);

        void initNoAddress();

        /**
         * There are two addSuccess overloads, one with an extra String amount between orderId and
         * mallAmount, and an implementing View must define both.
         */
        void addSuccess(int orderId, double mallAmount);

        void addSuccess(int orderId, String amount, double mallAmount);

        void showError(String msg);
    }

}

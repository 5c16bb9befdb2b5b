/*
 * Pairs a View that shows loading state, an OrderDetailBean or an error String with a Presenter
 * whose getOrderDetail takes no id, so the order it targets can only come from state, such as the
 * int given to bingOrderId.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.order.OrderDetailBean;

public interface OrderDetailContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showDetailInfo(OrderDetailBean bean);

        void showError(String s);

    }

    interface Presenter extends BasePresenter {
        void getOrderDetail();

        void bingOrderId(int i);
    }
}

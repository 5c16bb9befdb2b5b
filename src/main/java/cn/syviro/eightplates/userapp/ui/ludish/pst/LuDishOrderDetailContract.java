/*
 * Pairs an order-detail view, which shows the order, its food list, errors and loading, with a
 * presenter. The presenter stores an order id, loads the detail for that id, and loads the food
 * list for an id the caller passes.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.order.FoodBean;
import cn.syviro.eightplates.userapp.model.user.order.OrderDetailBean;

import java.util.List;

public interface LuDishOrderDetailContract {
    interface View extends BaseView {
        void showDetailInfo(OrderDetailBean data);

        @Override
        void hideLoading();


        void initFoodData(List<FoodBean> list);

        void showError(String msg);

        @Override
        void showLoading();
    }

    interface Presenter extends BasePresenter{
        /**
         * Must run before getOrderDetail, which reads the stored id.
         */
        void bingOrderId(int orderId);
        void getOrderDetail();

        /**
         * Takes its id as an argument, not the id stored by bingOrderId.
         */
        void getFoodList(int mOrderId);
    }
}

/*
 * getStatusList takes no argument, so the order it targets can only come from state, such as the
 * id given to bingOrderId. Results reach the View as a StatusBean list.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.order.StatusBean;

import java.util.List;

public interface OrderStatusContract {
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void initStatusData(List<StatusBean> beans);
    }

    interface Presenter extends BasePresenter {
        void getStatusList();
        void bingOrderId(int id);
    }
}

/*
 * Declares the dish type contract: a request by long shopId, answered either by showDishType with
 * a list or by showNoDish, which takes no data.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.DishType;

import java.util.List;

public interface OrderContract {

    interface Presenter extends BasePresenter {
        void getDishType(long shopId);
    }

    interface View extends BaseView {

        void showDishType(List<DishType> typeList);

        void showNoDish();
    }
}

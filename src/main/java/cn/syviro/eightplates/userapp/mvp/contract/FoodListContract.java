/*
 * Declares the food list contract: a request for one page by curPage.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.order.FoodBean;

import java.util.List;

public interface FoodListContract {

    interface Presenter extends BasePresenter {

        void getFoodList(int curPage);
    }

    /**
     * A result can reach the view in three ways, each through its own call: as FoodBean data, as a
     * size count, or through initEmptyFood, which takes no data.
     */
    interface View extends BaseView {

        void initFoodData(List<FoodBean> foodBeans);

        void initFoodSize(int size);

        void initEmptyFood();
    }
}

/*
 * Declares the dish screen's Presenter and View pair. Every Presenter method returns void, so
 * dish, more-dish and specials data can reach the screen only through the View methods, which take
 * lists.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.entity.SpecialsData;

import java.util.List;

public interface DishContract {

    /**
     * The two getDish overloads differ only by the extra position argument, so the argument count
     * picks the request; loadMoreDish alone takes a pageNum.
     */
    interface Presenter extends BasePresenter {
        //获取单项菜肴数据
        void getDish(int type, long shopId);

        //获取多项菜品数据
        void getDish(int num, long shopId, int position);

        //获取特价数据
        void getSpecials();

        //获取更多数据
        void loadMoreDish(int num, int pageNum, long shopId);
    }

    interface View extends BaseView {
        //初始化菜品价格数据
        void initDish(List<Dish> dishes);

        //初始化更多数据
        void setMoreData(List<Dish> dishes);

        //显示特价菜品
        void showSpecials(List<SpecialsData> list);
    }
}

/*
 * Every Presenter call takes a long id: getCookList, isFollow and getDishType take a cookId, while
 * collect and cancelCollect take a userId. The View receives a Cook list, a DishType list, collect
 * and uncollect confirmations, and toast text.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.Cook;
import cn.syviro.eightplates.userapp.model.feast.DishType;

import java.util.List;

public interface RecommendOfCompanyContract {
    interface View extends BaseView{
        void initCookList(List<Cook> cookList);

        void showToast(String s);

        void collectSuccess();

        void cancelCollectSuccess();

        void showDishTypeData(List<DishType> list);
    }
    interface Presenter extends BasePresenter{
        void getCookList(long cookId);

        void collect(long userId);

        void cancelCollect(long userId);

        void isFollow(long cookId);

        void getDishType(long cookId);
    }
}

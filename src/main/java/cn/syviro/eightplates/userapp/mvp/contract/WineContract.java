/*
 * Contract in which the presenter builds a wine list without arguments and hands it to the view as
 * a list of Dish entries for display.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import java.util.List;

public interface WineContract {
    
    interface View extends BaseView {

        void showWineList(List<Dish> wineList);
    }

    interface Presenter extends BasePresenter {
        
        void initWineList();
    }
}

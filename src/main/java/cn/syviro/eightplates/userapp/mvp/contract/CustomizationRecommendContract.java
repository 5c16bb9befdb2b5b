/*
 * Recommended package contract: the Presenter loads one page of packages by category id, page
 * number and page size, and the View shows the Package list or an error.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.Package;

import java.util.List;

public interface CustomizationRecommendContract {

    interface View extends BaseView{

        void showPackageList(List<Package> packageList);

        void showError(String msg);
    }

    interface Presenter extends BasePresenter{

        void initPackageList(int categoryId, int page, int size);
    }
}

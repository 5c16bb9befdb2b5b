/*
 * getPackageList takes the page number from the caller, and initPackageList receives a Company
 * list with an isRefresh flag instead of separate init and more-data methods. finishNetwork
 * carries no data.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.Company;

import java.util.List;

public interface RecommendContract {
    interface View extends BaseView{
        void showToast(String s);

        void initPackageList(List<Company> list, boolean isRefresh);

        void finishNetwork();
    }
    interface Presenter extends BasePresenter{
        void getPackageList(int currentPage);
    }
}

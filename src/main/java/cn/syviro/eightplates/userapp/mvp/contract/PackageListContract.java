/*
 * getPackageList and loadMoreData(currentPage) sit beside initPackageList and setMoreData, which
 * both take a Package list, and showToast carries messages. The caller chooses the page number;
 * the interface keeps no count.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.Package;

import java.util.List;

public interface PackageListContract {
    interface View extends BaseView{
        void showToast(String s);

        void initPackageList(List<Package> list);
        
        void setMoreData(List<Package> list);
    }
    interface Presenter extends BasePresenter{
        void getPackageList();

        void loadMoreData(int currentPage);
    }
}

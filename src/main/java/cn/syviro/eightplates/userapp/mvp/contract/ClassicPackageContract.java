/*
 * Package list contract: the Presenter loads packages for a boxed Long feast type, so null can be
 * passed, and the View receives the Package list.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.Package;

import java.util.List;

public interface ClassicPackageContract {

    interface View extends BaseView{

        void initPackageList (List<Package> packageList);

    }

    interface Presenter extends BasePresenter{

        void getPackageList(Long feastType);
    }
}

/*
 * Two request-and-result pairs: foodListOrderDetail takes an int companyId beside
 * showListOrderDetail receiving a PromoteReverse, and foodListPreview takes an int person beside
 * showListPreview receiving a PackageTaoCan.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.PackageTaoCan;
import cn.syviro.eightplates.userapp.model.feast.PromoteReverse;

public interface PackageTaocanContract {

    interface View extends BaseView{

        void showListOrderDetail( PromoteReverse po );
        void showListPreview(PackageTaoCan po);

    }
    interface Presenter extends BasePresenter{
        void foodListOrderDetail( int companyId);
        void foodListPreview(int person);

    }
}

/*
 * Contract for a package list: the presenter fetches packages with no arguments, and the view gets
 * them with a flag for whether more can load, ends network state, or shows toasts.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

import java.util.List;

public interface TypePackageContract {

    interface View extends BaseView {

        void initPackageList(List<cn.syviro.eightplates.userapp.model.feast.Package> packages, boolean needMore);

        void finishNetwork();

        void showToast(String msg);

    }


    interface Presenter extends BasePresenter {

        void getPackageList();

    }

}

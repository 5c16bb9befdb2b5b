/*
 * Declares a package detail screen's calls. The presenter loads package info and dishes by id,
 * specials, a wine list, replacements for one Dish, VIP data, dishes by type, and collect or
 * uncollect. The View has a callback for each kind of result, plus error and toast methods.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.entity.SpecialsData;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.PackageDetails;
import cn.syviro.eightplates.userapp.model.feast.TypeDishList;

import java.util.List;

public interface PackageDetailsContract {
    interface View extends BaseView{
        void showWineList(List<Dish> wineList);

        void showReplaceDialog(List<Dish> dishList, Dish oldDish);

        void showPackageDishs(List<TypeDishList> typeList);

        void showPackageInfo(PackageDetails info);

        void showNoReplaceToast();

        void showVip(CheckVip info);

        void showSpecials(List<SpecialsData> specialsList);

        void showSpecialsError();

        void collectSuccess();

        void cancelCollectSuccess();

        void showAddDishDialog(List<Dish> addList, int type);

        void showToast(String s);
    }
    interface Presenter extends BasePresenter{
        /**
         * initPackageDetails and initPackageDishs take a boxed Long, but collect, cancelCollect
         * and getDish take a primitive long. A null Long variable passed to the primitive ones
         * throws NullPointerException when unboxed.
         */
        void initPackageDetails(Long packageId);

        void getSpecials();

        void initPackageDishs(Long packageId);

        void initWineList();

        void initReplaceAble(Dish dish);

        void VipFund();

        void collect(long packageId);

        void cancelCollect(long packageId);

        void getDish(int type, long packageId);
    }
}

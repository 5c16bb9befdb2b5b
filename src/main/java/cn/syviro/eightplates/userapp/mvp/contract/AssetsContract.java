/*
 * Assets screen contract: the Presenter requests promotion bill records by an int stype and the
 * asset summary, and the View receives PromoteBillBean lists, three income totals as strings and a
 * money-and-coupon pair.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;

import java.util.List;

public interface AssetsContract {

    interface View extends BaseView{

        void initPromotePageData(List<PromoteBillBean> promoteBillBeans);

        void setTotalIncome(String todayTotal, String yestodayTotal, String MonthTotal);

        void initAssetsMoney(double money, int coupon);

    }

    interface Presenter extends BasePresenter{

        void getPromoteUnderlinelist(int stype);

        void getAssetsInfo();

    }

}

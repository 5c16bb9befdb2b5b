/*
 * Declares the cook filter contract: a no-argument cook list request, a VIP request and a config
 * request, with View calls for the cook list and the CheckVip.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;

import java.util.List;

public interface FilterCustomeContract {

    interface Presenter extends BasePresenter {
        //找大厨列表
        void getCookList();

        //VIP信息获取
        void vipFund();

        /**
         * No View method in this contract takes config data.
         */
        void getConfig();
    }

    /**
     * showCookList passes vipFree as an int beside the list, so the cooks and that value arrive in
     * one call.
     */
    interface View extends BaseView {
        //获取大厨列表
        void showCookList(List<CustomeCook> cookList, int vipFree);

        //显示VIP信息
        void showVip(CheckVip vip);

    }
}

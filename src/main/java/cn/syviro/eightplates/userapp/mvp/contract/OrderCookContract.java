/*
 * Declares the ordered cook contract: a no-argument cook list request and a VIP request. The View
 * receives the CustomeCook list with an int vipFree, and a CheckVip.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;

import java.util.List;

public interface OrderCookContract {
    interface Presenter extends BasePresenter {
        //已下单大厨列表
        void getOrderedCookList();

        //VIP信息获取
        void vipFund();
    }

    /**
     * This View has the same two methods as FilterCustomeContract's View, but the types are
     * unrelated, so one class can implement both.
     */
    interface View extends BaseView {
        //获取大厨列表
        void showCookList(List<CustomeCook> cookList, int vipFree);

        //显示VIP信息
        void showVip(CheckVip vip);

    }
}

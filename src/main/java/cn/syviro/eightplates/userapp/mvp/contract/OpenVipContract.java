/*
 * Declares the VIP contract: three no-argument requests and three View calls that take VipType,
 * CheckVip and CurFirstFund.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CurFirstFund;
import cn.syviro.eightplates.userapp.model.vip.VipType;

public interface OpenVipContract {

    /**
     * VipFund and FirstFund begin with a capital letter, unlike the other methods, and callers
     * must use that exact spelling.
     */
    interface Presenter extends BasePresenter {

        //获取VIP套餐
        void getVipType();

        //VIP信息判断
        void VipFund();

        //新用户首单VIP判断
        void FirstFund();
    }

    interface View extends BaseView {

        //显示VIP套餐
        void showVipData(VipType type);

        //显示VIP
        void showVip(CheckVip vip);

        //显示新用户VIP判断
        void showFirst(CurFirstFund fund);
    }

}

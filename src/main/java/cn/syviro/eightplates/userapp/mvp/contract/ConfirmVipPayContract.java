/*
 * VIP payment contract: the Presenter loads recharge, VIP and first-fund data and starts a
 * payment, and the View renders that data and payment info as a WxPay for weChatPay or a String
 * for aliPayPay and yinLian, plus paySuccess or showError.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CurFirstFund;
import cn.syviro.eightplates.userapp.model.feast.CurFund;

public interface ConfirmVipPayContract {

    interface View extends BaseView{

        void showCurFund(CurFund fund); //充值页面数据

        void showFirst(CurFirstFund fund); //新订单页面

        void showVip(CheckVip vip);//新会员也页面

        void showError(String msg);  //下单弹窗

        void weChatPay(WxPay wxPay);

        void aliPayPay(String pay);

        void yinLian(String pay);

        void paySuccess();

    }

    interface Presenter extends BasePresenter{

        void getCurFund();

        void VipFund();

        /**
         * money is a whole-number long here, while CustomizationSettingContract passes its input
         * money as a double.
         */
        void pay(String orderNo, long money, String describe, int paymentMethod, int vipType);

        void FirstFund();
    }

}

/*
 * Declares both sides of the recharge screen. The presenter asks for the current fund, the
 * recharge package list and a payment. The view receives each result, an error text, or the
 * payment-specific hand-off that matches the chosen pay type.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.feast.CurFund;
import cn.syviro.eightplates.userapp.ui.ludish.bean.ReChargeBean;

import java.util.List;

public interface LudishReChargeContract {
    interface Presenter extends BasePresenter {

        void getCurFund();

        /**
         * type picks which view callback handles a successful reply: 1 for the Alipay text, 2 for
         * WeChat, 3 for direct success, 4 for the UnionPay text.
         */
        void pay(String eventId, long money, String ts, int packageId, int type);

        void reloadPackage();
    }

    interface View extends BaseView {

        void showCurFund(CurFund curFund);

        void showPriceList(List<ReChargeBean> data);

        void showError(String msg);

        void weChatPay(WxPay wxPay);

        void aliPayPay(String text);

        void yinLian(String text);

        void paySuccess();
    }
}

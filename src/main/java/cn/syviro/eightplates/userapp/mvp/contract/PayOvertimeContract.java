/*
 * Declares the same payment shape as the other pay contracts, but weChatPay here receives a raw
 * Map<String, Object> rather than a WxPay, so the View reads its entries by key. getCurFund's data
 * arrives as a CurFund.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.CurFund;

import java.util.Map;

public interface PayOvertimeContract {
    interface View extends BaseView {

        void showCurFund(CurFund info);

        void paySuccess();

        void weChatPay(Map<String, Object> payInfo);

        void aliPayPay(String payInfo);

        void showError(String s);
    }

    interface Presenter extends BasePresenter {

        void getCurFund();

        void pay(String flag, long orderId, String text, int amount, int type);
    }
}

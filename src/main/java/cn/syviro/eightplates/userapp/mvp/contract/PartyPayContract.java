/*
 * The Presenter fetches the current fund, pays and loads ads. The View declares showCurFund,
 * initAd and four payment outcomes: paySuccess, weChatPay with a WxPay, aliPayPay with a String,
 * or showError.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.CurFund;

import java.util.List;

public interface PartyPayContract {
    interface View extends BaseView{
        void showCurFund(CurFund info);

        void paySuccess();

        void weChatPay(WxPay info);

        void aliPayPay(String info);

        void initAd(List<AD> list);

        void showError(String s);
    }
    interface Presenter extends BasePresenter{
        void getCurFund();

        void pay(String flag, long id, String time, int count, int tagCount);

        void initAd();
    }
}

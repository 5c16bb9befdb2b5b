/*
 * Declares a payment screen's calls. The presenter loads a feast order or a mall order,
 * first-time, VIP and current fund data, and ads, and then pays. The View gets each result through
 * a matching show or init method, and payment outcomes through paySuccess, weChatPay, aliPayPay or
 * showError.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.comm.WxPay;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CurFirstFund;
import cn.syviro.eightplates.userapp.model.feast.CurFund;
import cn.syviro.eightplates.userapp.model.feast.OrderDetails;
import cn.syviro.eightplates.userapp.model.user.order.MOrderDetailBean;

import java.util.List;

public interface PayContract {
    interface View extends BaseView{
        void showOrderDetails(OrderDetails details);
        void showMallOrderDetail(MOrderDetailBean bean);
        void showVip(CheckVip checkVip);
        void showCurFund(CurFund info);

        void paySuccess();

        void weChatPay(WxPay payInfo);

        void aliPayPay(String payInfo);

        void initAd(List<AD> adList);

        void showError(String s);


        void showFirst(CurFirstFund obj);
    }
    interface Presenter extends BasePresenter{
        /**
         * getOrderDetails takes a long orderId while getMallOrderDetail takes an int, so a long id
         * must be narrowed to reach the mall call.
         */
        void getOrderDetails(long orderId);
        void getMallOrderDetail(int orderId);
        void FirstFund();
        void VipFund();
        void getCurFund();
        /**
         * pay takes (String, long, String, int, int), the same parameter types as pay in
         * PartyPayContract and PayOvertimeContract but under different names, so argument meaning
         * cannot be matched by type alone.
         */
        void pay(String payType, long orderId, String m, int count, int id);

        void initAd();
    }
}

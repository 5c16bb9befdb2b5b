/*
 * Banquet setting contract: the Presenter loads configuration and coupons and submits a banquet
 * application, and the View shows banquet scene, taste and attention lists, coupons, toasts, a
 * payment-overtime dialog or the resulting OrderBean.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.OrderBean;
import cn.syviro.eightplates.userapp.model.feast.Son;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;

import java.util.List;

public interface CustomizationSettingContract {

    interface View extends BaseView{

        void showPayOvertimeDialog(double orderNo,int i,long createTime);

        void saveCouponList(List<CouponBean> couponList);

        void showToast(String msg);

        void showBanquetSence(List<Son> banquetSenceList);

        void showTaste(List<Son> tasteList);

        void showAttention(List<Son> attentionList);

        void applySuccess(OrderBean orderBean);
    }

    interface Presenter extends BasePresenter{

        void getConfigs();

        void initCouponList();

        /**
         * Money appears both as a double moneyInput and as a String money; age is a boxed Long,
         * feastType a long, and deck, feastForm and expectedTime are ints.
         */
        void applyBanquet(double moneyInput, Long age, String phoneNum, String address, String execitedTime, String money, int banquetType, String recommend, long feastType, int deck, int feastForm, int expectedTime);
    }
}

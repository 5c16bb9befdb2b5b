/*
 * Pairs the coupon screen's view callbacks with the presenter calls that feed them. The presenter
 * loads and pages coupons, submits codes and checks membership, then reports back through the View
 * methods.
 */
package cn.syviro.eightplates.userapp.ui.vip.pst;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;

import java.util.List;

public interface CouponBanquetContract {
    interface View extends BaseView{
        void initCouponData(List<CouponBean> couponBeans);
        void setMoreData(List<CouponBean> couponBeans);
        void showError(String error);
        void showVip(CheckVip vip);
        void showSubmitSuccess();
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends BasePresenter {
        void submitCouponCode(String code);
        void bind(int flat,String mPrice);
        void vipFund();
        void getCouponList(int state);
        /**
         * The presenter implementation uses this argument as the page number.
         */
        void loadMoreData(int state);
    }
}

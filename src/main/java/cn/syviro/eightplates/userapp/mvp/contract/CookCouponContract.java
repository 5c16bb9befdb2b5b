/*
 * Chef coupon contract: the Presenter loads chef coupons and VIP status, and the View shows a
 * CookCoupon.DataBean or a CheckVip, with explicit loading show and hide.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.user.coupon.CookCoupon;

public interface CookCouponContract {

    interface View extends BaseView{

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void showCookCoupon(CookCoupon.DataBean cookCoupon);

        void showVip(CheckVip checkVip);

    }

    interface Presenter extends BasePresenter{

        void chefCouponList();

        void vipFund();

    }

}

/*
 * Coupon list contract: the Presenter loads a first page and later pages, submits or binds coupon
 * codes and checks VIP status, and the View receives the lists, a submit success, an error text or
 * a CheckVip.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;

import java.util.List;

public interface CouponContract {

    interface View extends BaseView{

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void initCouponData(List<CouponBean> CouponList);

        void setMoreData(List<CouponBean> moreList);

        void showSubmitSuccess();

        void showError(String msg);

        void showVip(CheckVip vip);

    }

    interface Presenter extends BasePresenter{

        void getCouponList();

        void submitCouponCode(String code);

        /**
         * Unlike submitCouponCode, bind adds an int type beside the code.
         */
        void bind(int type, String code);

        void loadMoreData(int page);

        void vipFund();
    }
}

/*
 * Both Presenter calls, and View methods other than the loading toggles, carry no data, so any
 * amount list or purchase choice has to live in state the implementations keep.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface PurchaseCouponContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void initAmountData();

        void showSubmitSuccess();
    }

    interface Presenter extends BasePresenter {
        void getAmountList();

        void submitPurchase();
    }
}

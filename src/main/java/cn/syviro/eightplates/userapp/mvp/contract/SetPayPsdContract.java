/*
 * Contract for a pay-password screen: the presenter requests a verification code for a phone, then
 * sets the password using that code, while the view shows loading, a countdown, errors or success.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface SetPayPsdContract {
    interface View extends BaseView {
        void startCountDown();
        void showError(String msg);
        void showRegisterSuccess();
        @Override
        void showLoading();
        @Override
        void hideLoading();
    }

    interface Presenter extends BasePresenter {
        void getVerifyCode(String phone);
        void setPayPassword(String verifyCode,String password);
    }
}

/*
 * Declares the code login contract: request a verification code for a phone, then log in with the
 * phone and code. The View starts a countdown, reports success or shows an error.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface LoginContract {

    interface Presenter extends BasePresenter {

        /**
         * codeType is an int whose values this contract does not define.
         */
        void getVerifyCode(String phone, int codeType);

        void loginApp(String phone, String code);
    }

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        void startCountDown();

        void showLoginSuccess();

        void showError(String msg);
    }
}

/*
 * getVerifyCode takes a phone and an int flag, and registerApp takes a phone, code and url. The
 * View offers startCountDown, loading toggles, showError and showRegisterSuccess.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface RegisterContract {
    interface View extends BaseView{
        void startCountDown();

        void showLoading();

        void hideLoading();

        void showError(String error);

        void showRegisterSuccess();
    }

    interface Presenter extends BasePresenter {
        void getVerifyCode(String phone, int flag);

        void registerApp(String phone, String code, String url);
    }
}

/*
 * Alipay account binding contract: the Presenter requests a verification code for a phone and
 * binds an account with a name and code, and the View shows a countdown, bind success or an error.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface AliPaySettingContract {

    interface View extends BaseView{

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void showError(String msg);

        void showBindSuccess();

        void startCountDown();
    }

    interface Presenter extends BasePresenter{

        void getVerifyCode(String phone, int type);

        void bindAccount(String account, String name, String code);
    }
}

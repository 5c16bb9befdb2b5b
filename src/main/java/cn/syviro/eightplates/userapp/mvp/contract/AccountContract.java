/*
 * Account screen contract: the Presenter asks for account info or a logout, and the View receives
 * an AliPayBean, a logout signal or an error text.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.info.AliPayBean;

public interface AccountContract {

    interface View extends BaseView{

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void initAccountData(AliPayBean aliPayBean);

        void showLogout();

        void showError(String msg);

    }

    interface Presenter extends BasePresenter{

        void getAccountInfo();

        void logout();

    }
}

/*
 * Contract for a withdrawal screen: the presenter loads total earnings, which the view receives as
 * a string, sends a verification code for a phone and int type, then submits a withdrawal with
 * that code, while the view shows a countdown, success or error.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface WithdrawContract {
    interface View extends BaseView {
        void initTotalEarning(String money);
        void startCountDown();
        void showWithdrawSuccess();
        void showError(String msg);
        @Override
        void showLoading();
        @Override
        void hideLoading();
    }

    interface Presenter extends BasePresenter {
        void getTotalEarning();
        void getVerifyCode(String phone, int type);
        void withDraw(String aliCode,String aliName,int userId,int amount,String code);
    }
}

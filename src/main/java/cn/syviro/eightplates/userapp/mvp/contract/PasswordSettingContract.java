/*
 * modifyPwd takes the old and new password Strings. The View offers loading toggles and the
 * outcomes showModifySuccess and showError(String).
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface PasswordSettingContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showModifySuccess();

        void showError(String s);
    }

    interface Presenter extends BasePresenter {
        void modifyPwd(String old, String newer);
    }
}

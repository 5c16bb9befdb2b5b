/*
 * Declares the profile edit contract: one request with the avator and nickname strings, and View
 * calls for loading, success or an error message.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface EditProfileContract {

    interface Presenter extends BasePresenter {
        void modifyProfile(String avator, String nickname);
    }

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        void showEditSuccess();

        void showError(String msg);
    }
}

/*
 * Declares the feedback contract: one submit request with the content text, and View calls for
 * loading, success or an error message.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface FeedbackContract {

    interface Presenter extends BasePresenter {

        void submit(String content);
    }

    interface View extends BaseView {
        /**
         * These overrides only restate BaseView's loading hooks and add no new obligation.
         */
        @Override
        void showLoading();

        @Override
        void hideLoading();

        void showFeedbackSuccess();

        void showError(String msg);
    }
}

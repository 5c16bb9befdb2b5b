/*
 * Declares a rating screen's calls. The presenter fetches two SubDicBean tag groups, which the
 * View receives through initDefaultPicGroup and initCommentGroup, and it submits one comment; the
 * View's outcomes for that are showCommentSuccess and showError(String).
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.comm.SubDicBean;

import java.util.List;

public interface OrderRatingContract {

    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void showError(String s);

        void initDefaultPicGroup(List<SubDicBean> list);

        void initCommentGroup(List<SubDicBean> list);

        void showCommentSuccess();

    }

    interface Presenter extends BasePresenter{

        void getPicsTagGroup();

        void getCommentsTagGroup();

        /**
         * Takes the order id, the text, five separate int star values, tag Strings and pics typed
         * as List<Object>, so the element type of pics is not checked when compiling. The trailing
         * id is a separate argument from orderId.
         */
        void submitComment(int orderId,
                           String content,
                           int serviceStar,
                           int qualityStar,
                           int feelingStar,
                           int productionStar,
                           int starRating,
                           List<String> tags,
                           List<Object> pics,
                           String permit,
                           int id);

    }
}

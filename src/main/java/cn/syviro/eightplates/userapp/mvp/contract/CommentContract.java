/*
 * Order comment contract: the Presenter submits a comment for an int order id with six text
 * fields, and the View learns of success or failure with no detail.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

public interface CommentContract {

    interface View extends BaseView{

        void orderCommentSuccess();

        void orderCommentFailde();

    }

    interface Presenter extends BasePresenter{

        void orderComment(int orderId, String feastName, String feastDis, String avatar, String
                feastDish, String feastFlower, String feastWine);
    }

}

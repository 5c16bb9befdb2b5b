/*
 * Pairs a view that receives an order's comment list with a presenter that requests those comments
 * by order id.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.ui.ludish.bean.CommentBean;

import java.util.List;

public interface LuDishOrderEvaluateContract {
    interface View extends BaseView {
        void initFoodData(List<CommentBean> datas);
    }
    interface Presenter extends BasePresenter {
        void orderCommentList(int mOrderId);
    }
}

/*
 * Promoter application contract: the Presenter loads tag entries and applies with a long id, and
 * the View shows a SingleTag list, success or a toast.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.promotion.SingleTag;

import java.util.List;

public interface ApplyPromoterContract {

    interface View extends BaseView{


        void showData(List<SingleTag> list);

        void applySuccess();

        void showToast(String msg);
    }

    interface Presenter extends BasePresenter{


        void single();

        void applyRecommender(long id);
    }

}

/*
 * Contract where the presenter looks up a single withdrawal by its int id and the view fills in
 * the WithDrawResult it gets back.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.walllet.WithDrawResult;

public interface WithdrawResultContract {
    interface View extends BaseView {
        void initResultInfo(WithDrawResult result);
    }

    interface Presenter extends BasePresenter {
        void getWithdrawResult(int withDrawId);
    }
}

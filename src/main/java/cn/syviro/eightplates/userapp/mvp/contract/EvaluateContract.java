/*
 * Declares the evaluation contract: a request keyed by a long id, and a View that receives the
 * whole BaseListResp of Evaluate rather than a bare list.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.Evaluate;
import cn.syviro.eightplates.userapp.model.resp.BaseListResp;

public interface EvaluateContract {

    interface Presenter extends BasePresenter {
        void initEvaluateList(long id);
    }

    interface View extends BaseView {

        void showEvaluate(BaseListResp<Evaluate> evaluateList);
    }
}

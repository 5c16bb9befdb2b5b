/*
 * Declares a promotion screen's calls. The presenter fetches promotion info, moves money by phone,
 * and looks up an enterprise code or a partner code. The View gets loading toggles, a
 * PromotionBean, ArticleBean lists, two EnterPriseCodeBean callbacks and errors.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.promotion.ArticleBean;
import cn.syviro.eightplates.userapp.model.user.promotion.EnterPriseCodeBean;
import cn.syviro.eightplates.userapp.model.user.promotion.PromotionBean;

import java.util.List;

public interface PromotionContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void initPromotionData(PromotionBean bean);

        /**
         * showMoney gets the raw BaseResp rather than a typed bean.
         */
        void showMoney(BaseResp resp);

        void showError(String s);

        void initArticleData(List<ArticleBean> list);

        void initEnterPriseCode(EnterPriseCodeBean bean);

        /**
         * initPartnerCode takes the same EnterPriseCodeBean type as initEnterPriseCode, though
         * getPartnerCode takes no code argument.
         */
        void initPartnerCode(EnterPriseCodeBean bean);
    }

    interface Presenter extends BasePresenter {
        void getPromotionInfo();

        void getToPocket(String phone);

        void getEnterPriseCode(String code);

        void getPartnerCode();
    }
}

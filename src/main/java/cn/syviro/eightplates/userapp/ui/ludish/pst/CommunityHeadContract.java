/*
 * Defines the community-head screen. The presenter loads promotion info with shared articles,
 * enterprise and partner codes, and a request that carries a money amount. The view gets loading
 * toggles, error messages and each result.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.promotion.ArticleBean;
import cn.syviro.eightplates.userapp.model.user.promotion.EnterPriseCodeBean;
import cn.syviro.eightplates.userapp.model.user.promotion.PromotionBean;

import java.util.List;

public interface CommunityHeadContract {
    interface View extends BaseView {

        @Override
        void hideLoading();

        @Override
        void showLoading();


        /**
         * 显示错误信息
         * @param msg
         */
        void showError(String msg);


        /**
         * 加载文章列表
         */
        void initArticleData(List<ArticleBean> articles);


        /**
         * Called with the reply data only when getPartnerCode gets code S000.
         */
        void initPartnerCode(EnterPriseCodeBean data);


        /**
         * Called with the reply data only when getEnterPriseCode gets code S000.
         */
        void initEnterPriseCode(EnterPriseCodeBean data);


        void initPromotionData(PromotionBean data);

        /**
         * Receives the whole getToPocket response when its code is S000, while other codes go to
         * showError.
         */
        void showMoney(BaseResp resp);
    }

    interface Presenter extends BasePresenter {
        void getPromotionInfo();


        /**
         * 获取企业二维码
         */
        void getEnterPriseCode(String type);

        /**
         * The amount is sent to the server as the same string, without parsing.
         */
        void getToPocket(String money);

        void getPartnerCode();
    }
}

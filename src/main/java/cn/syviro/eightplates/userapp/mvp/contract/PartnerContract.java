/*
 * Declares a partner screen's calls. The View receives EarningBillBean lists through initPageData
 * and setMoreData, PromoteBillBean lists, ExtentionList.DataBean items, InfomarkBeanList.DataBean
 * items and the total income as a String. The presenter fetches earnings and later pages, promote
 * details, the extension list, and lists or adds remarks for an int agentId.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.promotion.EarningBillBean;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;

import java.util.List;

public interface PartnerContract {
    interface View extends BaseView {

        void initPageData(List<EarningBillBean> list);

        void setMoreData(List<EarningBillBean> list);

        void setTotalIncome(String totalIncome);

        void initPromotePageData(List<PromoteBillBean> list);

        void setMorePromoteData(List<PromoteBillBean> list);

        void initExtentionList(List<ExtentionList.DataBean> list);

        void InfomarkBeanList(List<InfomarkBeanList.DataBean> list);

        /**
         * addRemarkSuccess receives the raw BaseResp rather than a typed bean, so the View reads
         * its fields directly.
         */
        void addRemarkSuccess(BaseResp model);
    }

    interface Presenter extends BasePresenter {
        void getEarningList();

        void loadMoreData(int currentPage);

        /**
         * setSelectTime takes a String and returns nothing, so any effect on later list requests
         * has to come through state the implementation keeps.
         */
        void setSelectTime(String time);

        void getPromoteDetailsList();

        void getExtensionList();

        void agentRemarkList(int agentId);

        void agentRemarkAdd(int agentId, String time);
    }
}

/*
 * Defines the community-head profit screen. The presenter keeps a month range, pages through
 * earnings, and loads promotion earnings, extension records and an agent's remarks. It also adds a
 * remark. The view receives each list, later pages, the total income and the result of adding a
 * remark.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.promotion.EarningBillBean;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;

import java.util.List;

public interface CommunityHeadProfitContract {
  interface View extends BaseView {

    void InfomarkBeanList(List<InfomarkBeanList.DataBean> data);

    void initPageData(List<EarningBillBean> data);

    void initPromotePageData(List<PromoteBillBean> data);

    void setMorePromoteData(List<PromoteBillBean> data);

    void initExtentionList(List<ExtentionList.DataBean> data);

    /**
     * Called by loadMoreData for pages after the first, where null means that page's reply had no
     * data.
     */
    void setMoreData(List<EarningBillBean> data);

    /**
     * Receives the allMoney string from every earnings or promotion reply that has data, both on
     * the first page and on later pages.
     */
    void setTotalIncome(String incomeNum);

    void addRemarkSuccess(BaseResp resp);

  }

  interface Presenter extends BasePresenter {
    //订阅推广的时间段
    void setSelectTime(String time);
    //获取分页数据
    void getEarningList();

    //获取推广收益
    void getPromoteDetailsList();
    //获取分页数据
    void getExtensionList();

    /**
     * The page number is sent as given, with the same 12-row page size as the first page.
     */
    void loadMoreData(int page);


    /**
     * 代理备注列表
     * @param id
     */
    void agentRemarkList(int id);
    /**
     * Takes the same id as agentRemarkList plus the remark text, and both are sent to the server
     * as given.
     */
    void agentRemarkAdd(int id, String remarkMsg);
   }
}

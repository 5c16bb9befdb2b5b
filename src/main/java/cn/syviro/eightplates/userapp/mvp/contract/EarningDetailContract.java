/*
 * Pairs the promotion earnings Presenter with its View. The View keeps two separate paged lists,
 * PromoteBillBean and EarningBillBean, and each has one call for the first page and a setMore call
 * for further pages. It also takes invite add, delete and search results. Requests and callbacks
 * are matched only by name; nothing in the types ties one to the other.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.promotion.EarningBillBean;
import cn.syviro.eightplates.userapp.ui.extension.bean.InviteBeanList;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;

import java.util.List;

/**
 * 推广收益详情契约
 */
public interface EarningDetailContract {

    /**
     * loadMoreData takes the page number from the caller, and setSelectTime takes the time as a
     * plain String, so the caller keeps both values.
     */
    interface Presenter extends BasePresenter {
        //获取收益列表
        void getPromoteDetailsList();

        //加载更多数据
        void loadMoreData(int pageNum);

        //设置选中时间
        void setSelectTime(String time);

        /**
         * Takes no arguments, unlike the paged loaders; the element type ExtentionList.DataBean
         * matches the list that initExtentionList takes.
         */
        void getExtensionList();

        //获取总收益（本月）
        void getEarningList();

        //添加邀请人
        void enterpriseInviteAdd(String openId,String phone,String nickname);

        //删除邀请人
        void enterpriseInviteDel(String agentId);

        //团队搜索
        void enterpriseInviteList(String searchKey);
    }

    interface View extends BaseView {
        //初始化收益列表
        void initPromotePageData(List<PromoteBillBean> promoteBillBeans);

        //初始化更多收益列表
        void setMorePromoteData(List<PromoteBillBean> promoteBillBeans);

        void initExtentionList(List<ExtentionList.DataBean> extentionBeans);

        //设置总收益
        void setTotalIncome(String totalIncome);

        //初始化收益列表
        void initPageData(List<EarningBillBean> billBeans);

        //初始化更多收益列表
        void setMoreData(List<EarningBillBean> billBeans);

        /**
         * The invite add and delete callbacks get the raw BaseResp rather than parsed data, so any
         * checking of the result happens in the view.
         */
        void EnterPriseInviteAddSuccess(BaseResp baseResp);
        void EnterPriseInviteDelSuccess(BaseResp baseResp);
        void EnterPriseListSuccess(List<InviteBeanList.DataBean> invites);
    }
}

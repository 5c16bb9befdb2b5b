/*
 * Both getPartyList and loadMoreData take the type String, so each page request repeats it. The
 * View gets PartyData.Party lists, and hasOvertimeOrder leads either to showPayOvertimeDialog
 * (amount, int count, long orderId) or to showNoOvertimeOrder.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.party.PartyData;

import java.util.List;

public interface PartyContract {
    interface View extends BaseView {
        void initData(List<PartyData.Party> list);

        void setMoreData(List<PartyData.Party> list);

        void showPayOvertimeDialog(double amount, int count, long orderId);

        void showNoOvertimeOrder();
    }

    interface Presenter extends BasePresenter {
        void getPartyList(String type);

        void loadMoreData(int currentPage, String type);

        void hasOvertimeOrder();
    }
}

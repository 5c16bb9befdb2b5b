/*
 * Declares the party list contract: first-page and more-page requests for the getPartyList and
 * getJoinPartyList lists. The View receives them through initData or initMoreData.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.party.PartyData;

import java.util.List;

public interface MyPartyContract {

    interface Presenter extends BasePresenter {

        void getPartyList(int curPage, int pageSize, int status);

        void getMorePartyList(int curPage, int pageSize, int status);

        /**
         * All four requests share the parameters curPage, pageSize and status, so a call to the
         * wrong one still compiles.
         */
        void getJoinPartyList(int curPage, int pageSize, int status);

        void getMoreJoinPartyList(int curPage, int pageSize, int status);
    }

    interface View extends BaseView {

        void initData(List<PartyData.Party> partyData);

        void initMoreData(List<PartyData.Party> partyData);
    }
}

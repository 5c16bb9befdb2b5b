/*
 * Declares a party detail screen's calls. Apart from the ad list, every Presenter call takes an
 * int partyId. The View receives ads, participants, the PartyInfo, Evaluate comments, a menu of
 * TypeDishList, the collect state as an int, and toast text.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.Evaluate;
import cn.syviro.eightplates.userapp.model.feast.TypeDishList;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;
import cn.syviro.eightplates.userapp.model.party.PartyPersonData;

import java.util.List;

public interface PartyDetailContract {
   interface View extends BaseView{

       void initAdData(List<AD> p);

       void initPartyPerson(List<PartyPersonData.PartyPerson> p);

       void initData(PartyInfo p);

       void initComments(List<Evaluate> p);

       void initCollectState(int state);

       /**
        * collectSuccess and collectCancel both receive the partyId, while initCollectState
        * receives only a raw int state.
        */
       void collectSuccess(int partyId);

       void collectCancel(int partyId);

       void initMenu(List<TypeDishList> p);

       void showToast(String msg);
   }

    interface Presenter extends BasePresenter{

        void getPartADList();

        void getPartyPerson(int partyId);

        void getPartyInfo(int partyId);

        void getCommentsList(int partyId);

        void getPartyCollectState(int partyId);

        void collectParty(int partyId);

        void cancelCollect(int partyId);
    }
}

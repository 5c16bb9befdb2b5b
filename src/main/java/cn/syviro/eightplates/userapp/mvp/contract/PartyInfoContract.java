/*
 * A narrower form of the party detail contract: the same getPartyInfo and getPartyPerson calls by
 * int partyId, with initData receiving a PartyInfo and initPartyPerson a list of
 * PartyPersonData.PartyPerson.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;
import cn.syviro.eightplates.userapp.model.party.PartyPersonData;

import java.util.List;

public interface PartyInfoContract {
    interface View extends BaseView{
        void initData(PartyInfo info);

        void initPartyPerson(List<PartyPersonData.PartyPerson> list);

    }
    interface Presenter extends BasePresenter{
        void getPartyInfo(int partyId);
        void getPartyPerson(int partyId);
    }
}

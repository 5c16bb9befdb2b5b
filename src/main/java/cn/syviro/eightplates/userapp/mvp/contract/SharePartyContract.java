/*
 * Contract in which the presenter loads a party's details and opens that party, both by int id,
 * and the view shows the PartyInfo, a success state or an error message.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;

public interface SharePartyContract {

    interface View extends BaseView {

        void initPartyInfo(PartyInfo partyInfo);

        void showSuccess();

        void showError(String msg);
    }


    interface Presenter extends BasePresenter {

        void getPartyInfo(int partyId);

        void openParty(int partyId);
    }
}

/*
 * Declares the party join contract: a reward list request and a join request.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

import java.util.List;

public interface JoinPartyContract {

    interface Presenter extends BasePresenter {

        void getReward();

        /**
         * amount is a double; rewardId and payType are ints whose values this contract does not
         * define.
         */
        void joinParty(int partyId, double amount, int rewardId, int payType);
    }

    interface View extends BaseView {
        void initReward(List<String> rewardData);

        void showError(String msg);

        void showPayOvertimeDialog();

        void toPay(int id);
    }
}

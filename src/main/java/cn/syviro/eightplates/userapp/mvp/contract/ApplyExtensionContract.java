/*
 * Contract for the extension application screens: the Presenter submits an enterprise event form
 * and loads activity participation and first-fund data, and the View shows an EnterPriseEventResp,
 * a ParticipateActivitesResp or a CurFirstFund.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.CurFirstFund;
import cn.syviro.eightplates.userapp.ui.extension.res.EnterPriseEventResp;
import cn.syviro.eightplates.userapp.ui.extension.res.ParticipateActivitesResp;

public interface ApplyExtensionContract {

    interface View extends BaseView{

        void showEnterPrise(EnterPriseEventResp resp); //申请企业活动页面

        void showParActivities(ParticipateActivitesResp resp); //参加活动页面

        void showFirst(CurFirstFund fund);

    }

    interface Presenter extends BasePresenter{

        /**
         * All eight form fields, phone included, are passed as Strings.
         */
        void enterprisEvent(String company, String name, String phone, String wx, String web,
                            String trade, String readMe, String major);

        void participateActivities();

        void FirstFund();

    }

}

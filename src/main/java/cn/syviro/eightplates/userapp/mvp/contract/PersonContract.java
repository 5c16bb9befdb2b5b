/*
 * Every Presenter call takes no arguments. The View receives a balance as a double with an int
 * coupon figure, a promotion code String, a CountBean, a SomeInfoResp and a
 * ParticipateActivitesResp.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.SomeInfoResp;
import cn.syviro.eightplates.userapp.model.user.order.CountBean;
import cn.syviro.eightplates.userapp.ui.extension.res.ParticipateActivitesResp;

public interface PersonContract {
    interface View extends BaseView{
        void initAssetsMoney(double balancePay,int coupon);

        void initPromotionCode(String s);

        void initOrderCount(CountBean bean);

        void showApplyInfo(SomeInfoResp info);

        void showParActivities(ParticipateActivitesResp data);
    }
    interface Presenter extends BasePresenter{
        void getAssetsInfo();

        void getOrderCount();

        void applyInfo();

        void participateActivities();
    }
}

/*
 * Declares the main screen contract: requests keyed by a long, a scan of text, an app version
 * check and voiceOrder. The View shows toasts, a Qrcode detail, version info and a coupon dialog.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.Qrcode;
import cn.syviro.eightplates.userapp.model.resp.UpdateVersionResp;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;

public interface MainContract {

    interface Presenter extends BasePresenter {

        void getByType(long lo);

        /**
         * scanType takes a plain String, while showSanDetail receives a Qrcode object.
         */
        void scanType(String text);

        void getAppVersion();

        void voiceOrder();
    }

    interface View extends BaseView {

        void showToast(String msg);

        void showSanDetail(Qrcode data);

        void showVersionInfo(UpdateVersionResp resp);

        void showCouponDialog(CouponBean couponBean);
    }

}

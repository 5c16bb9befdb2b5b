/*
 * Declares the home screen contract: message, ad, config, package and recommendation loads. The
 * View shows each list, a toast and the end of a refresh.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.Company;
import cn.syviro.eightplates.userapp.model.mall.Message;

import java.util.List;

public interface HomeContract {

    interface Presenter extends BasePresenter {

        void getMsgList();

        void getADList();

        void getConfig();

        void getPackageList();

        /**
         * Location and city are all Strings, in lng, lat order.
         */
        void getRecommendList(String lng, String lat, String city);
    }

    interface View extends BaseView {

        void showToast(String msg);

        void initAD(List<AD> adData);

        void initMessageList(List<Message> messageList);

        /**
         * Package is fully qualified because the bare name would resolve to java.lang.Package,
         * which every Java file imports implicitly.
         */
        void initPackageList(List<cn.syviro.eightplates.userapp.model.feast.Package> packageData);

        void initCompanyList(List<Company> companyList);

        void finishRefresh();
    }
}

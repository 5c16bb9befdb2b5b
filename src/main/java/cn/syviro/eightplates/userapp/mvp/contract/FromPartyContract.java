/*
 * Declares the party form contract. It has loaders for company package prices, addresses,
 * background pictures and times, then one fromParty call that carries the whole form. The View
 * receives each list through a separate call, min and max times as Strings, and formSuccess with
 * an int form id and a timeout String.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.Company;
import cn.syviro.eightplates.userapp.model.party.PackagePrice;

import java.util.ArrayList;
import java.util.List;

public interface FromPartyContract {

    interface Presenter extends BasePresenter {

        void getCompanyPriceList(int id);

        void getAddressList();

        void getBgList(int num, int type);

        void getTimeList();

        void getTimeMinMax();

        /**
         * Takes 16 positional arguments, several of the same type, so swapped values such as
         * meatPrice and propPrice still compile; dishPics is ArrayList<Object>, so the compiler
         * accepts any element type.
         */
        void fromParty(long companyId, int bgId, int meatId, double meatPrice,
                       String meatUrl, double propPrice, String propName, int personNum,
                       long minCost, ArrayList<Object> dishPics, String remark,
                       int packageId, String address, String phone,String imageName,String imageUrl);

    }

    interface View extends BaseView {

        void showMsg(String msg);

        void initPriceList(List<PackagePrice> priceList);

        void initAddressList(List<Company> addressList);

        void initBgPic(List<String> bgPics);

        void initTime(ArrayList<String> timeList);

        void initSelfPriceTexts(List<String> priceList);

        void initMinTime(String min);

        void initMaxTime(String max);

        void formSuccess(int formId, String timeout);

    }
}

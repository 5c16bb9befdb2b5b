/*
 * Banquet customization contract: the Presenter fills time, food, special and address data and
 * submits a banquet request, and the View shows those lists, price strings, an AddressBean, toasts
 * or a success message.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.Foods;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;

import java.util.List;

public interface CustomizationContract {

    interface View extends BaseView{

        void showToast(String msg);

        void saveTimeList(List<String> adapterList);

        void showFoodsList(List<Foods> foodsList);

        void showSpecials(List<Foods> specialList);

        void showPriceData(List<String> priceList);

        void showAddress(AddressBean addressBean);

        void applyBanquetSuccess(String message);
    }

    interface Presenter extends BasePresenter{

        void initTimeList();

        void initFoodsList();

        void initSpecialList();

        void initAddress();

        /**
         * Twelve parameters: price is a double, id a boxed Long that may be null, diner a long and
         * success an int.
         */
        void applyBanquet(double price, Long id, String userSex, String boradType, String sex, String avatar, int banquetType, String phoneNum, long diner, int firstCategoryId, int packageId, int success);
    }

}

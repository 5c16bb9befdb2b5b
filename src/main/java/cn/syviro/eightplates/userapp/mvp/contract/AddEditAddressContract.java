/*
 * Address add/edit contract: the Presenter saves name, phone, region, address and a default flag,
 * and the View receives the saved AddressBean or an error text.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;

public interface AddEditAddressContract {

    interface View extends BaseView{

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void showSaveSuccess(AddressBean addressBean);

        void showError(String msg);
    }

    interface Presenter extends BasePresenter{

        /**
         * The default flag travels as an int, not a boolean.
         */
        void addEditAddress(String name, String phone, String region, String address, int defaul);

        void bindAddressId(String addressId);
    }
}

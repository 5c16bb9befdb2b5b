/*
 * Address list contract: the Presenter loads a first page and further pages, sets defaults,
 * deletes and checks shop range, and the View receives the list, more items, the affected address
 * id, errors or a ShopRangeResp.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp;

import java.util.List;

public interface AddressListContract {

    interface View extends BaseView{

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void initAddressData(List<AddressBean> addressList);

        void setMoreData(List<AddressBean> moreList);

        void showDefaultSuccess(int addressId);

        void removeAddress(int addressId);

        void showError(String msg);

        void showCheckShopRange(ShopRangeResp s); //点击收货是否在配送范围
    }

    interface Presenter extends BasePresenter{

        void getAddressList();

        void setDefault(int id, int defaul);

        /**
         * delete takes the token explicitly, unlike setDefault.
         */
        void delete(int id, String token);

        void loadMoreData(int page);

        /**
         * Takes the address id as a String, while setDefault and delete take int ids.
         */
        void checkAllShopRange(String addressId); //点击收货是否在配送范围
    }

}

/*
 * Declares both sides of the shop list screen. The presenter loads the ordered cook list, the
 * default address, the VIP status and nearby addresses for a search near a longitude and latitude.
 * The view receives each result or a toast message.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddress;

import java.util.List;

public interface ShopListContract {
    interface Presenter extends BasePresenter {

        void getOrderedCookList();

        void initAddress();

        void vipFund();

        void getNearByAddressList(String search, String lng, String lat);
    }

    interface View extends BaseView {

        /**
         * size comes from the response alongside the list, not from counting the list.
         */
        void showCookList(List<CustomeCook> cookList, int size);

        void showAddress(AddressBean data);

        void showVip(CheckVip checkVip);

        void showToast(String message);

        void showNearByAddressList(List<NearByAddress> list);
    }
}

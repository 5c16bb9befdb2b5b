/*
 * Declares the dish home contract. It requests dish types, nearby shops and addresses, shop range
 * checks, distance pricing, the user address and a coupon. The View receives each result through
 * its own call, with the mileage cost as a String.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.DishType;
import cn.syviro.eightplates.userapp.model.feast.Foods;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddress;
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp;

import java.util.List;

public interface LuDishContract {

    /**
     * Coordinate order differs between methods: getNearByAddressList and getNearByShopAddress take
     * lng then lat, but getMileage takes lat then lng, and swapped Strings still compile.
     */
    interface Presenter extends BasePresenter {

        //获取首页菜品分类信息
        void getDishType(long lo);

        //获取最近门店列表
        void getNearByShopList(String city);

        /**
         * ids comes as one String, not a list, both here and in getNearByAddressList.
         */
        void checkAllShopRange(String ids);

        //获取多个门店最近的地址
        void getNearByAddressList(String ids, String lng, String lat);

        //获取单个门店最近的地址
        void getNearByShopAddress(String lng, String lat);

        //获取计价器
        void getMileage(long id, String lat, String lng);

        //初始化用户地址信息
        void initAddress();

        //获取新人优惠券
        void obtainCoupon();
    }

    interface View extends BaseView {
        //显示菜品分类数据
        void showDishTypeData(List<DishType> typeList);

        //显示特价菜
        void showSpecials(List<Foods> foodsList);

        //显示门店最近的地址列表
        void showNearByAddressList(List<NearByAddress> addressList);

        /**
         * ShopRangeResp arrives whole, so the view reads the range result from it.
         */
        void showCheckShopRange(ShopRangeResp shopRangeResp);

        //显示公里计价器
        void showMileageCost(String mileageCost);

        //显示用户最近地址
        void showAddress(AddressBean address);

        //显示Toast
        void showToast(String msg);
    }
}

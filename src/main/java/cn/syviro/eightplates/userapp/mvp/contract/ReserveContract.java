/*
 * Declares a reservation screen's calls. The presenter loads package details, time slots, coupons
 * by activity type, the address, the shop range and mileage cost for a shop and phone, VIP data,
 * service content, sku tags and ads, and places or checks an order. The View gets each result
 * through show, save or init methods.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.entity.SkuData;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.AvaliableNum;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.DishData;
import cn.syviro.eightplates.userapp.model.feast.OrderBean;
import cn.syviro.eightplates.userapp.model.feast.PackageDetails;
import cn.syviro.eightplates.userapp.model.feast.SingleTagList;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp;

import java.util.ArrayList;
import java.util.List;

public interface ReserveContract {
    interface View extends BaseView{
        void showCompanyDetail(PackageDetails info);
        void orderOk(OrderBean info);
        void vipFreeTime(AvaliableNum code);

        /**
         * saveTimeList and saveTasteList require ArrayList rather than List, so a caller holding
         * another List implementation has to copy it first.
         */
        void saveTimeList(ArrayList<String> timeList);

        void saveTasteList(ArrayList<String> tasteList);

        void saveCouponList(List<CouponBean> couponList);

        void showAddress(AddressBean address);

        void showCheckShopRange(ShopRangeResp shopRangeResp);

        void showMileageCost(String s);

        void showPayOvertimeDialog(double amount, int count, long orderId);

        void showToast(String s);

        void showVip(CheckVip info);

        void showAddFoodDialog(List<DishData> list);

        void initSkuTagList(List<SkuData> list);

        void showServiceContent(SingleTagList data);

        void initAd(List<AD> data);
    }
    interface Presenter extends BasePresenter{
        void companyDetail(long id);
        void initTimeList();
        void initCouponList(int activityType);
        void initAddress();
        /**
         * checkShopRange and getMileageCost take the same shopId and phone pair, and the View
         * receives a ShopRangeResp and a mileage cost String respectively.
         */
        void checkShopRange(long shopId, String phone);
        void availableNum();
        void getMileageCost(long shopId, String phone);

        /**
         * Takes nineteen positional arguments, with same-typed neighbours such as detailAddress
         * and phone, recipient and remark, serviceId and freeFlag, the three taste Strings, and
         * type and channel. Swapping any of these still compiles. packageId and addressId are
         * boxed Long while couponId and shopId are primitive long, so a null Long variable passed
         * for the latter throws when unboxed.
         */
        void order(String detailAddress,
                   String phone,
                   long couponId,
                   Long packageId,
                   int promoteType,
                   String recipient,
                   String remark,
                   Long addressId,
                   int count,
                   String orderTime,
                   int peopleNumber,
                   long shopId,
                   int serviceId,
                   int freeFlag,
                   String minorTastes,
                   String spicy,
                   String preference,
                   int type,
                   int channel);
        void vipFund();

        /**
         * Takes exactly the same nineteen parameter types in the same order as order, so both
         * signatures must be edited together to stay interchangeable.
         */
        void verifyAddFood(String detailAddress, String phone, long couponId, Long packageId, int promoteType, String recipient, String remark, Long addressId, int count, String orderTime, int peopleNumber, long shopId, int serviceId, int freeFlag, String minorTastes, String spicy, String preference, int type,int channel);

        void getServiceContent();

        void getCookSkuTags();

        void initAd();
    }
}

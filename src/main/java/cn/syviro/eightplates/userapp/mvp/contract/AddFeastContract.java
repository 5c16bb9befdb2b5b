/*
 * Feast ordering contract: the Presenter loads dish types for a feast type and places orders, and
 * the View shows dish types, an OrderBean, toasts or a payment-overtime dialog.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.DishType;
import cn.syviro.eightplates.userapp.model.feast.OrderBean;

import java.util.List;

public interface AddFeastContract {

    interface View extends BaseView{

        void showDishTypeData(List<DishType> dishTypeList);

        void showToast(String msg);

        void orderOk(OrderBean orderBean);

        /**
         * orderNo is passed as a double here, beside an int payType and a long createTime.
         */
        void showPayOvertimeDialog(double orderNo, int payType, long createTime);

    }

    interface Presenter extends BasePresenter{

        void getDishType(long feastType); //0：品味黄金纪 1：社交会议餐 2：家庭盛宴',

        /**
         * Two category ids (boxed Long and primitive long) and two address ids (long and String)
         * are passed; only the boxed Long parameters accept null.
         */
        void order(String contact, String phone, long addressId, Long categoryId, int diners,
                   String address, String remark, Long go, int expectedTime, String addressDetail,
                   int packageId, long categoryId1, int type, int paymentMethod, String address_id,
                   String sex, int feastType); //type 0菜品筛选 1包桌 2手动 3包间
    }

}

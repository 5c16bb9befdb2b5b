/*
 * Contract for adding dishes: the Presenter fetches recommended dishes and dish types for a feast
 * type and places orders, and the View shows those lists, the OrderBean, toasts or a
 * payment-overtime dialog.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.DishType;
import cn.syviro.eightplates.userapp.model.feast.OrderBean;
import cn.syviro.eightplates.userapp.model.feast.RecommendDish;

import java.util.List;

public interface AddFoodsContract {

    interface View extends BaseView{

        void showToast(String msg);

        void showRecommend(List<RecommendDish> recommendDishes);

        void showDishTypeData(List<DishType> dishTypeList);

        void orderOk(OrderBean orderBean);

        void showPayOvertimeDialog(double orderNo, int payType, long createTime);

    }


    interface Presenter extends BasePresenter{

        /**
         * recommendDish takes an int feast type while getDishType takes a long, so callers convert
         * between the two.
         */
        void recommendDish(int feastType);

        void getDishType(long feastType); //0：品味黄金纪 1：社交会议餐 2：家庭盛宴'

        /**
         * Same parameter list as AddFeastContract.Presenter.order.
         */
        void order(String contact, String phone, long addressId, Long categoryId, int diners,
                   String address, String remark, Long go, int expectedTime, String addressDetail,
                   int packageId, long categoryId1, int type, int paymentMethod, String address_id,
                   String sex, int feastType);
    }
}

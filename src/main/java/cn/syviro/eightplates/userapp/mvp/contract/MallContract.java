/*
 * Declares the mall home contract: five no-argument Presenter loads and five View calls. The View
 * calls take lists of AD, ShopIndex, Category or Message, or the cart count as an int.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.mall.Category;
import cn.syviro.eightplates.userapp.model.mall.Message;
import cn.syviro.eightplates.userapp.model.mall.ShopIndex;

import java.util.List;

public interface MallContract {

    /**
     * Every request here has no parameters, so any paging or filtering must happen in the
     * implementation.
     */
    interface Presenter extends BasePresenter {

        void getADList();

        void getShopIndex();

        void getCategory();

        void getMsgList();

        void getCartNum();
    }

    interface View extends BaseView {

        void initAD(List<AD> adList);

        void initShop(List<ShopIndex> shopList);

        void initCategory(List<Category> categories);

        void initMessageList(List<Message> messageList);

        void initCartNum(int num);
    }

}

/*
 * Declares the product detail contract: load a product by int id, add it to the cart, and read the
 * cart count.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.mall.MallDetail;

public interface MallDetailContract {

    interface Presenter extends BasePresenter {

        void getDetail(int id);

        /**
         * shopId, goodsId and num are all ints, so a swapped pair still compiles.
         */
        void joinCart(int shopId,int goodsId,int num);

        void getCartNum();
    }

    interface View extends BaseView {

        void initData(MallDetail productDetail);

        void joinSuccess();

        void initCartNum(int num);

    }

}

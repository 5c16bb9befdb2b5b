/*
 * Declares the cart contract: first and later cart pages by shop, count changes, the cart count
 * and deletion. The View sets or extends the list, drops a deleted Cart and shows the count.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.mall.Cart;

import java.util.List;

public interface MallCartContract {
    interface Presenter extends BasePresenter {
        void getCartList(int shopId,int curPage);

        void getMoreList(int shopId,int curPage);

        /**
         * Four int parameters come in a row, so nothing but the caller checks their order.
         */
        void modiCart(int delta,int goodsId,int num,int Id);

        void getCartNum();

        void delCart(int mType,Cart cart);
    }

    interface View extends BaseView {
        void initCartList(List<Cart> cartProducts);

        void initMoreList(List<Cart> cartProducts);

        void delSuccess(Cart product);

        void initCartNum(int num);
    }
}

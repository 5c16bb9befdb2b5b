/*
 * Declares the product list contract: a request for an important list and first and later pages of
 * a type list, with View calls for the top, mid, bottom and more-bottom lists.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.mall.Product;

import java.util.List;

public interface MallTypeListContract {

    interface Presenter extends BasePresenter {

        void getImportantList(int num);

        /**
         * getTypeList and getMoreTypeList share one signature, so only the choice of method tells
         * a first page from a later one.
         */
        void getTypeList(int num,int pageNum,int pageSize);

        void getMoreTypeList(int num,int pageNum,int pageSize);
    }

    interface View extends BaseView {

        void initTopList(List<Product> productList);

        void initMidList(List<Product> productList);
        void initBottomList(List<Product> productList);

        void initMoreBottomList(List<Product> productList);
    }
}

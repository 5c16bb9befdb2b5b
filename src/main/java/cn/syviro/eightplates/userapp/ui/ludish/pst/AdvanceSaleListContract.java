/*
 * Pairs a view that receives a page of pre-sale products with a presenter that requests one page
 * by category, page number and page size.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.mall.Product;

import java.util.List;

/**
 * 预售列表
 */
public interface AdvanceSaleListContract {

    interface View extends BaseView {

        /**
         * The view receives null when the server reply carries no data.
         */
        void initBottomList(List<Product> datas);
    }

    interface Presenter extends BasePresenter{

        void getTypeList(int classifyId,int pageNum, int mPageSize);
    }
}

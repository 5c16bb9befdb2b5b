/*
 * Generic paged list contract: a first page and later pages by pageNum, delivered to a View<T> as
 * List<T>.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

import java.util.List;

public interface InitPageContract {

    interface Presenter<T> extends BasePresenter {

        void getPageList();

        void loadMoreData(int pageNum);

        /**
         * This is a varargs method, so a call with no ids gets an empty array rather than null.
         */
        void bindData(String... ids);
    }

    interface View<T> extends BaseView {
        void initPageData(List<T> data);

        void setMoreData(List<T> data);
    }
}

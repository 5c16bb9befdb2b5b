/*
 * search takes one String, and showSearchResult receives a raw List, so element types go unchecked
 * and the View must cast each entry.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;

import java.util.List;

public interface SearchResultContract {
    interface View extends BaseView{
        void showSearchResult(List list);
    }
    interface Presenter extends BasePresenter{
        void search(String item);
    }
}

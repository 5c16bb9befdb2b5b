/*
 * initHistory, initHotSearch and cleatHistory take no arguments. The View receives hot searches as
 * plain Strings through saveHotSearch and history as SearchHistory entities through
 * showSearchHistory.
 */
package cn.syviro.eightplates.userapp.mvp.contract;

import cn.syviro.eightplates.library.BasePresenter;
import cn.syviro.eightplates.library.BaseView;
import cn.syviro.eightplates.userapp.model.entity.SearchHistory;

import java.util.List;

public interface SearchFragContract {

    interface View extends BaseView{

        void saveHotSearch( List<String> hostList);

        void showSearchHistory(List<SearchHistory> list);

    }

    interface Presenter extends BasePresenter{

        void initHistory();

        void initHotSearch();

        void cleatHistory();

    }
}

/*
 * Keeps a search-history table with one entry per content string. A repeat search updates the
 * timestamp of the existing entry instead of adding a new row, and queryAll lists entries newest
 * first.
 */
package cn.syviro.eightplates.userapp.db;

import cn.syviro.eightplates.userapp.data.local.Session;
import cn.syviro.eightplates.userapp.model.entity.SearchHistory;
import cn.syviro.eightplates.userapp.model.entity.SearchHistoryDao;

import java.util.List;

public class SearchHistoryManager {

    public static void saveHisory(String content){
        // The existing entry is looked up first, so searching "soup" twice leaves one row with the
        // later time.
        List<SearchHistory> list = queryBycontent(content);
        SearchHistory history;
        // An empty result creates a new entry; otherwise the first match is reused and only its
        // time changes. insertOrReplace then writes it back over the row with the same key.
        if(list!=null&&list.size()<=0){
            history = new SearchHistory();
            history.setContent(content);
            history.setTime(System.currentTimeMillis());
        }else{
            history = list.get(0);
            history.setTime(System.currentTimeMillis());

        }
        Session.getInstance().getSearchHistoryDao().insertOrReplace(history);
    }

    public static List<SearchHistory> queryBycontent(String content){
       return Session.getInstance().getSearchHistoryDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Content.eq(content))
                .list();
    }


    /**
     * Sorting by time descending puts the most recently saved search first.
     */
    public static List<SearchHistory> queryAll(){
        return Session.getInstance().getSearchHistoryDao().queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.Time)
                .list();

    }
    public static void clearHistory(){
        Session.getInstance().getSearchHistoryDao().deleteAll();

    }

}

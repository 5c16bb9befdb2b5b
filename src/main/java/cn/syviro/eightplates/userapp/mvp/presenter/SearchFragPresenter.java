/*
 * Feeds the idle state of the search screen. Hot search terms come from the server dictionary
 * under the "hotSearch" tag. Search history is read from, and cleared in, the local
 * SearchHistoryManager store. The network request is not kept, so unSubscribe has nothing to
 * cancel.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.db.SearchHistoryManager;
import cn.syviro.eightplates.userapp.model.feast.Diction;
import cn.syviro.eightplates.userapp.model.feast.Son;
import cn.syviro.eightplates.userapp.model.resp.DictionResp;
import cn.syviro.eightplates.userapp.mvp.contract.SearchFragContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchFragPresenter implements SearchFragContract.Presenter {

    private SearchFragContract.View mView;

    public SearchFragPresenter(SearchFragContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void initHotSearch() {
        RetrofitServices.getUserAppRepository()
                .diction("[\"hotSearch\"]")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DictionResp>() {
                    @Override
                    public void call(DictionResp resp) {
                        // A non-"S000" code or a missing or empty list leaves the hot search area
                        // untouched.
                        if(resp.respcode.equals("S000") && resp.data != null && resp.data.list != null && resp.data.list.size() > 0){
                            for(Diction diction : resp.data.list){
                                if(diction != null && diction.tag != null){
                                    List<Son> sonList = diction.sonList;

                                    // Null sons are skipped. For example, sons [A, null] give
                                    // [A.value].
                                    ArrayList<String> list = new ArrayList<>();
                                    for(Son son : sonList){
                                        if(son != null){
                                            list.add(son.value);
                                        }
                                    }

                                    // Only "hotSearch" is requested, but the tag is still checked,
                                    // so any other entry in the reply is ignored.
                                    if(diction.tag.equals("hotSearch")){
                                        mView.saveHotSearch(list);
                                    }
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Reads history synchronously on the calling thread; no scheduler is involved.
     */
    @Override
    public void initHistory() {
        mView.showSearchHistory(SearchHistoryManager.queryAll());
    }

    @Override
    public void cleatHistory() {
        // Clears the store and then re-reads it, so the view is redrawn from what the store
        // actually holds rather than assumed empty.
        SearchHistoryManager.clearHistory();
        initHistory();
    }
}

/*
 * Runs a keyword search and shows the results, requesting search(keyword, 1, 10) on io and
 * delivering on the main thread. No request is tracked, so unSubscribe does nothing.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.ObjectListResp;
import cn.syviro.eightplates.userapp.mvp.contract.SearchResultContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchResultPresenter implements SearchResultContract.Presenter {

    private SearchResultContract.View mView;

    public SearchResultPresenter(SearchResultContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * Only "S000" reaches the view. Missing data is passed on as null so older results can be
     * replaced. Other codes and network errors leave the view unchanged; errors are only printed.
     */
    @Override
    public void search(String keyword) {
        RetrofitServices.getUserAppRepository()
                .search(keyword,1,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObjectListResp>() {
                    @Override
                    public void call(ObjectListResp resp) {
                        if(resp.respcode.equals("S000")) {
                            if(resp.data != null) {
                                mView.showSearchResult(resp.data.list);
                            }else {
                                mView.showSearchResult(null);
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
}

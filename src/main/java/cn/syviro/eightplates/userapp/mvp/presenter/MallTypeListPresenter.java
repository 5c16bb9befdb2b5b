/*
 * Loads product listings for one type into the view: getTypeList fills the first page,
 * getMoreTypeList appends a further page, and getImportantList fills the top and middle sections.
 * Each request runs on the IO scheduler and delivers on the Android main thread, so every view
 * callback happens on the UI thread. No subscription is stored in a field, so unSubscribe has
 * nothing to release, and errors are only printed.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.ProductImportantResp;
import cn.syviro.eightplates.userapp.model.resp.ProductResp;
import cn.syviro.eightplates.userapp.mvp.contract.MallTypeListContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MallTypeListPresenter implements MallTypeListContract.Presenter {

    /**
     * Receives every result; set once in the constructor and never replaced.
     */
    private MallTypeListContract.View mView;

    public MallTypeListPresenter(MallTypeListContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getTypeList( int page, int pageSize, int typeId) {
        // This and getMoreTypeList call the same repository endpoint with the caller's page, so
        // the caller decides which page is a refresh and which is an append; only the view
        // callback differs.
        RetrofitServices.getUserAppRepository().getTypeList(page, pageSize, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp -> {
                    // A response without data still reaches the view as initBottomList(null) so it
                    // can end its refresh; the filter then drops it so the subscriber never reads
                    // a null data.
                    if (resp.data == null) mView.initBottomList(null);
                    return resp.data != null;
                })
                .subscribe(new Action1<ProductResp>() {
                    @Override
                    public void call(ProductResp resp) {
                        // With non-null data and any other respcode no view call is made.
                        if(resp.respcode.equals("S000")){
                            // resp.data.list is forwarded as it is and may be null; the null
                            // branch in getMoreTypeList ends in the same null call.
                            mView.initBottomList(resp.data.list);
                        }
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing failures are only logged; the view gets no callback.
                        throwable.printStackTrace();
                    }
                })
        ;

    }

    @Override
    public void getMoreTypeList(int page, int pageSize, int typeId) {
        RetrofitServices.getUserAppRepository().getTypeList(page, pageSize, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp -> {
                    // Same null handling as getTypeList, but routed to initMoreBottomList so it
                    // ends a load-more rather than a refresh.
                    if (resp.data == null) mView.initMoreBottomList(null);
                    return resp.data != null;
                })
                .subscribe(new Action1<ProductResp>() {
                    @Override
                    public void call(ProductResp resp) {
                        if(resp.respcode.equals("S000")){
                            // Both branches forward the list, so initMoreBottomList receives null
                            // whenever the list is absent.
                            if (resp.data.list != null) {
                                mView.initMoreBottomList(resp.data.list);
                            } else {
                                mView.initMoreBottomList(null);
                            }
                        }
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
        ;
    }

    @Override
    public void getImportantList(int typeId) {
        // One request returns both sections; topList and midList are forwarded independently, so
        // either may arrive as null while the other is filled.
        RetrofitServices.getUserAppRepository().getImportantList(typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProductImportantResp>() {
                    @Override
                    public void call(ProductImportantResp resp) {
                        // With any other respcode neither initTopList nor initMidList is called.
                        if (resp.respcode.equals("S000")) {
                            if (resp.data.topList != null) {
                                mView.initTopList(resp.data.topList);
                            } else {
                                mView.initTopList(null);
                            }

                            if (resp.data.midList != null) {
                                mView.initMidList(resp.data.midList);
                            } else {
                                mView.initMidList(null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Nothing is stored to cancel, so this stays empty.
     */
    @Override
    public void unSubscribe() {

    }
}

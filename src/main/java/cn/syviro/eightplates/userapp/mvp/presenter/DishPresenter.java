/*
 * Loads dish lists and a specials list from the repositories and passes the results to the view on
 * the Android main thread. Each request is subscribed on the io scheduler, and its Subscription
 * goes into one shared CompositeSubscription. unSubscribe clears that composite so pending results
 * no longer reach the view, and the presenter can still be used afterwards. getDish always asks
 * for page 1, while loadMoreDish asks for a page given by the caller. Both hand list data to the
 * view only when respcode is "S000", and errors are only printed.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.entity.SpecialsData;
import cn.syviro.eightplates.userapp.model.resp.DishResp;
import cn.syviro.eightplates.userapp.mvp.contract.DishContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DishPresenter implements DishContract.Presenter {
    private DishContract.View mView;
    /**
     * Collects every request's Subscription. unSubscribe clears it rather than unsubscribing it,
     * so add still works for requests made afterwards.
     */
    private CompositeSubscription mCompositeSubscription;

    public DishPresenter(DishContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Does nothing. Requests start only when the view calls getDish, loadMoreDish or getSpecials.
     */
    @Override
    public void start() {

    }

    @Override
    public void getDish(int hotelId, long id) {
        // Always requests page 1 with 12 items. The overload below differs only in taking the page
        // size from the caller.
        Subscription subscription = RetrofitServices.getUserAppRepository().cateFoodList(hotelId, id, 1, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DishResp>() {
                    @Override
                    public void call(DishResp dishBean) {
                        // Only "S000" reaches the view, and any other code drops the response
                        // without a view call. A success with null data still calls
                        // initDish(null), so the view hears about an empty result.
                        if (dishBean.respcode.equals("S000")) {
                            if (dishBean.data != null) {
                                mView.initDish(dishBean.data.list);
                            } else {
                                mView.initDish(null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed, and the view gets no call on this path.
                        throwable.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getDish(int hotelId, long id, int pageSize) {
        // Same as the fixed-size getDish, but the caller picks the size: getDish(3, 7L, 20)
        // requests page 1 with 20 items for hotel 3 and id 7.
        Subscription subscription = RetrofitServices.getUserAppRepository().cateFoodList(hotelId, id, 1, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DishResp>() {
                    @Override
                    public void call(DishResp dishBean) {
                        if (dishBean.respcode.equals("S000")) {
                            if (dishBean.data != null) {
                                mView.initDish(dishBean.data.list);
                            } else {
                                mView.initDish(null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreDish(int start, int hotelId, long id) {
        // start is passed in the page position where getDish passes 1, while the size stays at 12.
        Subscription subscription = RetrofitServices.getUserAppRepository().cateFoodList(hotelId, id, start, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dishBean -> {
                    if (dishBean.respcode.equals("S000")) {
                        if (dishBean.data != null) {
                            // Results go to setMoreData instead of initDish. A success with null
                            // data still calls setMoreData(null).
                            mView.setMoreData(dishBean.data.list);
                        } else {
                            mView.setMoreData(null);
                        }
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getSpecials() {
        // Uses the repository from getDNetUserAppRepository with the fixed argument 1. Because
        // observeOn comes before map and filter, both of those run on the main thread.
        Subscription subscription = RetrofitServices.getDNetUserAppRepository().getSpecialsList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(specialsDataResp -> specialsDataResp.data)
                .filter(new Func1<List<SpecialsData>, Boolean>() {
                    @Override
                    public Boolean call(List<SpecialsData> specialsData) {
                        // A null list is dropped here, so showSpecials never receives null and the
                        // view gets no call at all in that case.
                        return specialsData != null;
                    }
                })
                .subscribe(new Action1<List<SpecialsData>>() {
                    @Override
                    public void call(List<SpecialsData> specialsData) {
                        mView.showSpecials(specialsData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes every pending request but leaves the composite usable, so new
        // requests can be added later.
        mCompositeSubscription.clear();
    }
}

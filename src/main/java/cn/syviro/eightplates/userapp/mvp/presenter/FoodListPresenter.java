/*
 * Fetches the food list for one company and feeds it to the view in two steps: first the total
 * size, then the items. The chain switches to the main thread before the filter, so the empty-data
 * callback and every view call run there.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.FoodListContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FoodListPresenter implements FoodListContract.Presenter {

    private FoodListContract.View mFoodListView;
    private CompositeSubscription mCompositeSubscription;

    public FoodListPresenter(FoodListContract.View view) {
        this.mFoodListView = view;
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void getFoodList(int companyId) {
        Subscription subscription = RetrofitServices.getUserAppRepository().getFoodList(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp -> {
                    // An empty response is reported here as a side effect and then dropped by the
                    // filter. As a result, initFoodSize and initFoodData are not called for it.
                    if (resp.data == null){
                        mFoodListView.initEmptyFood();
                    }
                    return resp.data != null;
                })
                .map(resp -> resp.data)
                .doOnNext(resp -> mFoodListView.initFoodSize(resp.size))
                .subscribe(resp -> mFoodListView.initFoodData(resp.list), Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void start() {

    }
}

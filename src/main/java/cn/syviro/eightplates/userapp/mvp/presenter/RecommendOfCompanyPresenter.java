/*
 * Backs a screen of dishes for a food category: a cook list, the category's dish types, and
 * collecting or uncollecting a cook, along with checking its current collected state. All requests
 * run on io with results handled on the main thread. Each acts only on respcode "S000", except
 * collect and cancelCollect, which toast the server message otherwise. Only getDishType adds its
 * subscription to the composite; the other requests keep no handle and so are not cancelled by
 * unSubscribe.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.FollowResp;
import cn.syviro.eightplates.userapp.model.resp.CookResp;
import cn.syviro.eightplates.userapp.mvp.contract.RecommendOfCompanyContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RecommendOfCompanyPresenter implements RecommendOfCompanyContract.Presenter {

    private RecommendOfCompanyContract.View mView;

    private CompositeSubscription mCompositeSubscription;

    public RecommendOfCompanyPresenter(RecommendOfCompanyContract.View view){
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // unsubscribe, unlike clear, leaves the composite itself unsubscribed. A subscription
        // added to it afterwards, for example by a later getDishType, is therefore cancelled
        // immediately.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void start() {
        
    }

    @Override
    public void getCookList(long foodCategoryId) {
        // Requests the cook list with the fixed arguments 1 and 10 after the category id. On
        // "S000" a null data still reaches the view as initCookList(null); other codes make no
        // view call.
        RetrofitServices.getUserAppRepository().cookList(foodCategoryId,1,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CookResp>() {
                    @Override
                    public void call(CookResp cookResp) {
                        if (cookResp.respcode.equals("S000")){
                            if (cookResp.data != null) {
                                mView.initCookList(cookResp.data.list);
                            }else {
                                mView.initCookList(null);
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
    
    @Override
    public void getDishType(long foodCategoryId){
        Subscription subscription = RetrofitServices.getUserAppRepository().foodCategoryList(foodCategoryId)
                .subscribeOn(Schedulers.io())
                .filter(dishTypeResp -> dishTypeResp.respcode.equals("S000"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dishTypeResp -> {
                    if (dishTypeResp.data != null) {
                        mView.showDishTypeData(dishTypeResp.data.list);
                    }else {
                        mView.showDishTypeData(null);
                    }
                }, Throwable::printStackTrace);
        
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void collect(long cookId) {
        // The second argument 1 is also passed by cancelCollect and isFollow for the same cook. On
        // "S000" the view gets a success toast, then collectSuccess; otherwise the server message
        // is toasted and no state callback is called.
        RetrofitServices.getUserAppRepository().doFollow(cookId,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp baseResp) {
                        if (baseResp.respcode.equals("S000")) {
                            mView.showToast("收藏成功");
                            mView.collectSuccess();
                        } else {
                            mView.showToast(baseResp.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void cancelCollect(long cookId) {
        // Mirrors collect through quit: on "S000" a toast, then cancelCollectSuccess, otherwise
        // the server message.
        RetrofitServices.getUserAppRepository().quit(cookId,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp baseResp) {
                        if (baseResp.respcode.equals("S000")) {
                            mView.showToast("取消收藏");
                            mView.cancelCollectSuccess();
                        } else {
                            mView.showToast(baseResp.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void isFollow(long cookId) {
        RetrofitServices.getUserAppRepository().isFollow(cookId,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowResp>() {
                    @Override
                    public void call(FollowResp followResp) {
                        if (followResp.respcode.equals("S000")){
                            // Reuses the collect callbacks to set the initial state: isFollow
                            // equal to 1 marks the cook as collected, while null data or any other
                            // value calls cancelCollectSuccess. A non-"S000" response leaves the
                            // state untouched.
                            if(followResp.data != null && followResp.data.isFollow == 1){
                                mView.collectSuccess();
                            }else {
                                mView.cancelCollectSuccess();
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
}

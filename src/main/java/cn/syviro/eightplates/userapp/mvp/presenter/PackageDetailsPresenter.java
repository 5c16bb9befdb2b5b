/*
 * Drives the package details screen: each method fires one request, through the user-app
 * repository or, for specials, a second repository, and reports the result to the view on the main
 * thread. Most handlers act only when respcode equals S000. Most of them only print network
 * failures, while getSpecials reports them through showSpecialsError. The getSpecials subscription
 * is the only one added to the composite, so unSubscribe cancels just that request. start does
 * nothing, so the view calls the init methods itself, each with the package or dish it takes.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.resp.DishResp;
import cn.syviro.eightplates.userapp.model.resp.PackageDetailsResp;
import cn.syviro.eightplates.userapp.model.resp.SpecialsDataResp;
import cn.syviro.eightplates.userapp.model.resp.TypeDishResp;
import cn.syviro.eightplates.userapp.model.rx.CheckVipResp;
import cn.syviro.eightplates.userapp.mvp.contract.PackageDetailsContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PackageDetailsPresenter implements PackageDetailsContract.Presenter {

    private PackageDetailsContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public PackageDetailsPresenter(PackageDetailsContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        // unsubscribe, unlike clear, leaves the composite unusable: any subscription added
        // afterwards, such as one from a later getSpecials call, is unsubscribed as soon as it is
        // added.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void initPackageDetails(Long id) {
        RetrofitServices.getUserAppRepository()
                .packageDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PackageDetailsResp>() {
                    @Override
                    public void call(PackageDetailsResp packageDeatilsResp) {
                        // A response with any other respcode is dropped without a call to the
                        // view, so the view keeps whatever it showed before.
                        if (packageDeatilsResp.respcode.equals("S000")) {
                            mView.showPackageInfo(packageDeatilsResp.data);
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
    public void getSpecials() {
        // Fetches with the fixed argument 1 from the second repository. The view always gets
        // either showSpecials or showSpecialsError, whether the server rejects the call or the
        // request fails outright.
        Subscription subscription = RetrofitServices.getDNetUserAppRepository()
                .getSpecialsList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SpecialsDataResp>() {
                    @Override
                    public void call(SpecialsDataResp resp) {
                        if (resp.respcode.equals("S000")) {
                            mView.showSpecials(resp.data);
                        } else {
                            mView.showSpecialsError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showSpecialsError();
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void initPackageDishs(Long id) {
        RetrofitServices.getUserAppRepository()
                .packageFoodList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TypeDishResp>() {
                    @Override
                    public void call(TypeDishResp typeDishResp) {
                        // Both the code and a non-null data are checked before data.list is read,
                        // so a successful response without data leaves the view unchanged.
                        if (typeDishResp.respcode.equals("S000") && typeDishResp.data != null) {
                            mView.showPackageDishs(typeDishResp.data.list);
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
    public void initWineList() {
        RetrofitServices.getUserAppRepository()
                .wineList(1, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DishResp>() {
                    @Override
                    public void call(DishResp dishResp) {
                        // On S000 the view is always called, with null when data is missing, so an
                        // empty result still reaches it; other codes are ignored.
                        if (dishResp.respcode.equals("S000")) {
                            if (dishResp.data != null) {
                                mView.showWineList(dishResp.data.list);
                            }else{
                                mView.showWineList(null);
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
    public void initReplaceAble(Dish dish) {
        RetrofitServices.getUserAppRepository()
                .changeFoodList(dish.id, 1,100)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e->mView.hideLoading())
                .subscribe(dishResp -> {
                    // There is no respcode check here. The dialog opens whenever data is present
                    // and carries the tapped dish along, so the view knows which dish is being
                    // replaced; otherwise the toast appears.
                    mView.hideLoading();
                    if (dishResp.data != null) {
                        mView.showReplaceDialog(dishResp.data.list, dish);
                    } else {
                        mView.showNoReplaceToast();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getDish(int cate, long packageId) {
        RetrofitServices.getUserAppRepository()
                .cateFoodList(cate, packageId, 1,100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DishResp>() {
                    @Override
                    public void call(DishResp dishResp) {
                        if (dishResp.respcode.equals("S000")) {
                            // The category passed in is handed back with the list, so the dialog
                            // can tie the chosen dishes to that category.
                            mView.showAddDishDialog(dishResp.data.list, cate);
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
    public void collect(long packageId) {
        RetrofitServices.getUserAppRepository()
                .doFollow(packageId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp baseResp) {
                        // On S000 a fixed toast is shown and collectSuccess lets the view update
                        // its collected state. Otherwise the server's msg is shown as the toast.
                        // Network errors are only printed, so the view's state does not change.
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
    public void cancelCollect(long packageId) {
        RetrofitServices.getUserAppRepository()
                .quit(packageId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp baseResp) {
                        // Mirrors collect: quit takes the same package id and the same second
                        // argument, 2, and cancelCollectSuccess is called only on S000.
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
    public void VipFund() {
        // showVip is called only on S000, with resp.data, so other codes and errors leave the view
        // without any VIP result.
        RetrofitServices.getUserAppRepository()
                .checkVipValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVipResp>() {
                    @Override
                    public void call(CheckVipResp resp) {
                        if (resp.respcode.equals("S000")){
                            mView.showVip(resp.data);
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

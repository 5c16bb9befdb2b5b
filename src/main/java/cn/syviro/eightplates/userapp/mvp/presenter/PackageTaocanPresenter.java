/*
 * Fetches two views of one package, a food list preview and the order detail of its food list, and
 * passes each result to the view on the main thread. start does nothing, so the view calls
 * foodListPreview or foodListOrderDetail itself with the package id. Both requests join a
 * CompositeSubscription that unSubscribe ends for good.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.PackageTaocanContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PackageTaocanPresenter implements PackageTaocanContract.Presenter{

    private PackageTaocanContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public PackageTaocanPresenter(PackageTaocanContract.View view){
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void foodListPreview(int packageId) {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .foodListPreview(packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dishPackagePreviewResp -> {
                    // respcode is not checked here. The view receives data whenever it is present
                    // and null otherwise, so every response reaches it.
                    if (dishPackagePreviewResp.data != null){
                        mView.showListPreview(dishPackagePreviewResp.data);
                    }else{
                        mView.showListPreview(null);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void foodListOrderDetail(int packageId) {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .foodListOrderDetail(packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(foodListOrderDetailResp -> {
                    // Same rule as the preview: data or null, never skipped. Network errors are
                    // only printed, leaving the view as it was.
                    if (foodListOrderDetailResp.data != null){
                        mView.showListOrderDetail(foodListOrderDetailResp.data);
                    }else{
                        mView.showListOrderDetail(null);
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }
}

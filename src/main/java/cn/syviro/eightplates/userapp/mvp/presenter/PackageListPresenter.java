/*
 * Loads the package list page by page and feeds it to the view. start loads page 1 through
 * initPackageList, and loadMoreData fetches a given page through setMoreData; both send the same
 * fixed filter arguments. Every request joins one CompositeSubscription, and unSubscribe ends it
 * for good, so any request made afterwards is unsubscribed as soon as it is added.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.PackageListContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PackageListPresenter implements PackageListContract.Presenter{
    private PackageListContract.View mPackageView;
    private CompositeSubscription mCompositeSubscription;

    public PackageListPresenter(PackageListContract.View view){
        mPackageView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {
        getPackageList();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void getPackageList() {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .packageList(null,null,1,null,12,1,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp->{
                    if (resp.data==null){
                        mPackageView.initPackageList(null);
                    }
                    return resp.data!=null;
                })
                .map(packageResp -> packageResp.data.list)
                .subscribe(packageInfos -> mPackageView.initPackageList(packageInfos),Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreData(int page) {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .packageList(null,null,page,null,12,1,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp->{
                    if (resp.data==null){
                        mPackageView.setMoreData(null);
                    }
                    return resp.data!=null;
                })
                .map(packageResp -> packageResp.data.list)
                .subscribe(packageInfos -> mPackageView.setMoreData(packageInfos),Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

}

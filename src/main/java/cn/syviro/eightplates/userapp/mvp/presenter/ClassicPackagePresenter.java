/*
 * Presenter that fetches one list of packages for a given use time and hands it to the view, using
 * the io scheduler with delivery on the Android main thread. It holds only the view, and start and
 * unSubscribe do nothing, so the request is neither tracked nor cancelled.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.PackageResp;
import cn.syviro.eightplates.userapp.mvp.contract.ClassicPackageContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 经典套餐
 */
public class ClassicPackagePresenter implements ClassicPackageContract.Presenter {
    private ClassicPackageContract.View mView;

    public ClassicPackagePresenter(ClassicPackageContract.View classicPackageView) {
        mView = classicPackageView;
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getPackageList(Long useTime) {
        // Only useTime varies; every other argument is fixed, and the nulls are passed to the
        // repository as they stand.
        RetrofitServices.getUserAppRepository().packageList(useTime, null, 1,null, 5, 5, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PackageResp>() {
                    @Override
                    public void call(PackageResp resp) {
                        // A null respcode throws here and reaches the error action. Success with
                        // no data sends null to initPackageList, and any other code sends nothing.
                        if (resp.respcode.equals("S000")) {
                            if (resp.data != null) {
                                mView.initPackageList(resp.data.list);
                            } else {
                                mView.initPackageList(null);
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

/*
 * Loads a page of recommended packages. The View gets a copy of the returned list, or the server
 * message when the code is not a success; errors are only logged. No subscriptions are kept, so
 * start and unSubscribe do nothing.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.BaseListResp;
import cn.syviro.eightplates.userapp.model.resp.PackageResp;
import cn.syviro.eightplates.userapp.mvp.contract.CustomizationRecommendContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CustomizationRecommendPresenter implements CustomizationRecommendContract.Presenter {
    private CustomizationRecommendContract.View mView;

    public CustomizationRecommendPresenter(CustomizationRecommendContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {
        //do nothing
    }

    //初始化推荐套餐页数据
    @Override
    public void initPackageList(int page, int pageSize, int type) {
        // The repository's packageList takes six arguments. This call fixes the first, third and
        // fourth at 1, 20 and 3, so the caller controls only page, pageSize and type.
        RetrofitServices.getUserAppRepository()
                .packageList(1, page, 20, 3, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PackageResp>() {
                    @Override
                    public void call(PackageResp packageResp) {
                        if (packageResp.respcode != null && packageResp.respcode.equals("S000")) {
                            // A success response with null data sends nothing to the View.
                            BaseListResp packageBean = packageResp.data;
                            if (packageBean != null) {
                                // Copies the entries one by one into a new raw List, so the View
                                // receives its own list rather than the one held by the response.
                                List packageBeanList = new ArrayList<>();
                                for (int i = 0; i < packageBean.list.size(); i++) {
                                    packageBeanList.add(packageBean.list.get(i));
                                }
                                mView.showPackageList(packageBeanList);
                            }
                        } else {
                            // On a failure code the server's msg is shown through showError, not
                            // as a toast.
                            mView.showError(packageResp.msg);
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
    public void unSubscribe() {

    }
}

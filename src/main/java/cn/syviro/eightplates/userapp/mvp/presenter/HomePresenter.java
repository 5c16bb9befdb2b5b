/*
 * Loads the home screen: configuration, banner ads, packages and messages on start, plus a
 * recommended-company list on demand. start fires its four requests one after another without
 * waiting, so their results reach the view in whatever order they finish. The ad, package and
 * recommend requests each call finishRefresh on both success and error; the config and message
 * requests do not. No subscriptions are kept, so unSubscribe has nothing to cancel.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.model.resp.ConfigResp;
import cn.syviro.eightplates.userapp.model.resp.PackageResp;
import cn.syviro.eightplates.userapp.mvp.contract.HomeContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View mView;

    public HomePresenter(HomeContract.View view) {
        this.mView = view;
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void start() {
        getConfig();
        getADList();
        getPackageList();
        getMsgList();
    }

    /**
     * 获取消息列表
     */
    @Override
    public void getMsgList() {

        RetrofitServices.getUserAppRepository().getMsgList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // On S000 the view gets the list only when it is non-empty and its first
                    // element is non-null; otherwise it gets null. For example, an empty list or
                    // [null, msg] both produce null. Other codes cause no view call.
                    if (resp.respcode.equals("S000")) {
                        if (resp.data != null && resp.data.size() > 0 && resp.data.get(0) != null)
                            mView.initMessageList(resp.data);
                        else mView.initMessageList(null);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getADList() {
        RetrofitServices.getUserAppRepository().getADS("banner")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // finishRefresh is called before the code check, so it also happens for a
                    // non-S000 response that leaves the ads unchanged.
                    mView.finishRefresh();
                    if (resp.respcode.equals("S000")) {
                        // A missing data or list is passed on as null rather than skipped.
                        if (resp.data != null && resp.data.list != null) {
                            mView.initAD(resp.data.list);
                        } else {
                            mView.initAD(null);
                        }
                    }
                }, e -> {
                    mView.finishRefresh();
                    e.printStackTrace();
                });
    }

    @Override
    public void getRecommendList(String category, String keyword, String companyTag) {

        // Not called from start. The category, keyword and companyTag arguments are forwarded as
        // given.
        RetrofitServices.getUserAppRepository().companyList(1,10,category,keyword,companyTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mView.finishRefresh();
                    if (resp.respcode.equals("S000")) {
                        if (resp.data != null) {
                            mView.initCompanyList(resp.data.list);
                        } else {
                            mView.initCompanyList(null);
                        }
                    }
                }, e -> {
                    mView.finishRefresh();
                    e.printStackTrace();
                });
    }

    @Override
    public void getPackageList() {
        RetrofitServices.getUserAppRepository().packageList(null, null, 1, null,25, 1, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PackageResp>() {
                    @Override
                    public void call(PackageResp resp) {
                        // Follows the same pattern as the ad list: refresh is finished first, and
                        // a successful response without data yields null.
                        mView.finishRefresh();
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
                        mView.finishRefresh();
                    }
                });
    }

    @Override
    public void getConfig() {

        // null is passed as the key list. The list is passed to ConfigManager.setConfigBean only
        // on S000 with data present, so failures leave ConfigManager untouched.
        RetrofitServices.getUserAppRepository().config(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConfigResp>() {
                    @Override
                    public void call(ConfigResp resp) {
                        if (resp.respcode.equals("S000")) {
                            if (resp.data != null) {
                                ConfigManager.setConfigBean(resp.data.list);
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

/*
 * Loads the private-cook list for a filter screen, checks whether the user's VIP is still valid,
 * and fetches app configuration into ConfigManager. Each request runs on the io scheduler and
 * reports on the main thread. Only the cook-list subscription goes into the composite, so
 * unSubscribe cancels only that request; the VIP and config requests run to completion on their
 * own.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.model.resp.ConfigResp;
import cn.syviro.eightplates.userapp.model.resp.FilterCustomeCookResp;
import cn.syviro.eightplates.userapp.model.rx.CheckVipResp;
import cn.syviro.eightplates.userapp.mvp.contract.FilterCustomeContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FilterCustomePresenter implements FilterCustomeContract.Presenter{

    private FilterCustomeContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public FilterCustomePresenter(FilterCustomeContract.View view) {
        this.mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * 获取私厨列表
     */
    @Override
    public void getCookList() {
        // Loading is shown synchronously before subscribing. Both the success and the error
        // callbacks hide it, so the indicator is cleared whichever way the request ends.
        mView.showLoading();
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getCookList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterCustomeCookResp>() {
                    @Override
                    public void call(FilterCustomeCookResp resp) {

                        mView.hideLoading();
                        // A response without data hides loading but leaves the list untouched.
                        // Otherwise the list and the size field are passed to the view together.
                        if (resp.data != null){
                            List<CustomeCook> customeCookList = resp.data.list;
                            mView.showCookList(customeCookList,resp.data.size);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideLoading();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 判断Vip过期
     */
    @Override
    public void vipFund() {

        RetrofitServices.getUserAppRepository().checkVipValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVipResp>() {
                    @Override
                    public void call(CheckVipResp resp) {
                        // The view hears about VIP status only on code S000. Other codes and
                        // errors leave the view unchanged.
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

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void start() {

    }

    /**
     * 获取配置
     */
    @Override
    public void getConfig() {

        // null is passed as the key list. ConfigManager is updated only when the code is S000 and
        // data is present, so a failed or empty response leaves ConfigManager untouched.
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

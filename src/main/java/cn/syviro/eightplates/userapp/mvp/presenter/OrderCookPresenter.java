/*
 * Loads the list of ordered cooks and checks VIP validity for a view. getOrderedCookList passes
 * the list and the reported size to showCookList and is tracked in mCompositeSubscription, while
 * vipFund is not tracked. Both run on the IO scheduler and report on the main thread.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.model.rx.CheckVipResp;
import cn.syviro.eightplates.userapp.mvp.contract.OrderCookContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderCookPresenter implements OrderCookContract.Presenter {

    private OrderCookContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public OrderCookPresenter(OrderCookContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();

    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        // unsubscribe makes the composite terminal, so a getOrderedCookList issued after this has
        // its subscription cancelled as soon as it is added.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void getOrderedCookList() {
        // On error only hideLoading is called on the view.
        Subscription subscription = RetrofitServices.getUserAppRepository().getCookList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // There is no respcode check here, unlike vipFund: any response with data is
                    // shown, and a null data makes no view call.
                    if (resp.data != null) {
                        List<CustomeCook> list = resp.data.list;
                        // The size is taken from the response, not counted from the list, and is
                        // passed alongside it.
                        mView.showCookList(list, resp.data.size);

                    }

                }, throwable -> mView.hideLoading());
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void vipFund() {
        RetrofitServices.getUserAppRepository()
                .checkVipValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVipResp>() {
                    @Override
                    public void call(CheckVipResp resp) {
                        // Only respcode "S000" reaches showVip; other codes are ignored, and
                        // errors only print a stack trace.
                        if (resp.respcode.equals("S000"))
                            mView.showVip(resp.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }
}

/*
 * Loads the dish categories of one package into the view through getDishType. Only respcode "S000"
 * leads to a view call: showDishType with the list when data is present, showNoDish when it is
 * null. The subscription is not stored, so start and unSubscribe have nothing to do.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.DishTypeResp;
import cn.syviro.eightplates.userapp.mvp.contract.OrderContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderPresenter implements OrderContract.Presenter {

    private OrderContract.View mView;

    public OrderPresenter(OrderContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getDishType(long packageId) {
        RetrofitServices.getUserAppRepository().foodCategoryList(packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DishTypeResp>() {
                    @Override
                    public void call(DishTypeResp resp) {
                        // respcode is null-checked before equals, so a response without a code is
                        // ignored rather than failing in the subscriber.
                        if(resp.respcode != null && resp.respcode.equals("S000")) {
                            if (resp.data != null) {
                                // data.list itself is not checked and may reach showDishType as
                                // null.
                                mView.showDishType(resp.data.list);
                            } else {
                                mView.showNoDish();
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

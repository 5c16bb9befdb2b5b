/*
 * Loads the wine list for the view: wineList(1, 10) runs on io and the result is delivered on the
 * main thread. Nothing is tracked, so unSubscribe does nothing.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.DishResp;
import cn.syviro.eightplates.userapp.mvp.contract.WineContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WinePresenter implements WineContract.Presenter {

    private WineContract.View mView;

    public WinePresenter(WineContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * On "S000" the view gets data.list, or null when data is missing. Other codes and network
     * errors leave the view unchanged; errors are only printed.
     */
    @Override
    public void initWineList() {
        RetrofitServices.getUserAppRepository()
                .wineList(1,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DishResp>() {
                    @Override
                    public void call(DishResp resp) {
                        if(resp.respcode.equals("S000")) {
                            if(resp.data != null) {
                                mView.showWineList(resp.data.list);
                            }else {
                                mView.showWineList(null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}

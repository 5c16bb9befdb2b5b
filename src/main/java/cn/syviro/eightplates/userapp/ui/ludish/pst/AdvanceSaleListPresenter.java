/*
 * Fetches one page of products for a category on the io scheduler and hands the list to the view
 * on the main thread. The view gets null when the reply has no data, and the list only when the
 * code is S000. Other codes and errors never reach the view.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.userapp.model.resp.ProductResp;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AdvanceSaleListPresenter implements AdvanceSaleListContract.Presenter {
    private AdvanceSaleListContract.View mView;

    public AdvanceSaleListPresenter(AdvanceSaleListContract.View view) {
        mView = view;
    }


    @Override
    public void start() {

    }

    @Override
    public void getTypeList(int typeId,int pageNum, int pageSize) {
        RetrofitServices.getUserAppRepository().getTypeList(typeId,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(res -> {
                    // A reply without data is reported to the view as null and then dropped, so
                    // the subscriber below never sees a null data when it reads data.list.
                    if (res.data == null) {
                        mView.initBottomList(null);
                    }
                    return res.data != null;
                })
                .subscribe(new Action1<ProductResp>() {
                    @Override
                    public void call(ProductResp productResp) {
                        if (productResp.respcode.equals("S000")){
                            mView.initBottomList(productResp.data.list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and the view is not told about them.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void unSubscribe() {

    }
}

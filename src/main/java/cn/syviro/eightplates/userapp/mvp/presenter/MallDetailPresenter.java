/*
 * Loads a product's detail and the cart count, and adds goods to the cart. It shows the view's
 * loading indicator around the detail and add-to-cart requests. Requests run on io and results
 * reach the view on the main thread.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.MallDetailContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MallDetailPresenter implements MallDetailContract.Presenter{

    private MallDetailContract.View mView;
    public MallDetailPresenter(MallDetailContract.View view) {
        mView = view;
    }

    @Override
    public void getCartNum() {
        RetrofitServices.getUserAppRepository().getRelateCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countResp -> {
                        if (countResp.respcode.equals("S000")){
                            if (countResp.data != null){
                                mView.initCartNum(countResp.data.carNumber);
                            }
                        }
                }, throwable -> throwable.printStackTrace());
    }

    @Override
    public void getDetail(int id) {
        RetrofitServices.getUserAppRepository().getMallDetail(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mView.hideLoading())
                .subscribe(mallDetailResp -> {
                    mView.hideLoading();
                    if (mallDetailResp.respcode.equals("S000")){
                        // Only a non-null list is passed on. Other codes, or missing data, just
                        // close the loader.
                        if (mallDetailResp.data != null && mallDetailResp.data.list != null){
                            mView.initData(mallDetailResp.data.list);
                        }
                    }
                }, throwable -> throwable.printStackTrace());
    }

    @Override
    public void joinCart(int goodId, int num, int tagId) {
        RetrofitServices.getUserAppRepository().joinCart(goodId, num, tagId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> mView.hideLoading())
                .subscribe(baseResp -> {
                    mView.hideLoading();
                    // Only S000 calls joinSuccess. Any other code closes the loader with no
                    // message.
                    if (baseResp.respcode.equals("S000")){
                        mView.joinSuccess();
                    }
                }, throwable -> throwable.printStackTrace());
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }
}

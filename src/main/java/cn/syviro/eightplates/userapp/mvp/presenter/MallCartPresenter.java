/*
 * Backs a shopping cart screen. It reads the cart count, loads the first and later pages of the
 * cart, deletes one item and changes an item's quantity or tag. Every request runs on the io
 * scheduler and reaches the view on the main thread. getCartList and getMoreList send the same
 * request and differ only in the view method they feed. Nothing is kept between calls.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.mall.Cart;
import cn.syviro.eightplates.userapp.model.resp.CartResp;
import cn.syviro.eightplates.userapp.model.resp.CountResp;
import cn.syviro.eightplates.userapp.mvp.contract.MallCartContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MallCartPresenter implements MallCartContract.Presenter {

    private MallCartContract.View mView;
    public MallCartPresenter(MallCartContract.View view) {
        mView = view;
    }

    @Override
    public void getCartNum() {
        // Shows carNumber from the count response. Other codes, or missing data, cause no update.
        RetrofitServices.getUserAppRepository().getRelateCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountResp>() {
                    @Override
                    public void call(CountResp countResp) {
                        if (countResp.respcode.equals("S000")){
                            if (countResp.data != null){
                                mView.initCartNum(countResp.data.carNumber);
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

    @Override
    public void getCartList(int page, int pageSize) {
        RetrofitServices.getUserAppRepository().getCartList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(cartResp -> {
                    if (cartResp.data == null){
                        mView.initCartList(null);
                    }
                    return cartResp.data != null;
                })
                .subscribe(new Action1<CartResp>() {
                    @Override
                    public void call(CartResp cartResp) {
                        // Data is known to be non-null here. A non-S000 response that carries data
                        // gives the view no update.
                        if (cartResp.respcode.equals("S000")){
                            mView.initCartList(cartResp.data.list);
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
    public void getMoreList(int page, int pageSize) {
        RetrofitServices.getUserAppRepository().getCartList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(cartResp -> {
                    if (cartResp.data == null){
                        mView.initMoreList(null);
                    }
                    return cartResp.data != null;
                })
                .subscribe(new Action1<CartResp>() {
                    @Override
                    public void call(CartResp cartResp) {
                        if (cartResp.respcode.equals("S000")){
                            mView.initMoreList(cartResp.data.list);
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
    public void delCart(int cartId, Cart cart) {
        // The id is sent wrapped in brackets as a one-element list, so cartId 7 goes as the string
        // [7].
        RetrofitServices.getUserAppRepository().delCart("[" + cartId + "]")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp baseResp) {
                        if (baseResp.respcode.equals("S000")){
                            // Hands back the Cart object the caller passed in, not anything read
                            // from the response.
                            mView.delSuccess(cart);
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
    public void modiCart(int cartId, int goodId, int num, int tagId) {
        // The repository method is midCart. The S000 branch has no body, so the view hears nothing
        // about the outcome, and failures are only printed.
        RetrofitServices.getUserAppRepository().midCart(cartId, goodId, num, tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp baseResp) {
                        if (baseResp.respcode.equals("S000")){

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
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }
}

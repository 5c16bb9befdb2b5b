/*
 * Drives cart checkout. It loads the user's first address and submits an order built from the
 * selected cart items. Requests run on io and report to the view on the main thread. getGoodsArray
 * turns the carts into the JSON string that addOrder sends, in the same shape the buy-now
 * presenter uses.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.mall.Cart;
import cn.syviro.eightplates.userapp.model.resp.AddOrderResp;
import cn.syviro.eightplates.userapp.model.user.info.Address;
import cn.syviro.eightplates.userapp.mvp.contract.MallSettlementContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MallSettlementPresenter implements MallSettlementContract.Presenter{

    private MallSettlementContract.View mView;
    public MallSettlementPresenter(MallSettlementContract.View view) {
        mView = view;
    }


    @Override
    public void getAddressList(int page, int pageSize) {
        // Uses only the first address of the page. With S000 but no usable address, the view gets
        // initAddress(null) and then initNoAddress, in that order. Any other code does nothing.
        RetrofitServices.getUserAppRepository().getAddressList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Address>() {
                    @Override
                    public void call(Address address) {
                        if (address.respcode.equals("S000")){
                            if (address.data != null &&
                                    address.data.list != null &&
                                    !address.data.list.isEmpty() &&
                                    address.data.list.get(0) != null){
                                mView.initAddress(address.data.list.get(0));
                            }else{
                                mView.initAddress(null);
                                mView.initNoAddress();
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
    public void addOrder(int addressId, int freight, List<Cart> carts) {
        // Sends 1 as the last argument, where the buy-now flow sends 2. Success passes the id,
        // number and price from data to addSuccess. Other codes and thrown errors both go to
        // showError, the latter with the exception's message.
        RetrofitServices.getUserAppRepository().addOrder(addressId, freight,
                getGoodsArray(carts), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddOrderResp>() {
                    @Override
                    public void call(AddOrderResp addOrderResp) {
                        if (addOrderResp.respcode.equals("S000")){
                            mView.addSuccess(addOrderResp.data.orderId,
                                    addOrderResp.data.orderNo, addOrderResp.data.price);
                        }else{
                            mView.showError(addOrderResp.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds one object per cart with only goodId, num and tagId, kept in list order. Two carts
     * give an array of two objects, and an empty list gives [].
     */
    private String getGoodsArray(List<Cart> carts){
        JsonArray array = new JsonArray();
        for (Cart cart:carts) {
            JsonObject object = new JsonObject();
            object.addProperty("goodId", cart.goodId);
            object.addProperty("num", cart.num);
            object.addProperty("tagId", cart.tagId);
            array.add(object);
        }
        return array.toString();
    }


    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }
}

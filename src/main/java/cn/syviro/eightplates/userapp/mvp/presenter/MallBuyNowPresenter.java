/*
 * Drives a buy-now checkout screen. It loads an ad image and the user's first address, and it
 * submits an order built from the chosen goods. Each request runs on the io scheduler and reports
 * back on the main thread to the view passed to the constructor. Before addOrder sends the goods,
 * getGoodsArray turns them into a JSON array string. Requests are not tracked, so start and
 * unSubscribe have nothing to do.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.mall.AddOrder;
import cn.syviro.eightplates.userapp.model.resp.ADResp;
import cn.syviro.eightplates.userapp.model.resp.AddOrderResp;
import cn.syviro.eightplates.userapp.model.user.info.Address;
import cn.syviro.eightplates.userapp.mvp.contract.MallBuyNowContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MallBuyNowPresenter implements MallBuyNowContract.Presenter{

    private MallBuyNowContract.View mView;
    public MallBuyNowPresenter(MallBuyNowContract.View view) {
        mView = view;
    }

    @Override
    public void getAD() {
        // Asks for ads under the key shopReserve and shows only the image URL of the first entry.
        // Other codes, or missing data or list, leave the view untouched.
        RetrofitServices.getUserAppRepository().getADS("shopReserve")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ADResp>() {
                    @Override
                    public void call(ADResp adResp) {
                        if (adResp.respcode.equals("S000")){
                            if (adResp.data != null && adResp.data.list != null &&
                                    adResp.data.list.get(0) != null){
                                mView.initAD(adResp.data.list.get(0).imageUrl);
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
    public void addOrder(int addressId, int freight, List<AddOrder.Orders> orders) {
        // The goods are sent as a JSON string. The last argument is 2, where
        // MallSettlementPresenter sends 1 for its cart orders.
        RetrofitServices.getUserAppRepository().addOrder(addressId, freight,
                getGoodsArray(orders), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddOrderResp>() {
                    @Override
                    public void call(AddOrderResp addOrderResp) {
                        if (addOrderResp.respcode.equals("S000")){
                            // On success, data is dereferenced without a null check; a non-success
                            // code shows the server's message.
                            mView.addSuccess(addOrderResp.data.orderId,
                                    addOrderResp.data.orderNo, addOrderResp.data.price);
                        }else{
                            mView.showError(addOrderResp.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown failure goes through the same showError as a server message,
                        // using the exception's message, which Throwable allows to be null.
                        mView.showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds one JSON object per order holding goodId, num and tagId, in list order. For example,
     * a single order with goodId 5, num 2 and tagId 3 gives [{"goodId":5,"num":2,"tagId":3}] for
     * numeric values. An empty list gives [].
     */
    private String getGoodsArray(List<AddOrder.Orders> orders){
        JsonArray array = new JsonArray();
        for (AddOrder.Orders orders1:orders) {
            JsonObject object = new JsonObject();
            object.addProperty("goodId", orders1.goodId);
            object.addProperty("num", orders1.num);
            object.addProperty("tagId", orders1.tagId);
            array.add(object);
        }
        return array.toString();
    }

    @Override
    public void getAddressList(int page, int pageSize) {
        // Fetches one page of addresses but uses only its first entry. An S000 response with no
        // usable first entry passes null to initAddress. Any other code does nothing.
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
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }
}

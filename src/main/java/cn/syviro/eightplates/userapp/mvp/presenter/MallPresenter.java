/*
 * Feeds the mall home screen with banners, messages, shop entries, categories and the cart count.
 * start fires the first four requests at once, each on its own chain, so their results can reach
 * the view in any order. The cart count is fetched only when getCartNum is called. Each request
 * runs on io and reports to the view on the main thread. Failures are only printed, and no
 * subscription is kept.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.ADResp;
import cn.syviro.eightplates.userapp.model.resp.CategoryResp;
import cn.syviro.eightplates.userapp.model.resp.CountResp;
import cn.syviro.eightplates.userapp.model.resp.MsgResp;
import cn.syviro.eightplates.userapp.model.resp.ShopIndexResp;
import cn.syviro.eightplates.userapp.mvp.contract.MallContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MallPresenter implements MallContract.Presenter{

    private MallContract.View mView;
    public MallPresenter(MallContract.View view) {
        mView = view;
    }


    @Override
    public void start() {
        getADList();
        getMsgList();
        getShopIndex();
        getCategory();
    }

    @Override
    public void getADList() {
        // Uses the banner key shopBanner and passes the whole list. S000 without a list passes
        // null to initAD, and any other code leaves the banner as it is.
        RetrofitServices.getUserAppRepository().getADS("shopBanner")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ADResp>() {
                    @Override
                    public void call(ADResp adResp) {
                        if (adResp.respcode.equals("S000")){
                            if (adResp.data != null && adResp.data.list != null){
                                mView.initAD(adResp.data.list);
                            }else{
                                mView.initAD(null);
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
    public void getMsgList() {
        RetrofitServices.getUserAppRepository().getMsgList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MsgResp>() {
                    @Override
                    public void call(MsgResp msgResp) {
                        if (msgResp.respcode.equals("S000")){
                            // The whole data list is passed once its first entry is non-null. Null
                            // data passes null, and any other code changes nothing.
                            if (msgResp.data != null && msgResp.data.get(0) != null){
                                mView.initMessageList(msgResp.data);
                            }else{
                                mView.initMessageList(null);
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
    public void getShopIndex() {
        RetrofitServices.getUserAppRepository().getShop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(shopIndexResp -> {
                    if (shopIndexResp.data == null){
                        mView.initShop(null);
                    }
                    return shopIndexResp.data != null;
                })
                .subscribe(new Action1<ShopIndexResp>() {
                    @Override
                    public void call(ShopIndexResp shopIndexResp) {
                        // A non-S000 response that carries data gives the view no update.
                        if (shopIndexResp.respcode.equals("S000")){
                            mView.initShop(shopIndexResp.data.list);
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
    public void getCategory() {
        RetrofitServices.getUserAppRepository().getCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CategoryResp>() {
                    @Override
                    public void call(CategoryResp categoryResp) {
                        // Needs both S000 and a non-null list. Otherwise the view keeps the
                        // categories it already has.
                        if (categoryResp.respcode.equals("S000") && categoryResp.data.list != null){
                            mView.initCategory(categoryResp.data.list);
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
    public void getCartNum() {
        // Same request and handling as the cart count in the cart and detail presenters. It is not
        // part of start.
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
    public void unSubscribe() {

    }
}

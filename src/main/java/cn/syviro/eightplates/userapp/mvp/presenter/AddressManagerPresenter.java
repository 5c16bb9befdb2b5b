/*
 * Manages a paged address list with pages of 12: it loads the first page, loads further pages,
 * deletes an address, sets a default address, and checks an address against shop range. List
 * requests report failures to the view as a null list, while single-item actions show loading and
 * report the server msg on failure. Row-level actions carry the adapter position back to the view
 * so it can update that row. All requests share one CompositeSubscription that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.AddressListContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddressManagerPresenter implements AddressListContract.Presenter {

    private AddressListContract.View mAddressView;
    private CompositeSubscription mCompositeSubscription;

    public AddressManagerPresenter(AddressListContract.View addressView) {
        mAddressView = addressView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Starting the presenter loads page 1 immediately.
        getAddressList();
    }

    @Override
    public void getAddressList() {
        // The first page is always page 1 with 12 items. loadMoreData uses the same size, so
        // paging stays consistent.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getAddressList(1,12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .filter(address -> {
                    // A response with no data gives the view null and stops the chain, so the map
                    // below never dereferences null data.
                    if (address.data == null){
                        mAddressView.initAddressData(null);
                        return false;
                    }else return true;
                })
                .map(address -> address.data.list)
                .doOnError(e -> mAddressView.initAddressData(null))
                .subscribe(addresses -> {
                    mAddressView.initAddressData(addresses);
                },Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreData(int page) {
        // The caller supplies the page number: page 2 with size 12 asks for items 13 to 24. A null
        // result from setMoreData means nothing was loaded, either because data was empty or an
        // error occurred.
        final Subscription subscription = RetrofitServices.getUserAppRepository()
                .getAddressList(page,12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(address -> {
                    if (address.data == null){
                        mAddressView.setMoreData(null);
                        return  false;
                    }else return true;
                })
                .map(address -> address.data.list)
                .doOnError(e -> mAddressView.setMoreData(null))
                .subscribe(addresses -> mAddressView.setMoreData(addresses),Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void delete(int position, String addressId) {
        // The address id is sent as a String, while setDefault takes an int id.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .deleteAddress(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mAddressView.showLoading())
                .doOnError(e -> mAddressView.hideLoading())
                .subscribe(resp -> {
                    mAddressView.hideLoading();
                    if (resp.respcode.equals("S000")){
                        // The view removes the row by the position given by the caller, so that
                        // position must still match the list when the response arrives.
                        mAddressView.removeAddress(position);
                    }else{
                        mAddressView.showError(resp.msg);
                    }
                },Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void setDefault(int position, int addressId) {
        // The view receives the position back so it can mark that row as default once the server
        // confirms.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .defaultAddress(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mAddressView.showLoading())
                .doOnError(e -> mAddressView.hideLoading())
                .subscribe(resp -> {
                    mAddressView.hideLoading();
                    if (resp.respcode.equals("S000")){
                        // Other rows are not updated here; changing their default flag is up to
                        // the view.
                        mAddressView.showDefaultSuccess(position);
                    }else{
                        mAddressView.showError(resp.msg);
                    }
                },Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void checkAllShopRange(String addressInfo) {
        // The whole response is passed to the view on success, not just its data, so the view
        // reads the range result from it.
        final Subscription subscription = RetrofitServices.getUserAppRepository()
                .checkAllShopRange(addressInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mAddressView.showLoading())
                .doOnError(e -> mAddressView.hideLoading())
                .subscribe(resp -> {
                    mAddressView.hideLoading();
                    if (resp.respcode.equals("S000")){
                        mAddressView.showCheckShopRange(resp);
                    }else{
                        mAddressView.showError(resp.msg);
                    }
                },Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear cancels pending requests but keeps the composite usable, so start can run again
        // later.
        mCompositeSubscription.clear();
    }
}

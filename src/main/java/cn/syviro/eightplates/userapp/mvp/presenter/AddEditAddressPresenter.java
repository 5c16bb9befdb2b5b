/*
 * Saves an address and then reads it back in one RxJava chain. The first request adds or edits the
 * address under the bound id, and its result is turned into a second request for that address's
 * details, which goes to the view. The chain moves between the IO scheduler for network calls and
 * the main thread for view calls. Call bindAddressId before addEditAddress when editing, because
 * the id is read at call time.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.AddEditAddressContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import org.json.JSONArray;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddEditAddressPresenter implements AddEditAddressContract.Presenter{

    private CompositeSubscription mCompositeSubscription;
    /**
     * Set only by bindAddressId and passed as-is to the save request; it stays null when no id has
     * been bound.
     */
    private String mAddressId;
    private AddEditAddressContract.View mAddressView;

    public AddEditAddressPresenter(AddEditAddressContract.View addressView) {
        mAddressView = addressView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void bindAddressId(String addressId) {
        mAddressId = addressId;
    }

    @Override
    public void addEditAddress(String name, String mobile, String area, String areaDetail, int isDefault) {
        // Two calls run in sequence: a save, then a detail lookup based on what the save returns.
        // The lookup only happens when the save succeeds.
        final Subscription subscription = RetrofitServices.getUserAppRepository()
                .addEditAddress(mAddressId,name,mobile,area,areaDetail,isDefault)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(resp -> {
                    // This filter runs on the main thread because on failure it hides loading and
                    // shows the error itself. Returning false stops the chain, so the lookup and
                    // the subscriber never run for a failed save.
                    if (!resp.respcode.equals("S000")){
                        mAddressView.hideLoading();
                        mAddressView.showError(resp.msg);
                    }
                    return resp.respcode.equals("S000");
                })
                .observeOn(Schedulers.io())
                .flatMap(resp -> {
                    // The lookup takes JSON array text, so the value returned by the save is
                    // wrapped as the single element of a new array.
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(resp.data);
                    return RetrofitServices.getUserAppRepository().getAddressInfo(jsonArray.toString());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mAddressView.showLoading())
                .doOnError(e -> mAddressView.hideLoading())
                .subscribe(address -> {
                    mAddressView.hideLoading();
                    if (address.respcode.equals("S000")){
                        // 此list集合中只有一个元素，即为当前编辑或添加的地址
                        if(address.data.list!=null&&address.data.list.size()>0)
                            mAddressView.showSaveSuccess(address.data.list.get(0));
                    }else{
                        mAddressView.showError(address.msg);
                    }
                },Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear cancels any save still in progress while keeping the presenter reusable.
        mCompositeSubscription.clear();
    }
}

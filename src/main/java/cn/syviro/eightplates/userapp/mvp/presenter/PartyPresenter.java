/*
 * Loads a paged list of parties for a place and checks whether the user has an overtime order to
 * settle. Every request is kept in a CompositeSubscription; unSubscribe clears it, which cancels
 * pending calls but leaves the presenter usable for new ones.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.PartyContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PartyPresenter implements PartyContract.Presenter {

    private PartyContract.View mView;

    private CompositeSubscription mCompositeSubscription;

    public PartyPresenter(PartyContract.View mView) {
        this.mView = mView;

        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void getPartyList(String place) {
        // loadMoreData passes its pageno where this passes 1, with the same 12, 1, 4 and place, so
        // the two methods read successive pages of one list.
        Subscription subscription = RetrofitServices.getUserAppRepository().getPartyList(1, 12, 1, 4, place)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // There is no null or size check on the list, so an empty first page still
                    // reaches initData.
                    if (resp.respcode.equals("S000")) {
                        mView.initData(resp.data.list);
                    }
                }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreData(int pageno, String place) {
        Subscription subscription = RetrofitServices.getUserAppRepository().getPartyList(pageno, 12, 1, 4, place)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.respcode.equals("S000")) {
                        mView.setMoreData(resp.data.list);
                    }
                }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void hasOvertimeOrder() {
        // Asks with 0L whether a fee is due: isHave of 1 opens the pay dialog with fee, order id
        // and overtime; any other value calls showNoOvertimeOrder; a non-S000 code calls neither.
        Subscription subscription = RetrofitServices.getUserAppRepository().haveOvertimeFee(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    if (time.respcode.equals("S000")) {
                        if (time.data.isHave == 1) {
                            mView.showPayOvertimeDialog(time.data.fee, time.data.orderId, time.data.overTime);
                        } else {
                            mView.showNoOvertimeOrder();
                        }
                    }
                }, Throwable::printStackTrace);

        mCompositeSubscription.add(subscription);
    }
}

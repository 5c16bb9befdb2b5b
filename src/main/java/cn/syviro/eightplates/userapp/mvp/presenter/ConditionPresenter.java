/*
 * Presenter for order conditions. It saves chosen cook SKUs and a remark for an order, loads a tag
 * dictionary to pick out the banquetNote entries, and loads cook SKU tags. Two calls go through
 * getDNetUserAppRepository and two through getUserAppRepository. Each runs on the io scheduler and
 * answers on the Android main thread. Only getCookSkuTags adds its subscription to the composite,
 * which unSubscribe ends for good.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.feast.Diction;
import cn.syviro.eightplates.userapp.model.feast.Son;
import cn.syviro.eightplates.userapp.model.resp.DictionResp;
import cn.syviro.eightplates.userapp.mvp.contract.ConditionContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 条件
 */
public class ConditionPresenter implements ConditionContract.Presenter {
    private ConditionContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public ConditionPresenter(ConditionContract.View conditionView) {
        mView = conditionView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // After unsubscribe the composite cancels anything added later, so calling getCookSkuTags
        // again on this presenter would be cancelled immediately.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void saveCookSkus(int orderId, String skuids) {
        // skuids is sent as one string and is neither split nor checked here.
        RetrofitServices.getDNetUserAppRepository().saveCookSkuData(orderId, skuids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((resp) -> {
                    // Success calls orderOk, and any other code shows the server message; a null
                    // respcode throws and ends in printStackTrace.
                    if (resp.respcode.equals("S000")) {
                        mView.orderOk();
                    } else {
                        mView.showToast(resp.msg);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void savaRemark(int orderId, String remark, String remarkDetail) {
        RetrofitServices.getUserAppRepository().saveMark(orderId, remark, remarkDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.respcode.equals("S000")) {
                        mView.saveMarkSucee();
                    } else {
                        mView.showToast(resp.msg);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void initTimeList() {
        // The tag list is sent exactly as written, as a JSON array string; from the reply, only
        // entries tagged banquetNote are used below.
        String doc = "[\"banquetTimeList \",\"banquetNote\"]";
        RetrofitServices.getUserAppRepository().diction(doc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DictionResp>() {
                    @Override
                    public void call(DictionResp resp) {
                        if (resp.respcode.equals("S000")) {
                            // These guards stop a null or empty reply before the loop, and in that
                            // case the view gets no call.
                            if (resp.data != null && resp.data.list != null && resp.data.list.size() > 0) {
                                for (Diction diction : resp.data.list) {
                                    // The tag is null-checked before the comparison, so untagged
                                    // entries are skipped; saveTasteList runs once for each
                                    // matching entry, in list order.
                                    if (diction != null && diction.tag != null && diction.tag.equals("banquetNote")) {
                                        // sonList is passed as it is, including when it is null.
                                        List<Son> list = diction.sonList;
                                        mView.saveTasteList(list);
                                    }
                                }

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
    public void getCookSkuTags() {
        Subscription subscription = RetrofitServices.getDNetUserAppRepository().getCookSkuData(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> resp.data)
                .filter(list->list!=null)
                .subscribe(list->{
                    mView.initSkuTagList(list);
                },Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {

    }
}

/*
 * Fetches the first page of evaluations for one id and passes the response data to the view on the
 * main thread. Errors are only printed.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.EvaluateResp;
import cn.syviro.eightplates.userapp.mvp.contract.EvaluateContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds a CompositeSubscription; unSubscribe clears it so a request in flight no longer
 * calls the view after teardown.
 */
public class EvaluatePresenter implements EvaluateContract.Presenter{
    private EvaluateContract.View mView;
    /**
     * Created at declaration, so each instance has its composite before the constructor body runs.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();


    public EvaluatePresenter(EvaluateContract.View view) {
        mView = view;

    }

    @Override
    public void initEvaluateList(long id) {

        // Sets only id, page 1 and size 12, leaving the other three arguments null. data is passed
        // on without checking respcode or null, so showEvaluate may receive null.
        mSubscriptions.add(RetrofitServices.getUserAppRepository().
                evaluateList(null, null, 1, null, id, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EvaluateResp>() {
                    @Override
                    public void call(EvaluateResp evaluateResp) {
                        mView.showEvaluate(evaluateResp.data);
                    }
                }, Throwable::printStackTrace));

    }

    /**
     * Does nothing. The list is fetched only when initEvaluateList is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }


}

/*
 * Presenter that loads text entries by tag and submits a recommender application. Each is a
 * one-shot request run on the io scheduler with delivery on the Android main thread. It keeps only
 * the view reference and holds no subscription state, and start and unSubscribe have empty bodies.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.resp.SingleTagResp;
import cn.syviro.eightplates.userapp.mvp.contract.ApplyPromoterContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 申请推广员
 */
public class ApplyPromoterPresenter implements ApplyPromoterContract.Presenter {
    private ApplyPromoterContract.View mView;

    public ApplyPromoterPresenter(ApplyPromoterContract.View applyPromoterView) {
        mView = applyPromoterView;
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void single() {
        // The tags are sent as one JSON array string, not a Java list, and the repository receives
        // exactly this text.
        String doc = "[\"agentNote\",\"agentAgreement\"]";
        RetrofitServices.getUserAppRepository().single(doc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SingleTagResp>() {
                    @Override
                    public void call(SingleTagResp resp) {
                        if(resp.respcode.equals("S000")){
                            // A success reply with no data produces no view call at all, while a
                            // failure code shows the server message.
                            if(resp.data!=null){
                                mView.showData(resp.data.list);
                            }
                        }else{
                            // respcode is read without a null check here, so a null code throws in
                            // onNext and ends in the error action's stack trace.
                            mView.showToast(resp.msg);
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
    public void applyRecommender(long diningEventId) {
        RetrofitServices.getUserAppRepository().appplyRecommender(diningEventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp resp) {
                        // The null check comes first, so a missing code counts as failure and
                        // shows the message instead of throwing.
                        if(resp.respcode!=null&&resp.respcode.equals("S000")){
                            mView.applySuccess();
                        }else{
                            // Concatenating with an empty string turns a null msg into the text
                            // "null" instead of passing null to showToast.
                            mView.showToast(""+resp.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}

/*
 * Presenter that posts an order comment with text and five image strings, then reports success or
 * failure to the view. The request runs on the io scheduler and answers on the Android main
 * thread. Its subscription joins a composite that unSubscribe ends.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.mvp.contract.CommentContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 点评
 */

public class CommentPresenter implements CommentContract.Presenter {
    private CommentContract.View mView;
    private CompositeSubscription mCompositeSubscription;

    public CommentPresenter(CommentContract.View commentView) {
        mView = commentView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // unsubscribe rather than clear: after this the composite unsubscribes anything added at
        // once, so a later orderComment on the same presenter is cancelled immediately.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void orderComment(int sId, String content, String image1, String image2, String image3, String image4, String image5) {
        Subscription subscription = RetrofitServices.getUserAppRepository().orderComment(sId,content,image1,image2,image3,image4,image5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A null respcode counts as failure instead of throwing, so each reply reaches
                    // exactly one of the two view callbacks; transport errors only print a stack
                    // trace.
                    if(resp.respcode!=null&&resp.respcode.equals("S000")) {
                        mView.orderCommentSuccess();
                    } else {
                        mView.orderCommentFailde();
                    }
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }



    @Override
    public void start() {

    }
}

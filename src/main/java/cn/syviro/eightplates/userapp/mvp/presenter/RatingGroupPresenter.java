/*
 * Loads a dictionary of rating options for one tag and hands the child entries of its first item
 * to a paging view. bindData must be called first to set the tag that both getPageList and
 * loadMoreData send; start just calls getPageList. Subscriptions go into a composite that
 * unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.comm.SubDicBean;
import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RatingGroupPresenter implements InitPageContract.Presenter<SubDicBean> {

    private InitPageContract.View mView;
    /**
     * Set only by bindData; until then it is null, and that null is what the requests send.
     */
    private String mTagList;

    private CompositeSubscription mCompositeSubscription;

    // constructor
    public RatingGroupPresenter(InitPageContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void bindData(String... args) {
        // Only the first argument is kept; extra ones are ignored, and a call with no arguments
        // throws ArrayIndexOutOfBoundsException.
        mTagList = args[0];
    }

    @Override
    public void getPageList() {
        // Example: a response whose data.list is [A, B] yields A.sonList; an empty or null list is
        // filtered out, so the view gets no call. If data itself is null the first map throws and
        // the error is only printed.
        Subscription subscription = RetrofitServices.getUserAppRepository().dictionaryList(mTagList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(dictionary -> dictionary.data.list)
                .filter(dictionaryBeen -> dictionaryBeen != null && dictionaryBeen.size() > 0)
                .map(dictionaryBeen -> dictionaryBeen.get(0).sonList)
                .subscribe(sonList -> {
                    mView.initPageData(sonList);
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreData(int dataOffset) {
        // Sends the same request and mapping as getPageList and calls initPageData again with the
        // result.
        Subscription subscription = RetrofitServices.getUserAppRepository().dictionaryList(mTagList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(dictionary -> dictionary.data.list)
                .filter(dictionaryBeen -> dictionaryBeen != null && dictionaryBeen.size() > 0)
                .map(dictionaryBeen -> dictionaryBeen.get(0).sonList)
                .subscribe(sonList -> {
                    mView.initPageData(sonList);
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        getPageList();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}

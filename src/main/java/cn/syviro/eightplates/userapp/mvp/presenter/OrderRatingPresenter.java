/*
 * Backs an order rating screen: start loads two dictionary tag groups, one for comments and one
 * for default pictures, and submitComment uploads any picked images before sending the rating.
 * Upload results are appended as URLs to the same JSON array that holds the chosen comment tags,
 * and that array's text becomes the commentTags argument of comment. The view must also be an
 * Activity, since the constructor casts it and uploads use it as their context. Dictionary and
 * comment requests share one CompositeSubscription that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import android.app.Activity;
import android.net.Uri;

import cn.syviro.eightplates.userapp.model.rx.RxUploadImage;
import cn.syviro.eightplates.userapp.mvp.contract.OrderRatingContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.io.File;
import java.util.List;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderRatingPresenter implements OrderRatingContract.Presenter {

    private OrderRatingContract.View mView;
    /**
     * Same object as mView; a view that is not an Activity makes the constructor throw
     * ClassCastException.
     */
    private Activity mContext;
    private CompositeSubscription mCompositeSubscription;

    public OrderRatingPresenter(OrderRatingContract.View view) {
        mView = view;
        mContext = (Activity) view;
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void start() {
        // The two dictionary requests run independently and may complete in either order.
        getCommentsTagGroup();
        getPicsTagGroup();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();

    }

    @Override
    public void getCommentsTagGroup() {
        // The dictionary endpoint takes its keys as JSON array text, here two keys in one request.
        JSONArray array = new JSONArray();
        array.put("cookTag");
        array.put("packageTag");
        // Only the first returned entry's sonList reaches initCommentGroup even though two keys
        // are sent; a null or empty list is filtered out and the view gets no call.
        Subscription subscription = RetrofitServices.getUserAppRepository().dictionaryList(array.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> resp.data.list)
                .filter(list -> list != null && list.size() > 0)
                .map(list -> list.get(0).sonList)
                .subscribe(
                        list -> mView.initCommentGroup(list),
                        Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getPicsTagGroup() {
        JSONArray array = new JSONArray();
        // One key this time; again only the first entry's sonList reaches initDefaultPicGroup.
        array.put("eveluateImg");
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .dictionaryList(array.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> resp.data.list)
                .filter(list -> list != null && list.size() > 0)
                .map(list -> list.get(0).sonList)
                .subscribe(
                        list -> mView.initDefaultPicGroup(list),
                        Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void submitComment(int orderId, String comments, int cookScore, int packageScore, int logisticsScore,
                              int qualityScore, int serviceScore, List<String> commentTags,
                              List<Object> pics, String packageTags, int isAnonymous) {
        // Holds the comment tags first and later the uploaded image URLs, so the server receives
        // both in one commentTags array.
        final JSONArray array = new JSONArray();
        for (String commentTag : commentTags) {
            array.put(commentTag);
        }
        // With a null or empty pics list no upload happens and the comment is sent at once.
        if (pics != null && pics.size() != 0) {
            // Only String entries are used; each is parsed as a Uri, its path opened as a local
            // File and uploaded through RxUploadImage.
            Observable.from(pics)
                    .filter(o -> o instanceof String)
                    .map(String::valueOf)
                    .map(s -> new File(Uri.parse(s).getPath()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(file -> RxUploadImage.uploadImage(mContext, file))
                    .doAfterTerminate(() -> {
                        // doAfterTerminate runs once after the whole upload stream completes or
                        // fails, so comment is sent once with every URL gathered so far; for
                        // example 2 tags plus 1 successful upload give a 3-entry array. If the
                        // array is still empty, no comment is sent.
                        if (array.length() > 0) {
                            comment(orderId, comments, cookScore, packageScore, logisticsScore, qualityScore, serviceScore, array.toString(), packageTags, isAnonymous);
                        }
                    })
                    .filter(map -> map != null)
                    .subscribe(map -> {
                        // Each non-null upload result appends the image base address joined with
                        // its url value.
                        array.put("http://images.example/" + map.get("url"));
                    }, Throwable::printStackTrace);
        } else {
            // Without pictures the comment is sent even when the tag array is empty.
            comment(orderId, comments, cookScore, packageScore, logisticsScore, qualityScore, serviceScore, array.toString(), packageTags, isAnonymous);
        }
    }

    /**
     * commentTags here is the JSON array text built in submitComment, tags and image URLs
     * together.
     */
    private void comment(int orderId, String comments, int cookScore, int packageScore, int logisticsScore,
                         int qualityScore, int serviceScore, String commentTags,
                         String packageTags, int isAnonymous) {
        // hideLoading is called in both the success and error handlers, so the loader shown on
        // subscribe is dismissed either way.
        Subscription subscription =
                RetrofitServices.getUserAppRepository().comment(orderId, comments, cookScore, packageScore,
                        logisticsScore, qualityScore, serviceScore, commentTags, packageTags, isAnonymous)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> mView.showLoading())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resp -> {
                            mView.hideLoading();
                            // Other codes show the server's msg instead of the success screen.
                            if (resp.respcode.equals("S000")) {
                                mView.showCommentSuccess();
                            } else {
                                mView.showError(resp.msg);
                            }
                        }, throwable -> {
                            mView.hideLoading();
                            throwable.printStackTrace();
                        });
        // Tracked so unSubscribe cancels a pending submission; the upload stream in submitComment
        // is not tracked.
        mCompositeSubscription.add(subscription);
    }

}

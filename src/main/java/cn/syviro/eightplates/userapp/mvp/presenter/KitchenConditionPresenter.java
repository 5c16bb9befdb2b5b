/*
 * Loads and edits a kitchen's condition and its photo list for a view that must be a Fragment.
 * Each repository call runs on the io scheduler and delivers its result on the Android main
 * thread. getKitchenCondition and updateKitchenCondition bracket their request with showLoading
 * and hideLoading, while getKitchenImageList shows images without a spinner. updateKitchenImage
 * works in two stages: it uploads each selected local file, collects the returned URLs, and only
 * after all uploads complete sends the whole list to the server. The four repository requests add
 * their subscriptions to one CompositeSubscription, which unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.userapp.model.rx.RxUploadImage;
import cn.syviro.eightplates.userapp.mvp.contract.KitchenConditionContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ConditionResp;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ImageUrlResp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 类描述：     厨房情况Presenter
 */

public class KitchenConditionPresenter implements KitchenConditionContract.Presenter {

    private KitchenConditionContract.View mView;

    /**
     * Context taken from the view's Fragment once, in the constructor, and passed to every image
     * upload.
     */
    private Context mContext;

    private CompositeSubscription mCompositeSubscription;

    public KitchenConditionPresenter(KitchenConditionContract.View view) {
        mView = view;

        // The view must be a Fragment, or this cast throws ClassCastException; getContext returns
        // null when the fragment is not attached, and mContext then stays null for uploads.
        mContext = ((Fragment) mView).getContext();

        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void getKitchenImageList() {
        // No loading indicator is shown here. Supplying an error action, even an empty one, keeps
        // RxJava from throwing OnErrorNotImplementedException, and a failed request leaves the
        // view unchanged.
        Subscription subscription =
                RetrofitServices.getUserAppRepository().getKitchenImageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ImageUrlResp>() {
                    @Override
                    public void call(ImageUrlResp imageUrlResp) {
                        mView.showImageUrl(imageUrlResp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getKitchenCondition() {
        // hideLoading is called on both the success and the error path, so the spinner opened here
        // is closed either way.
        mView.showLoading();

        Subscription subscription =
                RetrofitServices.getUserAppRepository().getKitchenCondition()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConditionResp>() {
                    @Override
                    public void call(ConditionResp conditionResp) {
                        mView.hideLoading();
                        mView.showKitchenCondition(conditionResp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideLoading();
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Only String entries are treated as local file paths; other entries are skipped. Each path
     * becomes a File and is uploaded via RxUploadImage, and null upload results are dropped.
     * Example: three entries, two Strings and one non-String, lead to two uploads and, once both
     * finish, one update call carrying two URLs.
     */
    @Override
    public void updateKitchenImage(ArrayList<Object> selectPathList) {
        // Filled with one URL per successful upload, then sent as a JSON array once the upload
        // stream completes.
        final List imgList = new ArrayList();
        mView.showLoading();
        Observable.from(selectPathList)
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        return o instanceof String;
                    }
                })
                .map(new Func1<Object, String>() {
                    @Override
                    public String call(Object o) {
                        return String.valueOf(o);
                    }
                })
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String s) {
                        return new File(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<File, Observable<Map<String, Object>>>() {
                    @Override
                    public Observable<Map<String, Object>> call(File file) {
                        return RxUploadImage.uploadImage(mContext, file);
                    }
                })
                .filter(new Func1<Map<String, Object>, Boolean>() {
                    @Override
                    public Boolean call(Map<String, Object> stringObjectMap) {
                        return stringObjectMap != null;
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Subscription subscription =
                                RetrofitServices.getUserAppRepository().updateKitchenImage(GSONUtils.getString(imgList))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<BaseResp>() {
                                    @Override
                                    public void call(BaseResp baseResp) {
                                        mView.hideLoading();
                                        mView.updateKitchenImageSuccess(baseResp);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        mView.hideLoading();
                                    }
                                });

                        mCompositeSubscription.add(subscription);
                    }
                })
        .subscribe(new Action1<Map<String, Object>>() {
            @Override
            public void call(Map<String, Object> stringObjectMap) {
                // The map's url value is appended to a fixed base address to form the full URL
                // stored in imgList.
                String url = "http://upyun.example/" + stringObjectMap.get("url");
                imgList.add(url);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An upload failure only hides the spinner; URLs already collected are not sent
                // and the view gets no other callback.
                mView.hideLoading();
            }
        });
    }

    @Override
    public void updateKitchenCondition(String rawId, String val) {
        mView.showLoading();

        Subscription subscription =
                RetrofitServices.getUserAppRepository().updateKitchenCondition(rawId, val)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp baseResp) {
                        mView.hideLoading();
                        mView.updateKitchenConditonSuccess(baseResp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideLoading();
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear, unlike unsubscribe, leaves the composite usable, so requests started after this
        // are tracked again.
        mCompositeSubscription.clear();
    }


    @Override
    public void start() {

    }
}

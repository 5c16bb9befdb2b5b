/*
 * Compresses one image file and uploads it through the UpYun form upload, as an RxJava 1
 * Observable that emits the parsed reply map, or null when the upload fails. A single static
 * ProgressDialog is shared by every upload: showProgressDialog creates or reuses it at
 * subscription, the progress listener fills it and the upload callback dismisses it.
 */
package cn.syviro.eightplates.userapp.model.rx;

import android.app.ProgressDialog;
import android.content.Context;

import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.userapp.UserApp;
import cn.syviro.eightplates.userapp.utils.StringUtils;

import com.code19.library.L;
import com.upyun.library.common.UploadManager;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.shaohui.advancedluban.Luban;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUploadImage {
    private static final String SAVE_PATH_APPLY = "uploads/images/";//图片上传路径
    private static ProgressDialog progressDialog;

    public static Observable<Map<String, Object>> uploadImage(Context context, File file) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bucket", "YOUR_UPYUN_BUCKET");
        // Fixed when uploadImage is called, not at subscription, so resubscribing the same
        // Observable reuses this key.
        paramsMap.put("save-key", SAVE_PATH_APPLY + "img" + StringUtils.getUUID() + ".jpg");
        paramsMap.put("return-url", "httpbin.org/post");
        // Scales to the dialog's max of 100: 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
        UpProgressListener progressListener = (bytesWritten, contentLength) -> progressDialog.setProgress((int) (bytesWritten * 100 / contentLength));
        // doOnSubscribe sits below subscribeOn, so the dialog is shown on the subscribing thread,
        // which must be the main thread. A compression error is printed and replaced by an empty
        // stream, so subscribers get completion with no item and no upload.
        return Luban.compress(UserApp.getContext(), file)//单图压缩方法
                .setMaxSize(200)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .putGear(4)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(context))
                .doOnError(Throwable::printStackTrace)
                .onErrorResumeNext(e -> Observable.empty())
                .flatMap(new Func1<File, Observable<Map<String, Object>>>() {
                    @Override
                    public Observable<Map<String, Object>> call(File file) {
                        // Each completion callback emits one item, the parsed map or null, then
                        // completes, so subscribers must check for null.
                        return Observable
                                .<Map<String, Object>>create(subscriber -> UploadManager.getInstance().formUpload(file, paramsMap,
                                        "YOUR_UPYUN_FORM_API_SECRET", (isSuccess, result) -> {
                                    // Closed before emitting, whether the upload succeeded or
                                    // failed.
                                    progressDialog.dismiss();
                                    L.v("is Success:=" + isSuccess + ";Result:" + result);
                                    if (isSuccess) {
                                        subscriber.onNext((Map<String, Object>) GSONUtils.getObjectByString(result, Map.class));
                                    } else {
                                        subscriber.onNext(null);
                                    }
                                    subscriber.onCompleted();
                                }, progressListener))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    private static void showProgressDialog(Context context) {
        createProgressDialog(context);
        // A reused dialog still shows the last upload's percentage, so it is reset before showing.
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    /**
     * Builds the dialog once per screen; uploads from the same screen reuse it.
     */
    private static void createProgressDialog(Context context) {
        if (progressDialog == null || progressDialog.getOwnerActivity() != context) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("上传图片");
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
        }
    }
}

/*
 * Compresses image files in the background and sizes ImageViews to the window width. compress
 * returns an Observable that works on the I/O scheduler and delivers on the Android main thread.
 * It swallows errors, so callers only ever see a file or plain completion. setImageHeight keeps an
 * image's aspect ratio when it fills the window width.
 */
package cn.syviro.eightplates.library.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import me.shaohui.advancedluban.Luban;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageUtils {

    /**
     * Nothing runs until the Observable is subscribed.
     */
    public static Observable<File> compress(Context context, File imageFile) {
        return Luban.compress(context, imageFile)
                .setMaxSize(300)                // limit the final image size（unit：Kb）
                .setMaxHeight(1920)             // limit image height
                .setMaxWidth(1080)              // limit image width
                .putGear(Luban.CUSTOM_GEAR)     // use CUSTOM GEAR compression mode
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .onErrorResumeNext(e -> Observable.empty());
    }

    /**
     * width and height are the image's own dimensions and only their ratio matters. The view must
     * already have layout params, because they are edited in place and then set again to request a
     * new layout.
     */
    public static void setImageHeight(Context context, ImageView imageView, int width, int height) {
        int windowWidth = PixelUtils.getWindowWidth(context);
        // Multiplication happens first, e.g. window 1080, width 500, height 300 gives 648.
        // Width 0 throws.
        int imageHeight = (int) ((long) windowWidth * height / width);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = imageHeight;
        imageView.setLayoutParams(layoutParams);
    }
}

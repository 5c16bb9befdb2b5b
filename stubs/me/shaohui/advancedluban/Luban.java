// Stand-in for AdvancedLuban (not served by Maven Central): scales a photo down to a maximum width/height and re-encodes it as JPEG until it fits a maximum size, into the app's cache; delivered as an RxJava 1 Observable.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;

public class Luban {

    /** The gear that uses the limits set on the builder (the only gear rebuilt here). */
    public static final int CUSTOM_GEAR = 4;

    private final File mCacheDir;
    private final File mFile;
    private int mMaxSizeKb;
    private int mMaxWidth;
    private int mMaxHeight;

    private Luban(Context context, File file) {
        mCacheDir = new File(context.getCacheDir(), "luban");
        mFile = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    /** @param maxSizeKb largest output size in KB, 0 for none */
    public Luban setMaxSize(int maxSizeKb) {
        mMaxSizeKb = maxSizeKb;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    /** Only {@link #CUSTOM_GEAR} exists here: the limits set above always apply. */
    public Luban putGear(int gear) {
        return this;
    }

    public Observable<File> asObservable() {
        return Observable.fromCallable(this::compressNow);
    }

    private File compressNow() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("Not a readable image: " + mFile);
        }
        float scale = 1f;
        if (mMaxWidth > 0) {
            scale = Math.min(scale, (float) mMaxWidth / width);
        }
        if (mMaxHeight > 0) {
            scale = Math.min(scale, (float) mMaxHeight / height);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= width * scale && height / (options.inSampleSize * 2) >= height * scale) {
            options.inSampleSize *= 2;
        }
        // EXIF orientation is neither applied here nor copied into the new JPEG, so a photo stored
        // sideways stays sideways, whereas the library reads the orientation and rotates the
        // bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + mFile);
        }
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));
        if (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (mMaxSizeKb > 0 && bytes.size() > mMaxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();

        if (!mCacheDir.mkdirs() && !mCacheDir.isDirectory()) {
            throw new IOException("Cannot create " + mCacheDir);
        }
        File out = new File(mCacheDir, System.currentTimeMillis() + "_" + mFile.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out;
    }
}

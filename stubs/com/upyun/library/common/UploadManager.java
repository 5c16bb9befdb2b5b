// Stand-in for the UPYUN upload SDK (not served by Maven Central): UPYUN is not reachable, so formUpload stores the file locally and answers as a finished upload.
package com.upyun.library.common;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Copies the file to {@code <java.io.tmpdir>/upyun/<save-key>} (java.io.tmpdir is the app's cache dir on Android), then
     * answers on the main thread with {"code":200,"url":save-key,"image-width":w,"image-height":h}. Blocks while copying.
     */
    public void formUpload(File file, Map<String, Object> params, String formApiSecret,
                           UpCompleteListener completeListener, UpProgressListener progressListener) {
        Handler main = new Handler(Looper.getMainLooper());
        String key = String.valueOf(params.get("save-key"));
        File out = new File(new File(System.getProperty("java.io.tmpdir"), "upyun"), key);
        long total = file.length();
        try {
            if (!file.isFile()) {
                throw new java.io.IOException("cannot upload " + file);
            }
            out.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(file); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                long written = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    os.write(buf, 0, n);
                    written += n;
                    final long done = written;
                    if (progressListener != null) {
                        main.post(() -> progressListener.onRequestProgress(done, total));
                    }
                }
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(out.getPath(), bounds);
            JSONObject answer = new JSONObject()
                    .put("code", 200)
                    .put("message", "ok")
                    .put("url", key)
                    .put("image-width", bounds.outWidth)
                    .put("image-height", bounds.outHeight);
            main.post(() -> completeListener.onComplete(true, answer.toString()));
        } catch (Exception e) {
            out.delete();
            main.post(() -> completeListener.onComplete(false, String.valueOf(e.getMessage())));
        }
    }
}

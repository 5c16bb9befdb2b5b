/*
 * Shows short toasts from any thread and keeps at most one on screen. Every entry point ends in
 * show. It drops empty text, switches to the application context and re-posts itself to the main
 * looper when called from another thread. It then cancels the previous toast before making the
 * next one. Because of this, the shared sToast field is read and written only on the main thread.
 */
package cn.syviro.eightplates.userapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.syviro.eightplates.userapp.UserApp;

/**
 * Short toasts on the main thread; a new message replaces the one still showing. Empty text shows
 * nothing.
 */
public class ToastUtils {

    /**
     * The last toast shown; show cancels it when the next one appears.
     */
    private static Toast sToast;

    public static void showToast(String msg) {
        show(null, msg);
    }

    public static void showToast(int stringResId) {
        // The resource string is resolved on the calling thread, before show hops to the main
        // thread.
        show(null, UserApp.getAppContext().getString(stringResId));
    }

    public static void show(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Context ctx = context != null ? context.getApplicationContext() : UserApp.getAppContext();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(ctx, msg));
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    /**
     * Message for an AMap error code (1000 is success).
     */
    public static void showerror(Context context, int rCode) {
        String msg;
        // Codes 1802, 1803, 1804 and 1806 share one message, and 1001, 1002 and 1008 share
        // another. Every other code, 1000 included, gets the default text with the number
        // appended.
        switch (rCode) {
            case 1802:
            case 1803:
            case 1804:
            case 1806:
                msg = "网络错误";
                break;
            case 1001:
            case 1002:
            case 1008:
                msg = "key 错误";
                break;
            default:
                msg = "未知错误，错误码：" + rCode;
                break;
        }
        show(context, msg);
    }

    public static Resources getResources() {
        return UserApp.getAppContext().getResources();
    }
}

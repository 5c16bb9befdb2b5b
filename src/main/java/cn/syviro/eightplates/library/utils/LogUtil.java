/*
 * Error logging that can be switched off at runtime by setting the public DEBUG flag to false.
 */
package cn.syviro.eightplates.library.utils;

import android.util.Log;

public class LogUtil {

    public static boolean DEBUG = true;

    public static void loge(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}

// Stand-in for code19 AndroidCommon (not served by Maven Central): logging to logcat.
package com.code19.library;

import android.util.Log;

public class L {

    private static final String TAG = "L";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}

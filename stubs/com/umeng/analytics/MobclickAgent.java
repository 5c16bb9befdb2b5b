// Stand-in for Umeng analytics (not served by Maven Central): page statistics are not collected or sent; the calls are accepted and record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

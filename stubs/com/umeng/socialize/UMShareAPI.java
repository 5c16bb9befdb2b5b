// Stand-in for Umeng share (not served by Maven Central): the share entry point; it holds no resources, so release() has nothing to free.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void release() {
    }
}

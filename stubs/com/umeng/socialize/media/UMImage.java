// Stand-in for Umeng share (not served by Maven Central): a share thumbnail, from a drawable resource or an image URL (the plain ACTION_SEND hand-off carries text only).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int mResId;
    private final String mUrl;

    public UMImage(Context context, int resId) {
        mResId = resId;
        mUrl = null;
    }

    public UMImage(Context context, String url) {
        mResId = 0;
        mUrl = url;
    }
}

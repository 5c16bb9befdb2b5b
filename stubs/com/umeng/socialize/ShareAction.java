// Stand-in for Umeng share (not served by Maven Central): hands the web page to the target's client app with a plain ACTION_SEND intent (no SDK, no network); reports onError when no installed app takes it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(mPlatform.getClientPackage())
                .putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle())
                .putExtra(Intent.EXTRA_TEXT, mWeb.getDescription() + "\n" + mWeb.toUrl());
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            if (mListener != null) {
                mListener.onError(mPlatform, new IllegalStateException(mPlatform + " client is not installed"));
            }
            return;
        }
        mActivity.startActivity(intent);
        if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }
}
